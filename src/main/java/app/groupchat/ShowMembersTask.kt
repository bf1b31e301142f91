/*
 * Builds the member list from message history. Each distinct sender of stored group messages is
 * kept, except the local peer and flagged peers. The result is shown in a dialog whose item taps
 * go to DialogOptionListener, with ids and labels in matching order.
 */
package app.groupchat

import android.app.AlertDialog
import android.widget.Toast
import hu.calvotra.R
import hu.calvotra.ui.groups.GroupChatActivity

/**
 * Lists the group's other, unflagged senders in a dialog.
 */
internal class ShowMembersTask(
    private val activity: GroupChatActivity
) {


    suspend fun run() {
        val allMessages = activity.database.messageDao().getByChatId(activity.groupId)
        // Only peers who have sent a message in this chat count as members, and distinct keeps
        // each sender once.
        val senders = allMessages.map { it.senderId }.distinct().filter { it != activity.localPeerId }

        val activeSenders = mutableListOf<String>()
        for (senderId in senders) {
            if (GroupChatActivity.isPeerFlagged(activity, senderId)) {
                continue
            }
            activeSenders.add(senderId)
        }
        // With no senders left, a toast is shown instead of an empty dialog.
        if (activeSenders.isEmpty()) {
            Toast.makeText(activity, R.string.no_members_yet, Toast.LENGTH_SHORT).show()
            return
        }
        // Known peers are shown by name, unknown ones by a shortened id
        val items = activeSenders.map { peerId ->
            activity.database.peerDao().getBySystemId(peerId)?.displayName ?: peerId.take(16)
        }.toTypedArray()
        AlertDialog.Builder(activity)
            .setTitle(R.string.group_members_title)
            .setItems(items, DialogOptionListener(activeSenders, activity, items))
            .setNegativeButton(R.string.action_close, null)
            .show()
    }

}
