package app.avatar

import android.content.Context
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.StoreForwardEntity
import model.DeliveryStatus

/**
 * A mesh üzenettára: a Room DAO-k egy helyen (peerek, üzenetek, store-and-forward, blokkoltak).
 */
class MessageStore(context: Context) {
    val db = MeshDatabase.getInstance(context)
    val peerDao = db.peerDao()
    val messageDao = db.messageDao()
    val storeForwardDao = db.storeForwardDao()
    val blockedUsersDao = db.blockedUserDao()

    /** Store-and-forward bejegyzés mentése. */
    suspend fun insert(entry: StoreForwardEntity) = storeForwardDao.insert(entry)

    /** Store-and-forward bejegyzés törlése msgId szerint. */
    suspend fun delete(msgId: String) = storeForwardDao.delete(msgId)

    /** A peer verified by SMS: its isVerified is set. */
    suspend fun markVerified(systemId: String) = peerDao.markVerified(systemId)

    suspend fun markDeliveredByMsgId(msgId: String) =
        messageDao.markDelivered(msgId, System.currentTimeMillis())

    suspend fun updateDeliveryStatus(msgId: String, status: DeliveryStatus, timestamp: Long) {
        if (status == DeliveryStatus.DELIVERED) messageDao.markDelivered(msgId, timestamp)
        else messageDao.updateStatus(msgId, status)
    }
}
