/*
 * Binds one MessageEntity to the 18 placeholders of an INSERT OR REPLACE into the messages table.
 * Room's EntityInsertionAdapter takes the SQL from createQuery, acquires a statement and calls
 * bind once per entity before executing it. Placeholder n receives the nth column of the list, and
 * MessageQuery reads rows back with the same encodings.
 */
package app.peers

import hu.calvotra.data.entity.MessageEntity
import androidx.room.RoomDatabase
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

class MessageInsertAdapter(
  @JvmField val dao: MessageDao,
  database: RoomDatabase,
) : EntityInsertionAdapter<MessageEntity>(database) {
  /**
   * OR REPLACE makes SQLite delete any existing row that clashes on a unique or primary key and
   * insert this one. Saving an entity whose key is already stored therefore overwrites that row
   * instead of failing.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `messages` (`msgId`,`chatId`,`senderId`,`recipientId`,`text`,`smilies`,`timestamp`,`isOutgoing`,`status`,`hopCount`,`gpsLat`,`gpsLon`,`replyTo`,`audioPath`,`audioDuration`,`isSystemMessage`,`messageType`,`deliveredAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SupportSQLiteStatement?, entity: MessageEntity) {
    // Room hands the statement it acquired, never null.
    checkNotNull(statement)
    statement.bindString(1, entity.msgId)
    statement.bindString(2, entity.chatId)
    statement.bindString(3, entity.senderId)
    statement.bindString(4, entity.recipientId)
    statement.bindString(5, entity.text)
    statement.bindString(6, entity.smilies)
    statement.bindLong(7, entity.timestamp)
    val _tmp: Int = if (entity.isOutgoing) 1 else 0
    statement.bindLong(8, _tmp.toLong())
    // status is stored as the enum constant's name, which MessageQuery turns back into a
    // DeliveryStatus with valueOf.
    statement.bindString(9, entity.status.name)
    statement.bindLong(10, entity.hopCount.toLong())
    val _tmpGpsLat: Double? = entity.gpsLat
    // A null field is bound as SQL NULL rather than a default value, so readers can tell it apart
    // with isNull; the same pattern covers placeholders 12, 13, 14, 17 and 18.
    if (_tmpGpsLat == null) {
      statement.bindNull(11)
    } else {
      statement.bindDouble(11, _tmpGpsLat)
    }
    val _tmpGpsLon: Double? = entity.gpsLon
    if (_tmpGpsLon == null) {
      statement.bindNull(12)
    } else {
      statement.bindDouble(12, _tmpGpsLon)
    }
    val _tmpReplyTo: String? = entity.replyTo
    if (_tmpReplyTo == null) {
      statement.bindNull(13)
    } else {
      statement.bindString(13, _tmpReplyTo)
    }
    val _tmpAudioPath: String? = entity.audioPath
    if (_tmpAudioPath == null) {
      statement.bindNull(14)
    } else {
      statement.bindString(14, _tmpAudioPath)
    }
    statement.bindLong(15, entity.audioDuration.toLong())
    val _tmp_1: Int = if (entity.isSystemMessage) 1 else 0
    statement.bindLong(16, _tmp_1.toLong())
    val _tmpMessageType: String? = entity.messageType
    if (_tmpMessageType == null) {
      statement.bindNull(17)
    } else {
      statement.bindString(17, _tmpMessageType)
    }
    val _tmpDeliveredAt: Long? = entity.deliveredAt
    if (_tmpDeliveredAt == null) {
      statement.bindNull(18)
    } else {
      statement.bindLong(18, _tmpDeliveredAt)
    }
  }
}
