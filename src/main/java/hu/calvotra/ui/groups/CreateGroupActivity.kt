package hu.calvotra.ui.groups

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.ClickHandler
import app.profile.ProfileRepository
import com.google.android.material.textfield.TextInputEditText
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.GroupEntity

/**
 * Az új csoport létrehozását végző `Activity`.
 *
 * A csoport adatait két beviteli mező és három jelölőnégyzet adja meg; a
 * létrehozás gomb kattintását a [ClickHandler] kezeli.
 */
class CreateGroupActivity : AppCompatActivity() {

    /**
     * These five fields are lateinit and are assigned only in onCreate. Reading them before that
     * throws.
     */
    lateinit var nameInput: TextInputEditText
    lateinit var descriptionInput: TextInputEditText
    lateinit var checkInvite: CheckBox
    lateinit var checkDeleteOwn: CheckBox
    lateinit var checkLeave: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_group_create)

        nameInput = findViewById<TextInputEditText>(R.id.editGroupName)
        descriptionInput = findViewById<TextInputEditText>(R.id.editGroupDescription)
        checkInvite = findViewById<CheckBox>(R.id.checkInvite)
        checkDeleteOwn = findViewById<CheckBox>(R.id.checkDeleteOwn)
        checkLeave = findViewById<CheckBox>(R.id.checkLeave)

        // The handler gets this activity, so it can read the inputs assigned above when the button
        // is clicked.
        val buttonCreate = findViewById<Button>(R.id.buttonCreate)
        buttonCreate.setOnClickListener(ClickHandler(4, this))
    }

    /** Writes the new group with the own system id as its owner, then returns to the list. */
    suspend fun createGroup(groupId: String, name: String, description: String, createdAt: Long, permissions: Int) {
        val settings = ProfileRepository(this)
        val group = GroupEntity(groupId, name, settings.getSystemId() ?: "unknown", settings.getDisplayName(), description, createdAt, permissions, 1, true, createdAt)
        MeshDatabase.getInstance(this).groupDao().insert(group)
        finish()
    }

}
