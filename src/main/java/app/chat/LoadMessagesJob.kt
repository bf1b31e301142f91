package app.chat

import app.peers.MessageQuery
import hu.calvotra.ui.chat.ChatActivity
import kotlinx.coroutines.CoroutineScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

class LoadMessagesJob(private val chatActivity: ChatActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val userDao = chatActivity.database.messageDao()
        val chatId = chatActivity.chatId
        // MESSAGE_DELETE rows are excluded in SQL (rows without a type stay), and ascending
        // timestamps put the newest message at the final index the collector uses.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE chatId = ? AND IFNULL(messageType, '') != 'MESSAGE_DELETE' ORDER BY timestamp ASC", 1)
        query.bindString(1, chatId)
        val tables = arrayOf("messages")
        val messageQuery = MessageQuery(userDao, query, 0)
        CoroutinesRoom.createFlow(userDao.database, false, tables, messageQuery).collect(ChatStateCollector(0, chatActivity))
    }
}
