/*
 * Drives ChatActivity under Robolectric against the real MeshDatabase and checks what the user
 * sees and what leaves the screen: message rows, dialogs, toasts and the service intents the
 * activity starts. Every test starts with the local id "me" and one verified peer "peerA" from
 * setUp. It may insert messages through msg, and then calls open. Results of background work are
 * polled with waitFor rather than asserted at once. tearDown ends the activity's lifecycle before
 * it closes the database.
 */
package hu.calvotra.ui.chat

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import hu.calvotra.waitFor
import hu.calvotra.closeMeshDatabase

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    /**
     * Looked up on every access rather than stored, so it always refers to the application of the
     * current Robolectric run.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Also resolved on every access, so after closeMeshDatabase in tearDown the next use goes back
     * through getInstance.
     */
    private val db get() = MeshDatabase.getInstance(app)
    /**
     * Set only by open; tearDown checks isInitialized because withoutAChatIdTheScreenClosesAtOnce
     * builds its own controller and never calls open.
     */
    private lateinit var controller: ActivityController<ChatActivity>

    @Before
    fun setUp() = runBlocking<Unit> {
        // The preference store is cleared first so values such as the system id do not carry over
        // from an earlier test.
        app.dataStore.edit { it.clear() }
        // "me" is the sender of outgoing rows built by msg and the receiver of incoming ones.
        ProfileRepository(app).setSystemId("me")
        // Only the sending and granting tests change this peer's approval; the permission-request
        // test relies on the peer as inserted here.
        db.peerDao().insert(PeerEntity(systemId = "peerA", displayName = "Anna", publicKey = byteArrayOf(1),
            isVerified = true, lastSeen = 1L, avatarHash = null))
    }

    @After
    fun tearDown() {
        // Takes the activity from its resumed state through pause and stop to destroy, and only
        // then closes the database.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        closeMeshDatabase()
    }

    /**
     * Builds a row in chat peerA, where out swaps sender and receiver between "me" and "peerA".
     * deliveredAt is set only for DELIVERED, one second after ts: ts 1000 gives 2000. Any other
     * status leaves it null.
     */
    private fun msg(id: String, ts: Long, out: Boolean, text: String = "szia $id", type: String? = null,
                    status: DeliveryStatus = DeliveryStatus.SENT) =
        MessageEntity(id, "peerA", if (out) "me" else "peerA", if (out) "peerA" else "me", text, "", ts, out,
            status, 0, messageType = type, deliveredAt = if (status == DeliveryStatus.DELIVERED) ts + 1000 else null)

    /**
     * Opens the chat for peerA named Anna. The theme is set on the controller's activity before
     * setup, so it is in place when setup creates the activity and inflates its views.
     */
    private fun open(): ChatActivity {
        val intent = Intent(app, ChatActivity::class.java).putExtra("chat_id", "peerA").putExtra("chat_name", "Anna")
        controller = Robolectric.buildActivity(ChatActivity::class.java, intent)
        controller.get().setTheme(R.style.Theme_Calvotra)
        return controller.setup().get()
    }

    /**
     * Measures the list and lays it out at 1000 by 4000 so that view holders exist for the visible
     * positions before they are looked up.
     */
    private fun rows(a: ChatActivity) = a.recyclerView.also { it.measure(0, 0); it.layout(0, 0, 1000, 4000) }
    /**
     * The !! fails the test if position i has no laid-out view holder.
     */
    private fun rowText(a: ChatActivity, i: Int) =
        rows(a).findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.titleText).text.toString()
    /**
     * Goes through ShadowDialog because the delivery-info and map dialogs are AppCompat dialogs,
     * not android.app.AlertDialog instances.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    @Test
    fun withoutAChatIdTheScreenClosesAtOnce() {
        // The intent carries no chat_id extra, and create alone is enough for the activity to be
        // finishing.
        val closed = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java)).create()
        assertTrue(closed.get().isFinishing)
        closed.destroy()
    }

    @Test
    fun showsTheChatsMessagesInOrder() {
        // Rows are inserted out of time order along with a MESSAGE_DELETE row at 3000. Only the
        // two ordinary rows should appear, with m1 (1000) before m2 (2000).
        runBlocking {
            db.messageDao().insert(msg("m2", 2000, false))
            db.messageDao().insert(msg("m1", 1000, true))
            db.messageDao().insert(msg("x", 3000, true, type = "MESSAGE_DELETE"))
        }
        val a = open()
        assertEquals("Anna", a.textTitle.text.toString())
        // The adapter fills asynchronously, so the count is polled.
        waitFor("two rows") { a.adapter.itemCount == 2 }
        assertEquals("szia m1", rowText(a, 0))
        assertEquals("szia m2", rowText(a, 1))
        // the send button follows the text
        a.editMessage.setText("hello")
        assertTrue(a.buttonSend.isEnabled)
        // Text made only of whitespace counts as empty for the send button.
        a.editMessage.setText("   ")
        assertFalse(a.buttonSend.isEnabled)
    }

    @Test
    fun sendingToAPeerThatHasNotApprovedAsksToRequestPermission() {
        // peerA is not approved, so send shows a dialog instead. Accepting it stores a single
        // CHAT_PERMISSION_REQUEST row in place of the typed text, clears the input and shows the
        // request-sent toast.
        val a = open()
        a.editMessage.setText("hello")
        a.buttonSend.performClick()
        waitFor("permission dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The row is written off the main thread, so the query is repeated until it returns
        // something.
        waitFor("request row") { runBlocking { db.messageDao().getByChatId("peerA") }.isNotEmpty() }
        val row = runBlocking { db.messageDao().getByChatId("peerA") }.single()
        assertEquals("CHAT_PERMISSION_REQUEST", row.messageType)
        waitFor("input cleared") { a.editMessage.text.isEmpty() }
        assertEquals(app.getString(R.string.chat_permission_request_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sendingToAnApprovedPeerWritesASendingRowAndHandsItToTheService() {
        // Approving the chat first takes the path that sends the message directly.
        runBlocking { db.peerDao().approveChat("peerA") }
        val a = open()
        // The padded text checks trimming: both the stored row and the service extra must be
        // "hello".
        a.editMessage.setText("  hello  ")
        a.buttonSend.performClick()
        // The service start is the only thing awaited; exactly one row is expected to exist by
        // then.
        waitFor("sent") { shadowOf(app).peekNextStartedService() != null }
        val row = runBlocking { db.messageDao().getByChatId("peerA") }.single()
        assertEquals("hello", row.text)
        assertEquals(DeliveryStatus.SENDING, row.status)
        assertTrue(row.isOutgoing)
        val service = shadowOf(app).nextStartedService
        assertEquals("hu.calvotra.SEND_MESSAGE", service.action)
        // The service receives the same msg_id as the SENDING row, which ties the stored row to
        // the send request.
        assertEquals(row.msgId, service.getStringExtra("msg_id"))
        assertEquals("peerA", service.getStringExtra("chat_id"))
        assertEquals("hello", service.getStringExtra("text"))
        assertTrue(a.editMessage.text.isEmpty())
        waitFor("row shown") { a.adapter.itemCount == 1 }
    }

    @Test
    fun anIncomingPermissionRequestOffersGrant() {
        // An incoming request in the history makes the screen prompt on open. Granting it marks
        // the chat approved and writes a CHAT_PERMISSION_RESPONSE row.
        runBlocking { db.messageDao().insert(msg("r", 1000, false, type = "CHAT_PERMISSION_REQUEST")) }
        open()
        waitFor("request dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("approved") { runBlocking { db.peerDao().getChatApproved("peerA") } == true }
        waitFor("response row") {
            runBlocking { db.messageDao().getByChatId("peerA") }.any { it.messageType == "CHAT_PERMISSION_RESPONSE" }
        }
    }

    @Test
    fun longPressDeletesAMessageAndAnnouncesAnOutgoingOne() {
        // Deleting an outgoing message removes it locally and starts SEND_DELETE with its id and
        // chat id.
        runBlocking { db.messageDao().insert(msg("m1", 1000, true)) }
        val a = open()
        waitFor("row") { a.adapter.itemCount == 1 }
        rows(a).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The long press opens a confirmation, and its positive button confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("announced") { shadowOf(app).peekNextStartedService() != null }
        val service = shadowOf(app).nextStartedService
        assertEquals("hu.calvotra.SEND_DELETE", service.action)
        assertEquals("m1", service.getStringExtra("delete_msg_id"))
        assertEquals("peerA", service.getStringExtra("delete_chat_id"))
        // The row is expected to be gone by the time the service start is seen, so this check does
        // not wait.
        assertTrue(runBlocking { db.messageDao().getByChatId("peerA") }.isEmpty())
        waitFor("list empty") { a.adapter.itemCount == 0 }
    }

    @Test
    fun theMenuBlocksAndUnblocksThePeerAndDeletesTheChat() {
        runBlocking { db.messageDao().insert(msg("m1", 1000, true)) }
        val a = open()
        // Opens the menu, picks an item and confirms it. The previous dialog is kept because
        // ShadowAlertDialog keeps returning the last dialog; without the identity check, the wait
        // could pass on the old confirmation.
        fun menu(item: Int) {
            val before = ShadowAlertDialog.getLatestAlertDialog()
            a.buttonMenu.performClick()
            waitFor("menu") { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== before } }
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // Item 0 toggles blocking: the first call blocks and the second unblocks. Each toggle
        // starts REFRESH_BLOCKED and changes the blocked_users table.
        menu(0)
        waitFor("blocked") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.contact_blocked_message) }
        assertEquals("hu.calvotra.REFRESH_BLOCKED", shadowOf(app).nextStartedService.action)
        assertEquals(listOf("peerA"), blockedIds())
        menu(0)
        waitFor("unblocked") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.contact_unblocked_message) }
        assertEquals("hu.calvotra.REFRESH_BLOCKED", shadowOf(app).nextStartedService.action)
        assertTrue(blockedIds().isEmpty())
        // Item 1 deletes the whole chat: the activity finishes, the rows are gone and a
        // SEND_DELETE is started.
        menu(1)
        waitFor("chat deleted") { a.isFinishing }
        assertTrue(runBlocking { db.messageDao().getByChatId("peerA") }.isEmpty())
        assertEquals("hu.calvotra.SEND_DELETE", shadowOf(app).nextStartedService.action)
    }

    @Test
    fun theMenuPingsThePeerAndShowsTheResult() {
        val a = open()
        a.buttonMenu.performClick()
        waitFor("menu") { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Item 2 starts a PING. The test then plays the reply itself by broadcasting PING_RESULT
        // intents.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        val service = shadowOf(app).nextStartedService
        assertEquals("hu.calvotra.PING", service.action)
        assertEquals("peerA", service.getStringExtra("ping_target"))
        val result = Intent("hu.calvotra.PING_RESULT").putExtra("ping_target", "peerA")
        // Copying the base intent keeps the success and failure broadcasts from sharing extras. An
        // rtt of 7 and 1 hop give the toast "Ping: 7 ms, 1 hops".
        app.sendBroadcast(Intent(result).putExtra("ping_success", true).putExtra("ping_rtt", 7L).putExtra("ping_hops", 1))
        waitFor("round trip") { ShadowToast.getTextOfLatestToast() == "Ping: 7 ms, 1 hops" }
        // The failure broadcast carries no rtt or hops, and only the failure string is expected.
        app.sendBroadcast(Intent(result).putExtra("ping_success", false))
        waitFor("failure") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ping_failed) }
    }

    /**
     * Reads blocked_users with raw SQL through the open helper. use closes the cursor, and the
     * sequence ends at the first moveToNext that returns false.
     */
    private fun blockedIds(): List<String> =
        db.openHelper.readableDatabase.query("SELECT systemId FROM blocked_users").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun deliveryInfoForAnOutgoingFeedbackMessage() {
        // msg gives this delivered outgoing FEEDBACK row a deliveredAt of 2000. Its item icon is
        // visible and opens the delivery info.
        runBlocking { db.messageDao().insert(msg("f", 1000, true, type = "FEEDBACK", status = DeliveryStatus.DELIVERED)) }
        val a = open()
        waitFor("row") { a.adapter.itemCount == 1 }
        val icon = rows(a).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemIcon)
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        val text = (dialog.findViewById<View>(android.R.id.content)!!.let { findText(it) })
        // The text must start with "Sent: " and must not contain the pending status string.
        assertTrue(text, text.startsWith("Sent: ") && !text.contains(app.getString(R.string.status_pending)))
    }

    /**
     * A depth-first search for the first TextView whose text starts with "Sent". Any other
     * TextView yields "", which the ViewGroup branch skips, so "" means no match.
     */
    private fun findText(v: View): String = when (v) {
        is TextView -> if (v.text.startsWith("Sent")) v.text.toString() else ""
        is android.view.ViewGroup -> (0 until v.childCount).map { findText(v.getChildAt(it)) }.firstOrNull { it.isNotEmpty() } ?: ""
        else -> ""
    }

    @Test
    fun anIncomingInstallReportOpensTheMapOrTellsWhyNot() {
        runBlocking {
            // i1 carries coordinates in its text and i2 carries none. i2 sits at position 1 and is
            // clicked first to get the not-found toast.
            db.messageDao().insert(msg("i1", 1000, false, text = "Telepítve 47.4979,19.0402", type = "INSTALL_REPORT"))
            db.messageDao().insert(msg("i2", 2000, false, text = "Telepítve, hely nélkül", type = "INSTALL_REPORT"))
        }
        val a = open()
        waitFor("rows") { a.adapter.itemCount == 2 }
        rows(a).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(app.getString(R.string.map_coords_not_found), ShadowToast.getTextOfLatestToast())
        // Clicking i1 opens a map dialog with a single marker at latitude 47.4979, titled with the
        // sender peerA.
        rows(a).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        val map = findMap(dialog.window!!.decorView)
        assertNotNull(map)
        val marker = map!!.overlays.filterIsInstance<org.osmdroid.views.overlay.Marker>().single()
        assertEquals(47.4979, marker.position.latitude, 0.001)
        assertEquals("peerA", marker.title)
        dialog.dismiss()
    }

    /**
     * Returns the first MapView found in a depth-first walk, or null if the tree has none.
     */
    private fun findMap(v: View): org.osmdroid.views.MapView? = when (v) {
        is org.osmdroid.views.MapView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findMap(v.getChildAt(it)) }
        else -> null
    }
}
