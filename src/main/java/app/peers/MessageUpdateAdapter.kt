package app.peers

import hu.calvotra.data.entity.MessageEntity
import u0.B_2
import u0.k_2
import z0.j

class MessageUpdateAdapter(
  @JvmField val dao: MessageDaoImpl,
  database: B_2,
) : k_2(database, 0) {
  /**
   * OR ABORT means a constraint violation aborts this statement and undoes its changes. A msgId
   * with no matching row updates nothing.
   */
  public override fun l(): String =
      "UPDATE OR ABORT `messages` SET `msgId` = ?,`chatId` = ?,`senderId` = ?,`recipientId` = ?,`text` = ?,`smilies` = ?,`timestamp` = ?,`isOutgoing` = ?,`status` = ?,`hopCount` = ?,`gpsLat` = ?,`gpsLon` = ?,`replyTo` = ?,`audioPath` = ?,`audioDuration` = ?,`isSystemMessage` = ?,`messageType` = ?,`deliveredAt` = ? WHERE `msgId` = ?"

  public override fun p(statement: j, o: Any?) {
    val entity = o as MessageEntity
    statement.c(1, entity.msgId)
    statement.c(2, entity.chatId)
    statement.c(3, entity.senderId)
    statement.c(4, entity.recipientId)
    statement.c(5, entity.text)
    statement.c(6, entity.smilies)
    statement.d(7, entity.timestamp)
    // The flag is written as 1 or 0, matching readers that treat any nonzero value as true.
    val _tmp: Int = if (entity.isOutgoing) 1 else 0
    statement.d(8, _tmp.toLong())
    statement.c(9, entity.status.name)
    statement.d(10, entity.hopCount.toLong())
    val _tmpGpsLat: Double? = entity.gpsLat
    if (_tmpGpsLat == null) {
      statement.h(11)
    } else {
      statement.i(11, _tmpGpsLat)
    }
    val _tmpGpsLon: Double? = entity.gpsLon
    if (_tmpGpsLon == null) {
      statement.h(12)
    } else {
      statement.i(12, _tmpGpsLon)
    }
    val _tmpReplyTo: String? = entity.replyTo
    if (_tmpReplyTo == null) {
      statement.h(13)
    } else {
      statement.c(13, _tmpReplyTo)
    }
    val _tmpAudioPath: String? = entity.audioPath
    if (_tmpAudioPath == null) {
      statement.h(14)
    } else {
      statement.c(14, _tmpAudioPath)
    }
    statement.d(15, entity.audioDuration.toLong())
    val _tmp_1: Int = if (entity.isSystemMessage) 1 else 0
    statement.d(16, _tmp_1.toLong())
    val _tmpMessageType: String? = entity.messageType
    if (_tmpMessageType == null) {
      statement.h(17)
    } else {
      statement.c(17, _tmpMessageType)
    }
    val _tmpDeliveredAt: Long? = entity.deliveredAt
    if (_tmpDeliveredAt == null) {
      statement.h(18)
    } else {
      statement.d(18, _tmpDeliveredAt)
    }
    // The WHERE key takes the same msgId bound at index 1. The row is found by the entity's own
    // id, so this update never changes a message's id.
    statement.c(19, entity.msgId)
  }
}
