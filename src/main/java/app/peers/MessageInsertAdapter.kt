package app.peers

import hu.calvotra.data.entity.MessageEntity
import u0.B_2
import u0.k_2
import z0.j

class MessageInsertAdapter(
  @JvmField val dao: MessageDaoImpl,
  database: B_2,
) : k_2(database, 1) {
  /**
   * On a uniqueness conflict SQLite deletes the existing row and inserts this one, so every column
   * is overwritten rather than merged. Placeholders bind in column-list order, 1 to 18.
   */
  public override fun l(): String =
      "INSERT OR REPLACE INTO `messages` (`msgId`,`chatId`,`senderId`,`recipientId`,`text`,`smilies`,`timestamp`,`isOutgoing`,`status`,`hopCount`,`gpsLat`,`gpsLon`,`replyTo`,`audioPath`,`audioDuration`,`isSystemMessage`,`messageType`,`deliveredAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun p(statement: j, o: Any?) {
    val entity = o as MessageEntity
    statement.c(1, entity.msgId)
    statement.c(2, entity.chatId)
    statement.c(3, entity.senderId)
    statement.c(4, entity.recipientId)
    statement.c(5, entity.text)
    statement.c(6, entity.smilies)
    statement.d(7, entity.timestamp)
    val _tmp: Int = if (entity.isOutgoing) 1 else 0
    statement.d(8, _tmp.toLong())
    // Status is stored as the constant's name, which readers parse with valueOf. Renaming a
    // constant leaves older rows unreadable.
    statement.c(9, entity.status.name)
    statement.d(10, entity.hopCount.toLong())
    val _tmpGpsLat: Double? = entity.gpsLat
    // Nulls are bound as SQL NULL, so readers that check isNull get null back instead of a
    // default.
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
  }
}
