/*
 * Deletes one message by running a write task for its msgId. Only outgoing messages also get a
 * deleteMessage call, and a toast confirms.
 */
package app.chat

import android.widget.Toast
import app.peers.MessageTask
import hu.calvotra.R
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.ui.chat.ChatActivity
import androidx.room.CoroutinesRoom

suspend fun ChatActivity.deleteMessageTask(message: MessageEntity) {
    val dao = database.messageDao()
    CoroutinesRoom.execute(dao.database, true, MessageTask(dao, message.msgId, 0))
    // Incoming messages skip this call, matching the chat-wide deletion, which also passes only
    // outgoing IDs.
    if (message.isOutgoing) {
        ChatActivity.deleteMessage(this, message.msgId)
    }
    Toast.makeText(this, R.string.chat_message_deleted, Toast.LENGTH_SHORT).show()
}
