/*
 * Deletes the current chat. It gathers the IDs of its outgoing messages, runs a write task on the
 * message table, calls deleteMessage for each gathered ID, then confirms and closes the activity.
 */
package app.chat

import android.widget.Toast
import app.peers.MessageTask
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import androidx.room.CoroutinesRoom

suspend fun ChatActivity.deleteChatTask() {
    val dao = database.messageDao()
    // Outgoing IDs are collected before the write below, so they are still known afterwards.
    val outgoing = dao.getByChatId(chatId).filter { it.isOutgoing }
    val msgIds = outgoing.map { it.msgId }
    CoroutinesRoom.execute(dao.database, true, MessageTask(dao, chatId, 1))
    for (msgId in msgIds) {
        ChatActivity.deleteMessage(this, msgId)
    }
    Toast.makeText(this, R.string.chat_deleted, Toast.LENGTH_SHORT).show()
    // The activity closes once the chat's messages are gone.
    finish()
}
