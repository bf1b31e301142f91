/*
 * Exposes the mesh peer and message tables to the UI as Room-backed flows, plus a few one-shot
 * suspend lookups. Most properties build a raw SQL query, wrap it in a query callable, and pass it
 * to CoroutinesRoom.createFlow along with the table it watches. The flow then runs the query again
 * each time that table is written. Only directPeersCount is turned into a StateFlow held in
 * viewModelScope. The suspend functions read once and return.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.peers.MessageQuery
import app.peers.PeerQueryCallable
import app.profile.PermissionRequestFlow
import hu.calvotra.data.db.MeshDatabase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.stateIn
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.data.entity.PeerEntity

class MeshChatViewModel(
    val database: MeshDatabase
) : ViewModel() {

    // Online direct peers from DB, strongest signal first
    val onlineDirectPeers =
        database.peerDao().let { peerDao ->
            val query = RoomSQLiteQuery.acquire("SELECT * FROM peers WHERE hopCount = 0 AND isOnline = 1 ORDER BY rssi DESC", 0)
            // Only the peers table is observed, so an RSSI or online-state change in any row
            // reruns this query.
            CoroutinesRoom.createFlow(peerDao.db, false, arrayOf("peers"), PeerQueryCallable(peerDao, query, 1) as Callable<List<PeerEntity>>)
        }

    // Gossip peers (multi-hop)
    val gossipPeers =
        database.peerDao().let { peerDao ->
            val query = RoomSQLiteQuery.acquire("SELECT * FROM peers WHERE hopCount > 0 ORDER BY hopCount ASC, lastSeen DESC", 0)
            CoroutinesRoom.createFlow(peerDao.db, false, arrayOf("peers"), PeerQueryCallable(peerDao, query, 2) as Callable<List<PeerEntity>>)
        }

    // Verified peers
    val verifiedPeers =
        database.peerDao().observeVerifiedPeers()

    // Direct peer counters
    val unverifiedDirectPeersCount =
        database.peerDao().let { peerDao ->
            val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM peers WHERE isOnline = 1 AND hopCount = 0 AND isVerified = 0", 0)
            // Counts online direct peers that are not yet verified, so it is always at most
            // directPeersCount.
            CoroutinesRoom.createFlow(peerDao.db, false, arrayOf("peers"), PeerQueryCallable(peerDao, query, 9) as Callable<Int>)
        }

    val directPeersCount =
        database.peerDao().let { peerDao ->
            val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM peers WHERE isOnline = 1 AND hopCount = 0", 0)
            // WhileSubscribed(5000) keeps the query running for five seconds after the last
            // collector leaves, so a quick resubscribe does not restart it; collectors see 0 until
            // the first result arrives.
            CoroutinesRoom.createFlow(peerDao.db, false, arrayOf("peers"), PeerQueryCallable(peerDao, query, 7) as Callable<Int>)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    // Distinct chat IDs ordered by most recent message
    val chatIds =
        database.messageDao().let { messageDao ->
            val query = RoomSQLiteQuery.acquire(
                "SELECT DISTINCT chatId FROM messages WHERE messageType IS NOT 'MESSAGE_DELETE' AND messageType IS NOT 'CHAT_PERMISSION_REQUEST' AND messageType IS NOT 'CHAT_PERMISSION_RESPONSE' ORDER BY (SELECT MAX(timestamp) FROM messages m2 WHERE m2.chatId = messages.chatId AND m2.messageType IS NOT 'MESSAGE_DELETE' AND m2.messageType IS NOT 'CHAT_PERMISSION_REQUEST' AND m2.messageType IS NOT 'CHAT_PERMISSION_RESPONSE') DESC",
                0
            )
            // Permission and delete messages are left out of both the row filter and the ordering
            // subquery. A chat whose only messages are of those types therefore never appears.
            // With IS NOT, a row whose messageType is NULL still counts.
            CoroutinesRoom.createFlow(messageDao.db, false, arrayOf("messages"), MessageQuery(messageDao, query, 3) as Callable<List<String>>)
        }

    // Incoming permission requests that have no response yet
    val pendingPermissionRequests =
        PermissionRequestFlow(
            database.messageDao().let { messageDao ->
                val query = RoomSQLiteQuery.acquire(
                    "\n        SELECT * FROM messages m\n        WHERE m.messageType = 'CHAT_PERMISSION_REQUEST'\n          AND m.isOutgoing = 0\n          AND NOT EXISTS (\n              SELECT 1 FROM messages r\n              WHERE r.chatId = m.chatId\n                AND r.messageType = 'CHAT_PERMISSION_RESPONSE'\n          )\n        ORDER BY m.timestamp DESC\n    ",
                    0
                )
                // Any CHAT_PERMISSION_RESPONSE in the same chat hides every incoming request
                // there, whichever side sent the response.
                CoroutinesRoom.createFlow(messageDao.db, false, arrayOf("messages"), MessageQuery(messageDao, query, 5))
            },
            this,
            3
        )

    suspend fun latestMessage(chatId: String) =
        database.messageDao().let { messageDao ->
            val query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE chatId = ? AND messageType IS NOT 'MESSAGE_DELETE' ORDER BY timestamp DESC LIMIT ?", 2)
            // Bind the chat ID and a limit of one message
            query.bindString(1, chatId)
            // The limit is bound as a parameter, so the query returns at most one row, the newest
            // by timestamp.
            query.bindLong(2, 1)
            // first() takes only the first emission of the flow and then stops collecting. It
            // yields null when the chat has no messages other than deletes, though permission
            // messages can still be returned.
            CoroutinesRoom.createFlow(messageDao.db, false, arrayOf("messages"), MessageQuery(messageDao, query, 1) as Callable<List<MessageEntity>>)
        }.first().firstOrNull()

    /**
     * Returns null when no peer row exists; otherwise returns displayName, or systemId when the
     * name is null.
     */
    suspend fun peerName(systemId: String): String? =
        database.peerDao().getBySystemId(systemId)?.let { it.displayName ?: it.systemId }

    /**
     * Comparing with == true maps a missing peer to false rather than null.
     */
    suspend fun isPeerVerified(systemId: String): Boolean =
        database.peerDao().getBySystemId(systemId)?.isVerified == true
}
