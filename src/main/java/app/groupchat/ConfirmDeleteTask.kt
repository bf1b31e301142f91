/*
 * Gates deleting a group message for everyone. Two permission checks run in order, and a failed
 * check shows a toast and stops. Only when both pass is a confirmation dialog shown, with its
 * delete button handled by DialogClickListener with code 3.
 */
package app.groupchat

import android.app.AlertDialog
import android.widget.Toast
import app.chat.DialogClickListener
import hu.calvotra.R
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.ui.groups.GroupChatActivity

/**
 * Checks whether the message may be deleted and asks for confirmation.
 */
internal class ConfirmDeleteTask(
    private val activity: GroupChatActivity,
    private val message: MessageEntity
) {


    suspend fun run() {
        val senderFlagged = GroupChatActivity.isPeerFlagged(activity, message.senderId)
        val selfFlagged = GroupChatActivity.isPeerFlagged(activity, activity.localPeerId)
        // A flagged sender's message is refused unless the local peer is flagged too.
        if (senderFlagged && !selfFlagged) {
            Toast.makeText(activity, R.string.flagged_cannot_delete_others, Toast.LENGTH_SHORT).show()
            return
        }
        // Non-owners may delete only their own messages.
        if (!activity.isOwner && message.senderId != activity.localPeerId) {
            Toast.makeText(activity, R.string.admin_cannot_delete_others, Toast.LENGTH_SHORT).show()
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.delete_for_everyone)
            .setMessage(R.string.delete_for_everyone_desc)
            .setPositiveButton(R.string.action_delete, DialogClickListener(3, activity, message))
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }


}
