package app.groupchat

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import hu.calvotra.ui.groups.GroupChatActivity
import kotlinx.coroutines.launch

/**
 * Buttons of the group menu's dialogs: 0 the owner dissolves the group, 1 the members list of the
 * info dialog, 2 a member leaves the group.
 */
class GroupDialogListener(private val activity: GroupChatActivity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.lifecycleScope.launch {
            when (kind) {
                0 -> DissolveGroupTask(activity).run()
                1 -> ShowMembersTask(activity).run()
                else -> leaveGroup(activity)
            }
        }
    }
}
