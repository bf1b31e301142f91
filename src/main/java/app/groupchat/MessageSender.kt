/*
 * Sends a group text message. It is first stored as an outgoing SENDING message addressed to the
 * group. Then the input is cleared, the group's timestamp is set to the send time, and only then
 * does AppUtils send the text.
 */
package app.groupchat

import app.compat.AppUtils
import model.DeliveryStatus
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.ui.groups.GroupChatActivity

/**
 * Stores an outgoing group message, clears the input, bumps the group's timestamp and sends it.
 */
internal class MessageSender(
    private val messageId: String,
    private val activity: GroupChatActivity,
    private val content: String,
    private val timestamp: Long
) {


    suspend fun run() {
        // The sender and chat ids come from the activity, so localPeerId and groupId must already
        // be set.
        val msgEntity = MessageEntity(
            msgId = messageId,
            chatId = activity.groupId,
            senderId = activity.localPeerId,
            recipientId = activity.groupId,
            text = content,
            timestamp = timestamp,
            isOutgoing = true,
            status = DeliveryStatus.SENDING,
            hopCount = 0
        )

        activity.database.messageDao().insert(msgEntity)
        activity.editMessage.text.clear()
        activity.database.groupDao().updateTimestamp(activity.groupId, timestamp)
        AppUtils.sendTextMessage(activity, messageId, activity.groupId, content)
    }

}
