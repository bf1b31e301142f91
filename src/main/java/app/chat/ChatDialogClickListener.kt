/*
 * Handles a dialog button by the action chosen at construction. Action 0 stops this chat's
 * location share at once; it is the confirm button of the stop dialog opened by
 * ChatActionListener. Actions 1 and 2 launch activity tasks, 3 launches UnblockUserJob, and any
 * other value launches BlockUserJob. The which argument is ignored, so the result depends only on
 * the action.
 */
package app.chat

import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import kotlinx.coroutines.launch

internal class ChatDialogClickListener(
    private val activity: ChatActivity,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                activity.locationSharingManager.stopLocationShare(activity.chatId)
                activity.updateLocationShareView()
                Toast.makeText(activity, R.string.location_share_stopped, Toast.LENGTH_SHORT).show()
            }
            1 -> {
                activity.lifecycleScope.launch { activity.requestChatPermissionTask() }
            }
            2 -> {
                activity.lifecycleScope.launch { activity.deleteChatTask() }
            }
            3 -> {
                activity.lifecycleScope.launch { UnblockUserJob(activity).invoke(this) }
            }
            else -> {
                activity.lifecycleScope.launch { BlockUserJob(activity).invoke(this) }
            }
        }
    }
}
