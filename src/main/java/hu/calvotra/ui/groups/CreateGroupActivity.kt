package hu.calvotra.ui.groups

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.ClickHandler
import app.profile.ProfileRepository
import com.google.android.material.textfield.TextInputEditText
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
    lateinit var checkOptionOne: CheckBox
    lateinit var checkOptionTwo: CheckBox
    lateinit var checkOptionThree: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(2131492893)

        nameInput = findViewById<TextInputEditText>(2131296483)
        descriptionInput = findViewById<TextInputEditText>(2131296482)
        checkOptionOne = findViewById<CheckBox>(2131296415)
        checkOptionTwo = findViewById<CheckBox>(2131296414)
        checkOptionThree = findViewById<CheckBox>(2131296416)

        // The handler gets this activity, so it can read the inputs assigned above when the button
        // is clicked.
        val buttonCreate = findViewById<Button>(2131296378)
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
