/*
 * Hosts ChatListFragment in a bare, themed AppCompatActivity and checks the chat list, the pending
 * permission requests and the new-chat picker against the real MeshDatabase. Tests seed peers and
 * messages through peer and msg before calling open. They wait for the asynchronously filled
 * adapters with waitFor and lay each RecyclerView out through row before reading view holders.
 * Navigation is checked through the activity intents recorded on the host.
 */
package hu.calvotra.ui.chat

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import app.profile.ProfileRepository
import app.profile.dataStore
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.data.entity.PeerEntity
import kotlinx.coroutines.runBlocking
import model.DeliveryStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import hu.calvotra.waitFor
import hu.calvotra.closeMeshDatabase

@RunWith(RobolectricTestRunner::class)
class ChatListFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = MeshDatabase.getInstance(app)
    /**
     * Set by open; the tests read the ChatActivity intents started from this activity.
     */
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() = runBlocking<Unit> {
        // Only the preference store is reset here; each test adds its own peers and messages.
        app.dataStore.edit { it.clear() }
        ProfileRepository(app).setSystemId("me")
    }

    @After
    fun tearDown() {
        closeMeshDatabase()
    }

    /**
     * Inserts a peer. A verified one is listed in the new-chat picker as "Anna ✓".
     */
    private fun peer(id: String, name: String, verified: Boolean) = runBlocking {
        db.peerDao().insert(PeerEntity(systemId = id, displayName = name, publicKey = byteArrayOf(1),
            isVerified = verified, lastSeen = 1L, avatarHash = null))
    }

    /**
     * Builds a row for any chat id, with chat as the sender of incoming rows. A chat can therefore
     * exist with no PeerEntity, as peerB and peerC do.
     */
    private fun msg(id: String, chat: String, ts: Long, out: Boolean, type: String? = null) = runBlocking {
        db.messageDao().insert(MessageEntity(id, chat, if (out) "me" else chat, if (out) chat else "me", "szia $id", "",
            ts, out, DeliveryStatus.SENT, 0, messageType = type))
    }

    /**
     * commitNow adds the fragment at once, so its view exists by the time open returns.
     */
    private fun open(): ChatListFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Calvotra)
        host = controller.setup().get()
        val fragment = ChatListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Lays the list out at 1000 by 4000 on every call so the view holder at i exists; the !! fails
     * the test if it does not.
     */
    private fun row(list: RecyclerView, i: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun chatsTabListsTheChatsAndARowOpensItsChat() {
        // Three chats are seeded but two rows are expected, because peerC has only a
        // CHAT_PERMISSION_REQUEST. The list is newest first, so peerB (2000) comes before Anna
        // (1000).
        peer("peerA", "Anna", verified = true)
        msg("a1", "peerA", 1000, out = true)
        msg("b1", "peerB", 2000, out = false)
        msg("c1", "peerC", 3000, out = false, type = "CHAT_PERMISSION_REQUEST")
        val f = open()
        val list = f.requireView().findViewById<RecyclerView>(R.id.recyclerChats)
        waitFor("two chats") { f.adapter.itemCount == 2 }
        assertEquals(View.GONE, f.textEmpty.visibility)
        val newest = row(list, 0)
        // peerB has no peer row, so its id appears where a name would be.
        assertEquals("peerB", text(newest, R.id.nameText))
        assertEquals("szia b1", text(newest, R.id.lastMessageText))
        assertEquals(View.GONE, newest.findViewById<View>(R.id.unreadBadge).visibility)
        val anna = row(list, 1)
        assertEquals("Anna", text(anna, R.id.nameText))
        // Only the HH:mm shape is checked, because the actual time depends on the machine's time
        // zone.
        assertTrue(text(anna, R.id.timeText).matches(Regex("\\d\\d:\\d\\d")))
        assertEquals(View.VISIBLE, anna.findViewById<View>(R.id.unreadBadge).visibility)
        // The status line is filled later, so it is polled until it names peerA.
        waitFor("status") { text(f.requireView(), R.id.textStatus).contains("peerA") }

        // Clicking a row starts ChatActivity with the chat id and the peer's display name.
        anna.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component!!.className)
        assertEquals("peerA", started.getStringExtra("chat_id"))
        assertEquals("Anna", started.getStringExtra("chat_name"))
    }

    @Test
    fun pendingRequestsAreAllowedOrDenied() {
        // Requests from a known, unverified peerA and an unknown peerB fill the request list
        // newest first, with the count "(2)".
        peer("peerA", "Anna", verified = false)
        msg("r1", "peerA", 1000, out = false, type = "CHAT_PERMISSION_REQUEST")
        msg("r2", "peerB", 2000, out = false, type = "CHAT_PERMISSION_REQUEST")
        val f = open()
        val list = f.requireView().findViewById<RecyclerView>(R.id.recyclerPermissionRequests)
        waitFor("two requests") { f.permissionAdapter.itemCount == 2 }
        assertEquals(View.VISIBLE, f.layoutPermissionRequests.visibility)
        assertEquals("(2)", f.textPermissionCount.text.toString())
        assertEquals("peerB", text(row(list, 0), R.id.textPermissionSystemId))
        assertEquals("Anna", text(row(list, 1), R.id.textPermissionName))

        // Allowing Anna's request approves her chat, shows the granted toast and leaves one entry.
        row(list, 1).findViewById<View>(R.id.buttonAllow).performClick()
        waitFor("allowed") { runBlocking { db.peerDao().getChatApproved("peerA") } == true }
        waitFor("one left") { f.permissionAdapter.itemCount == 1 }
        waitFor("granted toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.permission_granted_toast) }

        // With Anna removed, peerB moves to position 0. Denying it empties the list and hides the
        // section. It still writes a CHAT_PERMISSION_RESPONSE row in peerB's chat.
        row(list, 0).findViewById<View>(R.id.buttonDeny).performClick()
        waitFor("none left") { f.layoutPermissionRequests.visibility == View.GONE }
        waitFor("revoked toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.permission_revoked_toast) }
        assertTrue(runBlocking { db.messageDao().getByChatId("peerB") }.any { it.messageType == "CHAT_PERMISSION_RESPONSE" })
    }

    @Test
    fun newChatListsKnownPeersOrSaysThereAreNone() {
        // With no peers the empty view shows and the button toasts instead of opening a picker.
        // Once a peer exists, the picker lists it and choosing it starts ChatActivity.
        val f = open()
        waitFor("empty view") { f.textEmpty.visibility == View.VISIBLE }
        val fab = f.requireView().findViewById<View>(R.id.fabConnect)
        fab.performClick()
        waitFor("no peers toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.no_peers_available) }
        // No picker dialog may exist after the empty case.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null)

        peer("peerA", "Anna", verified = true)
        fab.performClick()
        waitFor("picker") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Anna ✓", shadowOf(picker).items[0].toString())
        shadowOf(picker).clickOnItem(0)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component!!.className)
        assertEquals("peerA", started.getStringExtra("chat_id"))
        // Only the presence of chat_name is checked here, not its value.
        assertFalse(started.getStringExtra("chat_name").isNullOrEmpty())
    }
}
