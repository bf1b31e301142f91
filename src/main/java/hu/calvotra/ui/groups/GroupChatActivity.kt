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

    var groupId: String = ""

    var groupName: String = ""

    var localPeerId: String = ""

    var isOwner: Boolean = false

    var group: GroupEntity? = null

    lateinit var database: MeshDatabase

    lateinit var settings: ProfileRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(2131492892)

        // Without a group id the activity finishes and returns before the database, settings or
        // any view is assigned. The lateinit fields then stay unassigned, so nothing else may run
        // against them.
        groupId = intent.getStringExtra("group_id") ?: run {
            finish()
            return
        }

        // A missing group name falls back to the id, so the title always shows something.
        groupName = intent.getStringExtra("group_name") ?: groupId

        database = MeshDatabase.getInstance(this)

        settings = ProfileRepository(this)

        recyclerView = findViewById<RecyclerView>(2131296722)

        editMessage = findViewById<EditText>(2131296484)

        buttonSend = findViewById<Button>(2131296394)

        textTitle = findViewById<TextView>(2131296840)

        textSubtitle = findViewById<TextView>(2131296838)

        textTitle.setText(groupName)

        adapter = MessageAdapter(
            ResultHandler(1, this)::invoke,
            EmptyMessageCallback(3),
            EmptyMessageCallback(1),
            EmptyMessageCallback(2)
        )

        val layoutManager = LinearLayoutManager(this)
        layoutManager.stackFromEnd = true
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        // This coroutine is tied to the activity's lifecycle scope and is cancelled when the
        // activity is destroyed. It is started only after the adapter and layout manager are
        // attached to the list.
        lifecycleScope.launch { GroupChatInitializer(this@GroupChatActivity).run() }

        buttonSend.setOnClickListener(ClickHandler(5, this))

        editMessage.addTextChangedListener(SendButtonTextWatcher(this, 1))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131623937, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result: Boolean

        when (item.itemId) {
            2131296318 -> {
                val entity = group
                // While group is still null, this menu item shows nothing but still reports the
                // selection as handled.
                if (entity != null) {
                    val permissions = ArrayList<String>()
                    val flags = entity.permissions
                    // Bits 1, 2 and 4 of flags each add one label. For example, flags = 3 gives
                    // two labels and flags = 0 gives none.
                    if ((flags and 1) != 0) {
                        permissions.add(getString(2131951841))
                    }
                    if ((flags and 2) != 0) {
                        permissions.add(getString(2131951840))
                    }
                    if ((flags and 4) != 0) {
                        permissions.add(getString(2131951842))
                    }

                    val builder = StringBuilder()
                    builder.append(getString(2131951797, entity.name))
                    builder.append('\n')
                    // A null owner name falls back to the owner id.
                    builder.append(getString(2131951799, entity.ownerName ?: entity.ownerId))
                    builder.append('\n')
                    builder.append(getString(2131951796, entity.memberCount))
                    builder.append('\n')
                    val description = entity.description
                    // An empty description adds no line to the summary.
                    if (description.length > 0) {
                        builder.append(getString(2131951795, description))
                        builder.append('\n')
                    }
                    val message = builder.append(
                        getString(
                            2131951800,
                            if (permissions.isEmpty()) getString(2131951798) else permissions.joinToString(", ")
                        )
                    ).append('\n').toString()

                    val dialog = AlertDialog.Builder(this)
                        .setTitle(2131951830)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                    // Only the owner gets the neutral button.
                    if (isOwner) {
                        dialog.setNeutralButton(2131951804, GroupDialogListener(this, 1))
                    }
                    dialog.show()
                }

                result = true
            }

            2131296317 -> {
                // The same menu item opens a different confirmation for the owner and for other
                // members. Each dialog passes a different argument to GroupDialogListener.
                if (isOwner) {
                    AlertDialog.Builder(this)
                        .setTitle(2131951825)
                        .setMessage(2131951821)
                        .setPositiveButton(2131951820, GroupDialogListener(this, 0))
                        .setNegativeButton(2131951815, null)
                        .show()
                } else {
                    AlertDialog.Builder(this)
                        .setTitle(2131951833)
                        .setMessage(2131951832)
                        .setPositiveButton(2131951831, GroupDialogListener(this, 2))
                        .setNegativeButton(2131951815, null)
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
            // Another peer's name is read from the token table. An unknown system id or a null
            // display name gives false.
            if (peerSystemId != activity.localPeerId) {
                return activity.database.peerDao().getBySystemId(peerSystemId)?.displayName == "One"
            }

            // For the local peer, first() waits for the first value of the display-name flow. A
            // null name counts as empty, so it gives false.
            return (activity.settings.displayNameFlow.first() ?: "") == "One"
        }


    }

}
