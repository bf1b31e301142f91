/*
 * Answers a peer's chat-permission request from a dialog button. Action 0 grants permission for
 * userId, and any other action revokes it. Each runs in a coroutine tied to the activity's
 * lifecycle and ends with a confirming toast.
 */
package app.chat

import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.avatar.ChatPermissionHelper
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import kotlinx.coroutines.launch

class ChatPermissionAnswerListener(
    private val activity: ChatActivity,
    private val userId: String,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Branching uses the action fixed at construction and ignores the clicked index, so each
        // dialog button needs its own listener instance.
        when (action) {
            0 -> {
                activity.lifecycleScope.launch {
                    val helper = ChatPermissionHelper(activity, activity.settings)
                    helper.grantChatPermission(userId)
                    // The toast shows only after grantChatPermission returns; if that call throws,
                    // the coroutine ends without it.
                    Toast.makeText(activity, R.string.chat_permission_allowed, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Every action other than 0 lands here, so only 0 grants.
                activity.lifecycleScope.launch {
                    val helper = ChatPermissionHelper(activity, activity.settings)
                    helper.revokeChatPermission(userId)
                    Toast.makeText(activity, R.string.chat_permission_denied, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
