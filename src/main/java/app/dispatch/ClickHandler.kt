/*
 * Routes a view click to one of several screens according to an integer kind, casting the stored
 * target to the type that kind expects and acting on it. Kinds 3, 4 and 5 start their work in a
 * coroutine on the target's lifecycle scope. Kind 6 opens group creation, kind 8 calls an optional
 * avatar callback, and kind 9 starts an update. Any other kind does nothing.
 */
package app.dispatch

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.chat.showPeerPicker
import app.groupchat.MessageSender
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.ui.chat.ChatListFragment
import hu.calvotra.ui.groups.CreateGroupActivity
import hu.calvotra.ui.groups.GroupChatActivity
import hu.calvotra.ui.groups.GroupsFragment
import hu.calvotra.ui.settings.AvatarEditTextPreference
import hu.calvotra.update.UpdateActivity
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The target must be the type that the kind's branch casts to. If it is not, the cast throws
 * ClassCastException at click time rather than at construction.
 */
class ClickHandler(val kind: Int, val target: Any) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            3 -> {
                val fragment = target as ChatListFragment

                val database = MeshDatabase.getInstance(fragment.requireContext())
                // The picker runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.showPeerPicker(database)
                }
            }
            4 -> {
                val activity = target as CreateGroupActivity

                val nameText = activity.nameInput.text?.toString().orEmpty().trim()
                // A blank or whitespace-only name shows an error toast and creates no group.
                if (nameText.isEmpty()) {
                    Toast.makeText(activity, R.string.error_group_name_empty, Toast.LENGTH_SHORT).show()
                    return
                }
                val description = activity.descriptionInput.text?.toString().orEmpty().trim()

                // Config is a bit set: 1 for invite, 2 for delete own, 4 for leave. For example,
                // checking invite and leave gives 1 or 4 = 5.
                var config = 0
                if (activity.checkInvite.isChecked) {
                    config = config or 1
                }
                if (activity.checkDeleteOwn.isChecked) {
                    config = config or 2
                }
                if (activity.checkLeave.isChecked) {
                    config = config or 4
                }

                // The group's id and creation time are fixed on the click, before the coroutine
                // starts.
                val groupId = UUID.randomUUID().toString()
                val createdTime = System.currentTimeMillis()

                activity.lifecycleScope.launch {
                    activity.createGroup(groupId, nameText, description, createdTime, config)
                }
            }
            5 -> {
                val activity = target as GroupChatActivity

                val messageText = activity.editMessage.text.toString().trim()
                // Text that is empty after trimming, or longer than 5000 characters, is dropped
                // with no feedback to the user.
                if (messageText.isEmpty() || messageText.length > 5000) {
                    return
                }

                val messageId = UUID.randomUUID().toString()
                val sentTime = System.currentTimeMillis()

                activity.lifecycleScope.launch {
                    MessageSender(messageId, activity, messageText, sentTime).run()
                }
            }
            6 -> {
                val fragment = target as GroupsFragment

                val intent = Intent(fragment.requireActivity(), CreateGroupActivity::class.java)
                fragment.startActivity(intent)
            }
            8 -> {
                (target as AvatarEditTextPreference).onAvatarClick?.invoke()
            }
            9 -> {
                (target as UpdateActivity).startUpdate()
            }
        }
    }
}
