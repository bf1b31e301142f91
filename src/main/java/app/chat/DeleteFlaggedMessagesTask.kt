package app.chat

import android.widget.Toast
import app.peers.MessageTask
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import androidx.room.CoroutinesRoom

suspend fun ChatActivity.deleteFlaggedMessagesTask() {
    val dao = database.messageDao()
    val outgoing = dao.getByChatId(chatId).filter { it.isOutgoing }
    // Message ids are collected before the database task runs, so the loop below never depends on
    // rows that task may change.
    val msgIds = outgoing.map { it.msgId }
    val deleteDao = database.messageDao()
    CoroutinesRoom.execute(deleteDao.database, true, MessageTask(deleteDao, chatId, 1))
    for (msgId in msgIds) {
        ChatActivity.deleteMessage(this, msgId)
    }
    Toast.makeText(this, R.string.chat_deleted, Toast.LENGTH_SHORT).show()
    // The activity closes once the flagged messages are gone.
    finish()
}
