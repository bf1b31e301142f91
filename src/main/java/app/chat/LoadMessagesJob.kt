package app.chat

import app.peers.MessageQuery
import hu.calvotra.ui.chat.ChatActivity
import kotlinx.coroutines.CoroutineScope
import u0.B_2
import u0.C_2
import u0.h_2

class LoadMessagesJob(private val chatActivity: ChatActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val userDao = chatActivity.database.getUserDao()
        val chatId = chatActivity.chatId
        // MESSAGE_DELETE rows are excluded in SQL, and ascending timestamps put the newest message
        // at the final index the collector uses.
        val query = C_2.a(1, "SELECT * FROM messages WHERE chatId = ? AND messageType != 'MESSAGE_DELETE' ORDER BY timestamp ASC")
        query.c(1, chatId)
        val tables = arrayOf("messages")
        val messageQuery = MessageQuery(userDao, query, 0)
        h_2.a(userDao.database as B_2, tables, messageQuery).collect(ChatStateCollector(0, chatActivity))
    }
}
