package app.groupchat

import hu.calvotra.ui.groups.GroupChatActivity

/**
 * Removes the group and its messages locally, then closes the chat.
 */
internal class DissolveGroupTask(
    private val activity: GroupChatActivity
) {


    suspend fun run() {
        val groupId = activity.groupId
        activity.database.messageDao().deleteByChatId(groupId)
        activity.database.groupDao().deleteById(groupId)
        activity.finish()
    }


}
