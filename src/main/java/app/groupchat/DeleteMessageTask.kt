package app.groupchat

import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.ui.groups.GroupChatActivity

/**
 * Deletes a single message from the local database.
 */
internal class DeleteMessageTask(
    private val activity: GroupChatActivity,
    private val message: MessageEntity
) {


    suspend fun run() {
        activity.database.messageDao().deleteById(message.msgId)
    }


}
