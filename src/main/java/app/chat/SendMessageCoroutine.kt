package app.chat

import app.compat.AppUtils
import model.DeliveryStatus
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.ui.chat.ChatActivity

/**
 * Stores the outgoing text as a SENDING message under the user's display name, empties the input
 * field, and then passes the message to AppUtils.sendTextMessage. The message is in the database
 * before the send call is made.
 */
internal suspend fun sendMessageCoroutine(
    activity: ChatActivity,
    messageId: String,
    text: String,
    timestamp: Long
) {
    // With no display name set, the sender is stored as "unknown".
    val nickname = activity.settings.getDisplayName() ?: "unknown"
    val entity = MessageEntity(
        messageId,
        activity.chatId,
        nickname,
        activity.chatId,
        text,
        "",
        timestamp,
        true,
        DeliveryStatus.SENDING,
        0,
        null
    )
    activity.database.messageDao().insert(entity)
    // Clearing the text fires SendButtonTextWatcher, which disables Send until new text is typed.
    activity.editMessage.text.clear()

    AppUtils.sendTextMessage(activity, messageId, activity.chatId, text)
}
