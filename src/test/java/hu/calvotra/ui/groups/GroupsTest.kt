/*
 * Robolectric tests that drive the groups list fragment, the group-creation screen and the group
 * chat against the MeshDatabase singleton and the profile DataStore. Each test starts with an
 * emptied DataStore whose own system id is "me", so ownership checks compare group owners against
 * that id. Rows are seeded through the group and message DAOs, and the screens pick them up
 * asynchronously, so every assertion that depends on a database read is preceded by a waitFor
 * poll. openChat seeds one group with two messages and returns the chat activity only once both
 * rows and the group have loaded.
 */
package hu.calvotra.ui.groups

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.profile.ProfileRepository
import app.profile.dataStore
import androidx.datastore.preferences.core.edit
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.GroupEntity
import hu.calvotra.data.entity.MessageEntity
import kotlinx.coroutines.runBlocking
import model.DeliveryStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import hu.calvotra.waitFor
import hu.calvotra.closeMeshDatabase

@RunWith(RobolectricTestRunner::class)
class GroupsTest {
    /**
     * A getter rather than a stored field, so each access returns the Application of the test that
     * is running.
     */
    private val context get() = org.robolectric.RuntimeEnvironment.getApplication()
    /**
     * Looked up on every access rather than cached, so it always follows the context getter above.
     */
    private val db get() = MeshDatabase.getInstance(context)

    @Before
    fun ownId() = runBlocking<Unit> {
        context.dataStore.edit { it.clear() }
        ProfileRepository(context).setSystemId("me")
    }

    @After
    fun closeDatabase() {
        closeMeshDatabase()
    }

    /**
     * Only the id, owner and permission bits vary between tests; permissions default to 0, meaning
     * no bits set.
     */
    private fun group(id: String, owner: String, permissions: Int = 0) =
        GroupEntity(id, "Csoport $id", owner, null, "leírás", 100L, permissions, 1, true, 100L)

    /**
     * All messages belong to chat "g1"; the boolean argument is true only when the sender equals
     * the own id "me" set in ownId.
     */
    private fun message(id: String, sender: String, ts: Long) =
        MessageEntity(id, "g1", sender, "g1", "szia $id", "", ts, sender == "me", DeliveryStatus.SENT, 0)

    @Test
    fun groupsTabListsGroupsWithAdminStarAndOpensThem() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = GroupsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerGroups)
        val empty = fragment.requireView().findViewById<TextView>(R.id.textEmpty)
        // The empty label must show for an empty table before any rows are inserted, so the list's
        // later change proves that it observes the table live.
        waitFor { empty.visibility == View.VISIBLE }

        runBlocking { db.groupDao().insert(group("g1", "me")); db.groupDao().insert(group("g2", "other")) }
        waitFor { list.adapter?.itemCount == 2 && empty.visibility == View.GONE }
        // A RecyclerView creates view holders only after it has been measured and laid out;
        // without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val stars = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.adminStar) }
        // Row 0 is g1 owned by "me" and gets the star; row 1 is g2 owned by "other" and does not.
        assertEquals(listOf(View.VISIBLE, View.GONE), stars.map { it.visibility })

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(GroupChatActivity::class.java.name, opened.component?.className)
        assertEquals("g1", opened.getStringExtra("group_id"))

        // nextStartedActivity removes each intent it returns, so this reads the second start
        // rather than the chat opened above.
        fragment.requireView().findViewById<View>(R.id.fabAddGroup).performClick()
        assertEquals(CreateGroupActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    @Test
    fun createGroupNeedsANameAndWritesThePermissionBits() {
        val activity = Robolectric.buildActivity(CreateGroupActivity::class.java).setup().get()
        val create = activity.findViewById<View>(R.id.buttonCreate)
        // With an empty name the click only shows a toast and the activity stays open.
        create.performClick()
        assertEquals(activity.getString(R.string.error_group_name_empty), ShadowToast.getTextOfLatestToast())

        activity.nameInput.setText("  Túra  ")
        activity.descriptionInput.setText("hétvége")
        activity.checkInvite.isChecked = true
        activity.checkLeave.isChecked = true
        create.performClick()
        waitFor { activity.isFinishing }
        // The activity generates the group id itself, so the test reads it back from the table;
        // moveToFirst takes the first row.
        val id = db.query("SELECT groupId FROM groups", null).use { it.moveToFirst(); it.getString(0) }
        val group = runBlocking { db.groupDao().getById(id) }!!
        assertEquals("Túra", group.name)
        assertEquals("hétvége", group.description)
        assertEquals("me", group.ownerId)
        // The invite and leave boxes set bits 1 and 4, giving 5; bit 2 stays clear.
        assertEquals(1 or 4, group.permissions)
        assertTrue(group.isJoined)
    }

    private fun openChat(owner: String, permissions: Int = 0): GroupChatActivity {
        runBlocking {
            db.groupDao().insert(group("g1", owner, permissions))
            db.messageDao().insert(message("m1", "me", 200L))
            db.messageDao().insert(message("m2", "anna", 300L))
        }
        val intent = Intent(context, GroupChatActivity::class.java).putExtra("group_id", "g1").putExtra("group_name", "Csoport g1")
        val activity = Robolectric.buildActivity(GroupChatActivity::class.java, intent).setup().get()
        // Waiting on both conditions ensures the message list and the group row, which drives the
        // owner checks, are loaded before the test touches the UI.
        waitFor { activity.adapter.itemCount == 2 && activity.group != null }
        return activity
    }

    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    @Test
    fun groupChatSendsAndDeletesMessages() {
        val activity = openChat("me")
        // The owner is "me", the own id, so the subtitle reads ADMIN.
        assertEquals("ADMIN", activity.textSubtitle.text.toString())

        activity.editMessage.setText("sziasztok")
        assertTrue(activity.buttonSend.isEnabled)
        activity.buttonSend.performClick()
        // The sent message appears in the list and the send service starts; both are awaited
        // together because either may come first.
        waitFor { activity.adapter.itemCount == 3 && shadowOf(activity).peekNextStartedService() != null }
        val sent = activity.adapter.currentList.last()
        assertEquals("sziasztok", sent.text)
        // The new row is shown as SENDING, and the group's lastActivity is set to that row's
        // timestamp.
        assertEquals(DeliveryStatus.SENDING, sent.status)
        assertEquals(sent.timestamp, runBlocking { db.groupDao().getById("g1") }!!.lastActivity)
        val toService = shadowOf(activity).nextStartedService
        assertEquals("hu.calvotra.SEND_MESSAGE", toService.action)
        assertEquals("g1", toService.getStringExtra("chat_id"))

        // the owner may delete another member's message
        activity.recyclerView.measure(0, 0); activity.recyclerView.layout(0, 0, 1000, 2000)
        // Position 0 is m1 (ts 200) and position 1 is m2 from anna (ts 300); the new message sits
        // last, so this long-click targets anna's message.
        activity.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(activity.getString(R.string.delete_for_everyone), shadowOf(latestDialog()).title)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.adapter.itemCount == 2 }
        assertNull(runBlocking { db.messageDao().getById("m2") })
    }

    @Test
    fun memberCannotDeleteOthersAndSeesInfoAndLeaves() {
        // Permissions 2 set only the bit whose label is group_perm_delete_own; anna owns the
        // group, so "me" is a plain member.
        val activity = openChat("anna", permissions = 2)
        // The subtitle is empty when the own id is not the owner.
        assertEquals("", activity.textSubtitle.text.toString())
        activity.recyclerView.measure(0, 0); activity.recyclerView.layout(0, 0, 1000, 2000)
        activity.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // A non-owner long-clicking someone else's message gets a toast instead of a delete
        // dialog.
        assertEquals(activity.getString(R.string.admin_cannot_delete_others), ShadowToast.getTextOfLatestToast())

        shadowOf(activity).clickMenuItem(R.id.action_group_info)
        val info = shadowOf(latestDialog()).message.toString()
        assertTrue(info, info.contains(activity.getString(R.string.group_info_permissions, activity.getString(R.string.group_perm_delete_own))))

        // For a member the delete menu item offers leaving; confirming keeps the group row but
        // sets isJoined to false.
        shadowOf(activity).clickMenuItem(R.id.action_group_delete)
        assertEquals(activity.getString(R.string.group_menu_leave_title), shadowOf(latestDialog()).title)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.isFinishing }
        assertEquals(false, runBlocking { db.groupDao().getById("g1") }?.isJoined)
    }

    @Test
    fun ownerSeesMembersAndDissolves() {
        // 1 or 2 or 4 is 7, every permission bit used in these tests.
        val activity = openChat("me", permissions = 1 or 2 or 4)
        shadowOf(activity).clickMenuItem(R.id.action_group_info)
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        waitFor { shadowOf(latestDialog()).title == activity.getString(R.string.group_members_title) }
        // The members list holds only "anna", although "me" also sent a message.
        assertEquals(listOf("anna"), shadowOf(latestDialog()).items.map { it.toString() })

        shadowOf(activity).clickMenuItem(R.id.action_group_delete)
        assertEquals(activity.getString(R.string.group_menu_dissolve_title), shadowOf(latestDialog()).title)
        // Dissolving removes the group row and all messages of chat "g1", then finishes with the
        // toast checked below.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the removed group closes the screen with its toast
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.group_deleted_by_admin) }
        assertTrue(activity.isFinishing)
        assertNull(runBlocking { db.groupDao().getById("g1") })
        assertTrue(runBlocking { db.messageDao().getByChatId("g1") }.isEmpty())
    }
}
