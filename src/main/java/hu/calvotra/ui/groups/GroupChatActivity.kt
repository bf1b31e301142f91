/*
 * Shows one group's conversation: onCreate reads the group id and name from the launching intent,
 * binds the message list, input and title views, attaches a MessageAdapter and starts
 * GroupChatInitializer in the lifecycle scope. The options menu builds an info dialog from the
 * group entity and offers either dissolving or leaving depending on isOwner, handing confirmed
 * choices to GroupDialogListener. The fields group, isOwner and localPeerId start empty, and their
 * values at the moment of a tap decide what the menu and isPeerFlagged do. isPeerFlagged reads the
 * activity's database and settings, so onCreate must have run first.
 */
package hu.calvotra.ui.groups

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.MessageAdapter
import app.chat.SendButtonTextWatcher
import app.dispatch.ClickHandler
import app.groupchat.GroupChatInitializer
import app.groupchat.GroupDialogListener
import app.profile.ProfileRepository
import crypto.EmptyMessageCallback
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.GroupEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mesh.ResultHandler

/**
 * A csoportos beszélgetés képernyője.
 *
 * A csoport üzenetlistáját, az üzenetküldést és a csoport menüjét kezeli.
 */
class GroupChatActivity : AppCompatActivity() {

    lateinit var recyclerView: RecyclerView

    lateinit var adapter: MessageAdapter

    lateinit var editMessage: EditText

    lateinit var buttonSend: Button

    lateinit var textTitle: TextView

    lateinit var textSubtitle: TextView

    /**
     * Empty until onCreate copies the intent extra into it.
     */
    var groupId: String = ""

    var groupName: String = ""

    /**
     * Compared against sender ids in isPeerFlagged; while it is empty, only an empty sender id
     * takes the local-profile branch.
     */
    var localPeerId: String = ""

    /**
     * While false, the delete menu offers leaving instead of dissolving, and the info dialog gets
     * no members button.
     */
    var isOwner: Boolean = false

    /**
     * While null, the info menu item shows nothing but still reports the tap as handled.
     */
    var group: GroupEntity? = null

    lateinit var database: MeshDatabase

    lateinit var settings: ProfileRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_group_chat)

        // Without a group id there is nothing to show, so the activity finishes and returns before
        // any view, database or adapter field is set.
        groupId = intent.getStringExtra("group_id") ?: run {
            finish()
            return
        }

        // Falls back to the id, so the title is not blank when only the id was passed.
        groupName = intent.getStringExtra("group_name") ?: groupId

        database = MeshDatabase.getInstance(this)

        settings = ProfileRepository(this)

        recyclerView = findViewById<RecyclerView>(R.id.recyclerMessages)

        editMessage = findViewById<EditText>(R.id.editMessage)

        buttonSend = findViewById<Button>(R.id.buttonSend)

        textTitle = findViewById<TextView>(R.id.textChatTitle)

        textSubtitle = findViewById<TextView>(R.id.textChatSubtitle)

        textTitle.setText(groupName)

        adapter = MessageAdapter(
            ResultHandler(1, this)::invoke,
            EmptyMessageCallback(3),
            EmptyMessageCallback(1),
            EmptyMessageCallback(2)
        )

        val layoutManager = LinearLayoutManager(this)
        // Fills the list from the bottom, so a short conversation sits next to the input field
        // rather than at the top.
        layoutManager.stackFromEnd = true
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        // Starts only after the adapter is attached, and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { GroupChatInitializer(this@GroupChatActivity).run() }

        buttonSend.setOnClickListener(ClickHandler(5, this))

        editMessage.addTextChangedListener(SendButtonTextWatcher(this, 1))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_group_chat, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result: Boolean

        when (item.itemId) {
            R.id.action_group_info -> {
                val entity = group
                if (entity != null) {
                    val permissions = ArrayList<String>()
                    val flags = entity.permissions
                    // Bits 1, 2 and 4 of flags each add one label. For example, flags = 3 gives
                    // two labels and flags = 0 gives none.
                    if ((flags and 1) != 0) {
                        permissions.add(getString(R.string.group_perm_invite))
                    }
                    if ((flags and 2) != 0) {
                        permissions.add(getString(R.string.group_perm_delete_own))
                    }
                    if ((flags and 4) != 0) {
                        permissions.add(getString(R.string.group_perm_leave))
                    }

                    val builder = StringBuilder()
                    builder.append(getString(R.string.group_info_name, entity.name))
                    builder.append('\n')
                    // Shows the owner id when no owner name is stored.
                    builder.append(getString(R.string.group_info_owner, entity.ownerName ?: entity.ownerId))
                    builder.append('\n')
                    builder.append(getString(R.string.group_info_members, entity.memberCount))
                    builder.append('\n')
                    val description = entity.description
                    // An empty description adds no line at all, rather than an empty label.
                    if (description.length > 0) {
                        builder.append(getString(R.string.group_info_description, description))
                        builder.append('\n')
                    }
                    // The permission line is always added. With flags 5 it lists the invite and
                    // leave labels joined by a comma and space; with flags 0 it shows the none
                    // text.
                    val message = builder.append(
                        getString(
                            R.string.group_info_permissions,
                            if (permissions.isEmpty()) getString(R.string.group_info_none) else permissions.joinToString(", ")
                        )
                    ).append('\n').toString()

                    val dialog = AlertDialog.Builder(this)
                        .setTitle(R.string.group_menu_info_title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                    // Only owners get the members button, which passes the choice to
                    // GroupDialogListener with argument 1.
                    if (isOwner) {
                        dialog.setNeutralButton(R.string.group_members, GroupDialogListener(this, 1))
                    }
                    dialog.show()
                }

                result = true
            }

            R.id.action_group_delete -> {
                // Owners are offered dissolving the group (listener argument 0) and everyone else
                // leaving it (argument 2). Cancel has no listener, so it only closes the dialog.
                if (isOwner) {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.group_menu_dissolve_title)
                        .setMessage(R.string.group_menu_dissolve_message)
                        .setPositiveButton(R.string.group_menu_dissolve_button, GroupDialogListener(this, 0))
                        .setNegativeButton(R.string.group_menu_cancel, null)
                        .show()
                } else {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.group_menu_leave_title)
                        .setMessage(R.string.group_menu_leave_message)
                        .setPositiveButton(R.string.group_menu_leave_button, GroupDialogListener(this, 2))
                        .setNegativeButton(R.string.group_menu_cancel, null)
                        .show()
                }

                result = true
            }

            else -> result = super.onOptionsItemSelected(item)
        }

        return result
    }

    companion object {
        /**
         * Igaz, ha a feladóhoz tartozó név "One"; a saját azonosítónál a
         * beállításokból, egyébként az adatbázisból olvassa ki.
         */
        suspend fun isPeerFlagged(activity: GroupChatActivity, peerSystemId: String): Boolean {
            // Other peers are looked up in the peer table; an unknown peer or one without a
            // display name yields false.
            if (peerSystemId != activity.localPeerId) {
                return activity.database.peerDao().getBySystemId(peerSystemId)?.displayName == "One"
            }

            // For the own id, only the first value of the display-name flow is read before
            // collection stops. A null name counts as empty and so yields false.
            return (activity.settings.displayNameFlow.first() ?: "") == "One"
        }


    }

}
