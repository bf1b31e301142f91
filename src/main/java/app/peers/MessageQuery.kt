/*
 * Runs a prepared RoomSQLiteQuery against the DAO's database and turns the cursor into a value
 * shaped by kind: a list of MessageEntity for kinds 0, 1, 2 and every value reaching the else
 * branch, a list of strings for kind 3, and one MessageEntity or null for kind 4. Each branch
 * opens the cursor through Room's query helper, resolves column positions by name once, maps rows
 * field by field and closes the cursor in finally. call and finalize both switch on kind to decide
 * who releases the query, so the two must change together.
 */
package app.peers

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import hu.calvotra.data.entity.MessageEntity
import java.util.concurrent.Callable
import model.DeliveryStatus
import androidx.room.RoomSQLiteQuery

// Runs one of the DAO's message queries; [kind] selects how the rows are read.
// Kinds 2 and 4 release the query right after reading it, kinds 0, 1, 3 and 5 release it in finalize().
class MessageQuery(
  @JvmField val dao: MessageDao,
  @JvmField val query: RoomSQLiteQuery,
  @JvmField val kind: Int,
) : Callable<Any?> {

  /**
   * The declared type is Any?, so the caller has to cast the result to the shape that matches the
   * kind it built this object with; a mismatched cast fails at the caller, not here. Exceptions
   * from the query, a column lookup or the enum conversion leave call only after the finally
   * blocks have closed the cursor.
   */
  public override fun call(): Any? {
    when (kind) {
      0 -> {
        // Room's query helper runs the statement on dao.db. false asks it not to copy the cursor's
        // rows before returning the cursor, and null passes no cancellation signal, so nothing
        // outside can cancel the query once it starts.
        val cursor: Cursor = query(dao.db, query, false, null)
        return try {
          // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow
          // throws IllegalArgumentException when a name is absent, so a DAO query that does not
          // select all 18 entity columns fails here, before any row is read.
          val _columnIndexOfMsgId: Int = getColumnIndexOrThrow(cursor, "msgId")
          val _columnIndexOfChatId: Int = getColumnIndexOrThrow(cursor, "chatId")
          val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(cursor, "senderId")
          val _columnIndexOfRecipientId: Int = getColumnIndexOrThrow(cursor, "recipientId")
          val _columnIndexOfText: Int = getColumnIndexOrThrow(cursor, "text")
          val _columnIndexOfSmilies: Int = getColumnIndexOrThrow(cursor, "smilies")
          val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(cursor, "timestamp")
          val _columnIndexOfIsOutgoing: Int = getColumnIndexOrThrow(cursor, "isOutgoing")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(cursor, "status")
          val _columnIndexOfHopCount: Int = getColumnIndexOrThrow(cursor, "hopCount")
          val _columnIndexOfGpsLat: Int = getColumnIndexOrThrow(cursor, "gpsLat")
          val _columnIndexOfGpsLon: Int = getColumnIndexOrThrow(cursor, "gpsLon")
          val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(cursor, "replyTo")
          val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(cursor, "audioPath")
          val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(cursor, "audioDuration")
          val _columnIndexOfIsSystemMessage: Int = getColumnIndexOrThrow(cursor, "isSystemMessage")
          val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(cursor, "messageType")
          val _columnIndexOfDeliveredAt: Int = getColumnIndexOrThrow(cursor, "deliveredAt")
          // Capacity comes from cursor.count so the list does not regrow; when no rows match,
          // count is 0 and the branch returns an empty list, never null.
          val _result = ArrayList<MessageEntity>(cursor.count)
          // The cursor starts before the first row, so moveToNext visits every row exactly once in
          // the order the SQL produced them and returns false after the last.
          while (cursor.moveToNext()) {
            val _tmpMsgId = cursor.getString(_columnIndexOfMsgId)
            val _tmpChatId = cursor.getString(_columnIndexOfChatId)
            val _tmpSenderId = cursor.getString(_columnIndexOfSenderId)
            val _tmpRecipientId = cursor.getString(_columnIndexOfRecipientId)
            val _tmpText = cursor.getString(_columnIndexOfText)
            val _tmpSmilies = cursor.getString(_columnIndexOfSmilies)
            val _tmpTimestamp: Long = cursor.getLong(_columnIndexOfTimestamp)
            // SQLite has no boolean type: the adapters store true as 1 and false as 0, and any
            // nonzero integer reads back as true here.
            val _tmpIsOutgoing: Boolean = cursor.getInt(_columnIndexOfIsOutgoing) != 0
            // The column holds an enum constant name written by the insert and update adapters.
            // valueOf throws IllegalArgumentException when the stored text matches no
            // DeliveryStatus constant, for example after one is renamed, and that aborts the whole
            // call.
            val _tmpStatus: DeliveryStatus = DeliveryStatus.valueOf(cursor.getString(_columnIndexOfStatus))
            // hopCount is written as an Int widened to long by the adapters and read back with
            // getInt, so any Int value round-trips unchanged.
            val _tmpHopCount: Int = cursor.getInt(_columnIndexOfHopCount)
            // isNull is checked first because getDouble cannot report SQL NULL and would yield a
            // plain number. A missing coordinate would then look like a real one; the same check
            // guards every other nullable column below.
            val _tmpGpsLat: Double? =
                if (cursor.isNull(_columnIndexOfGpsLat)) null else cursor.getDouble(_columnIndexOfGpsLat)
            val _tmpGpsLon: Double? =
                if (cursor.isNull(_columnIndexOfGpsLon)) null else cursor.getDouble(_columnIndexOfGpsLon)
            val _tmpReplyTo: String? =
                if (cursor.isNull(_columnIndexOfReplyTo)) null else cursor.getString(_columnIndexOfReplyTo)
            val _tmpAudioPath: String? =
                if (cursor.isNull(_columnIndexOfAudioPath)) null else cursor.getString(_columnIndexOfAudioPath)
            val _tmpAudioDuration: Int = cursor.getInt(_columnIndexOfAudioDuration)
            val _tmpIsSystemMessage: Boolean = cursor.getInt(_columnIndexOfIsSystemMessage) != 0
            val _tmpMessageType: String? =
                if (cursor.isNull(_columnIndexOfMessageType)) null else cursor.getString(_columnIndexOfMessageType)
            // deliveredAt keeps NULL as null rather than 0, so a message with no delivery time
            // stays distinct from one whose stored time is 0.
            val _tmpDeliveredAt: Long? =
                if (cursor.isNull(_columnIndexOfDeliveredAt)) null else cursor.getLong(_columnIndexOfDeliveredAt)
            // Arguments are positional, in the same order as the column list. Six of them are
            // consecutive strings, so swapping two same-typed parameters of MessageEntity's
            // constructor would still compile but put values into the wrong fields.
            _result.add(MessageEntity(_tmpMsgId,_tmpChatId,_tmpSenderId,_tmpRecipientId,_tmpText,_tmpSmilies,_tmpTimestamp,_tmpIsOutgoing,_tmpStatus,_tmpHopCount,_tmpGpsLat,_tmpGpsLon,_tmpReplyTo,_tmpAudioPath,_tmpAudioDuration,_tmpIsSystemMessage,_tmpMessageType,_tmpDeliveredAt))
          }
          // The list is the value of the try expression; the finally block below still closes the
          // cursor before call returns it.
          _result
        } finally {
          // Closing in finally frees the cursor even when a column lookup or the status conversion
          // throws partway through the rows.
          cursor.close()
        }
      }
      // Reads and maps rows exactly as kind 0 does; which messages come back depends only on the
      // SQL and bindings the DAO put into query.
      1 -> {
        val cursor: Cursor = query(dao.db, query, false, null)
        return try {
          val _columnIndexOfMsgId: Int = getColumnIndexOrThrow(cursor, "msgId")
          val _columnIndexOfChatId: Int = getColumnIndexOrThrow(cursor, "chatId")
          val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(cursor, "senderId")
          val _columnIndexOfRecipientId: Int = getColumnIndexOrThrow(cursor, "recipientId")
          val _columnIndexOfText: Int = getColumnIndexOrThrow(cursor, "text")
          val _columnIndexOfSmilies: Int = getColumnIndexOrThrow(cursor, "smilies")
          val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(cursor, "timestamp")
          val _columnIndexOfIsOutgoing: Int = getColumnIndexOrThrow(cursor, "isOutgoing")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(cursor, "status")
          val _columnIndexOfHopCount: Int = getColumnIndexOrThrow(cursor, "hopCount")
          val _columnIndexOfGpsLat: Int = getColumnIndexOrThrow(cursor, "gpsLat")
          val _columnIndexOfGpsLon: Int = getColumnIndexOrThrow(cursor, "gpsLon")
          val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(cursor, "replyTo")
          val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(cursor, "audioPath")
          val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(cursor, "audioDuration")
          val _columnIndexOfIsSystemMessage: Int = getColumnIndexOrThrow(cursor, "isSystemMessage")
          val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(cursor, "messageType")
          val _columnIndexOfDeliveredAt: Int = getColumnIndexOrThrow(cursor, "deliveredAt")
          val _result = ArrayList<MessageEntity>(cursor.count)
          while (cursor.moveToNext()) {
            val _tmpMsgId = cursor.getString(_columnIndexOfMsgId)
            val _tmpChatId = cursor.getString(_columnIndexOfChatId)
            val _tmpSenderId = cursor.getString(_columnIndexOfSenderId)
            val _tmpRecipientId = cursor.getString(_columnIndexOfRecipientId)
            val _tmpText = cursor.getString(_columnIndexOfText)
            val _tmpSmilies = cursor.getString(_columnIndexOfSmilies)
            val _tmpTimestamp: Long = cursor.getLong(_columnIndexOfTimestamp)
            val _tmpIsOutgoing: Boolean = cursor.getInt(_columnIndexOfIsOutgoing) != 0
            val _tmpStatus: DeliveryStatus = DeliveryStatus.valueOf(cursor.getString(_columnIndexOfStatus))
            val _tmpHopCount: Int = cursor.getInt(_columnIndexOfHopCount)
            val _tmpGpsLat: Double? =
                if (cursor.isNull(_columnIndexOfGpsLat)) null else cursor.getDouble(_columnIndexOfGpsLat)
            val _tmpGpsLon: Double? =
                if (cursor.isNull(_columnIndexOfGpsLon)) null else cursor.getDouble(_columnIndexOfGpsLon)
            val _tmpReplyTo: String? =
                if (cursor.isNull(_columnIndexOfReplyTo)) null else cursor.getString(_columnIndexOfReplyTo)
            val _tmpAudioPath: String? =
                if (cursor.isNull(_columnIndexOfAudioPath)) null else cursor.getString(_columnIndexOfAudioPath)
            val _tmpAudioDuration: Int = cursor.getInt(_columnIndexOfAudioDuration)
            val _tmpIsSystemMessage: Boolean = cursor.getInt(_columnIndexOfIsSystemMessage) != 0
            val _tmpMessageType: String? =
                if (cursor.isNull(_columnIndexOfMessageType)) null else cursor.getString(_columnIndexOfMessageType)
            val _tmpDeliveredAt: Long? =
                if (cursor.isNull(_columnIndexOfDeliveredAt)) null else cursor.getLong(_columnIndexOfDeliveredAt)
            _result.add(MessageEntity(_tmpMsgId,_tmpChatId,_tmpSenderId,_tmpRecipientId,_tmpText,_tmpSmilies,_tmpTimestamp,_tmpIsOutgoing,_tmpStatus,_tmpHopCount,_tmpGpsLat,_tmpGpsLon,_tmpReplyTo,_tmpAudioPath,_tmpAudioDuration,_tmpIsSystemMessage,_tmpMessageType,_tmpDeliveredAt))
          }
          _result
        } finally {
          cursor.close()
        }
      }
      // Same row mapping as kind 0, but this branch also releases the query once reading ends, so
      // an instance built with kind 2 is meant to be called once.
      2 -> {
        // database is only dao.db held in a local; it is passed to the query helper the same way
        // the other branches pass dao.db directly.
        val database = dao.db
        val cursor: Cursor = query(database, query, false, null)
        return try {
          val _columnIndexOfMsgId: Int = getColumnIndexOrThrow(cursor, "msgId")
          val _columnIndexOfChatId: Int = getColumnIndexOrThrow(cursor, "chatId")
          val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(cursor, "senderId")
          val _columnIndexOfRecipientId: Int = getColumnIndexOrThrow(cursor, "recipientId")
          val _columnIndexOfText: Int = getColumnIndexOrThrow(cursor, "text")
          val _columnIndexOfSmilies: Int = getColumnIndexOrThrow(cursor, "smilies")
          val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(cursor, "timestamp")
          val _columnIndexOfIsOutgoing: Int = getColumnIndexOrThrow(cursor, "isOutgoing")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(cursor, "status")
          val _columnIndexOfHopCount: Int = getColumnIndexOrThrow(cursor, "hopCount")
          val _columnIndexOfGpsLat: Int = getColumnIndexOrThrow(cursor, "gpsLat")
          val _columnIndexOfGpsLon: Int = getColumnIndexOrThrow(cursor, "gpsLon")
          val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(cursor, "replyTo")
          val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(cursor, "audioPath")
          val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(cursor, "audioDuration")
          val _columnIndexOfIsSystemMessage: Int = getColumnIndexOrThrow(cursor, "isSystemMessage")
          val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(cursor, "messageType")
          val _columnIndexOfDeliveredAt: Int = getColumnIndexOrThrow(cursor, "deliveredAt")
          val _result = ArrayList<MessageEntity>(cursor.count)
          while (cursor.moveToNext()) {
            val _tmpMsgId = cursor.getString(_columnIndexOfMsgId)
            val _tmpChatId = cursor.getString(_columnIndexOfChatId)
            val _tmpSenderId = cursor.getString(_columnIndexOfSenderId)
            val _tmpRecipientId = cursor.getString(_columnIndexOfRecipientId)
            val _tmpText = cursor.getString(_columnIndexOfText)
            val _tmpSmilies = cursor.getString(_columnIndexOfSmilies)
            val _tmpTimestamp: Long = cursor.getLong(_columnIndexOfTimestamp)
            val _tmpIsOutgoing: Boolean = cursor.getInt(_columnIndexOfIsOutgoing) != 0
            val _tmpStatus: DeliveryStatus = DeliveryStatus.valueOf(cursor.getString(_columnIndexOfStatus))
            val _tmpHopCount: Int = cursor.getInt(_columnIndexOfHopCount)
            val _tmpGpsLat: Double? =
                if (cursor.isNull(_columnIndexOfGpsLat)) null else cursor.getDouble(_columnIndexOfGpsLat)
            val _tmpGpsLon: Double? =
                if (cursor.isNull(_columnIndexOfGpsLon)) null else cursor.getDouble(_columnIndexOfGpsLon)
            val _tmpReplyTo: String? =
                if (cursor.isNull(_columnIndexOfReplyTo)) null else cursor.getString(_columnIndexOfReplyTo)
            val _tmpAudioPath: String? =
                if (cursor.isNull(_columnIndexOfAudioPath)) null else cursor.getString(_columnIndexOfAudioPath)
            val _tmpAudioDuration: Int = cursor.getInt(_columnIndexOfAudioDuration)
            val _tmpIsSystemMessage: Boolean = cursor.getInt(_columnIndexOfIsSystemMessage) != 0
            val _tmpMessageType: String? =
                if (cursor.isNull(_columnIndexOfMessageType)) null else cursor.getString(_columnIndexOfMessageType)
            val _tmpDeliveredAt: Long? =
                if (cursor.isNull(_columnIndexOfDeliveredAt)) null else cursor.getLong(_columnIndexOfDeliveredAt)
            _result.add(MessageEntity(_tmpMsgId,_tmpChatId,_tmpSenderId,_tmpRecipientId,_tmpText,_tmpSmilies,_tmpTimestamp,_tmpIsOutgoing,_tmpStatus,_tmpHopCount,_tmpGpsLat,_tmpGpsLon,_tmpReplyTo,_tmpAudioPath,_tmpAudioDuration,_tmpIsSystemMessage,_tmpMessageType,_tmpDeliveredAt))
          }
          _result
        } finally {
          cursor.close()
          // release hands the RoomSQLiteQuery back to Room's shared pool, where it can be acquired
          // and rebound for another query. It runs after cursor.close so the cursor is done with
          // it first, and a second call on this instance would execute a query object it no longer
          // owns.
          query.release()
        }
      }
      // Reads only column 0 by position, not by name, so the result is whatever the SQL selects
      // first, one entry per row, with repeated values kept as separate entries.
      3 -> {
        val cursor: Cursor = query(dao.db, query, false, null)
        return try {
          // Sized from the row count; an empty result gives an empty list rather than null.
          val _result = ArrayList<String?>(cursor.count)
          while (cursor.moveToNext()) {
            // No getColumnIndexOrThrow check runs here, so a query whose first column is not the
            // intended one still succeeds and returns those values.
            _result.add(cursor.getString(0))
          }
          _result
        } finally {
          cursor.close()
        }
      }
      // Expects at most one message: only the first row is mapped, and the query is released
      // afterwards as in kind 2.
      4 -> {
        val database = dao.db
        val cursor: Cursor = query(database, query, false, null)
        return try {
          // These lookups run before moveToFirst, so a missing column throws even when no row
          // matches.
          val _columnIndexOfMsgId: Int = getColumnIndexOrThrow(cursor, "msgId")
          val _columnIndexOfChatId: Int = getColumnIndexOrThrow(cursor, "chatId")
          val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(cursor, "senderId")
          val _columnIndexOfRecipientId: Int = getColumnIndexOrThrow(cursor, "recipientId")
          val _columnIndexOfText: Int = getColumnIndexOrThrow(cursor, "text")
          val _columnIndexOfSmilies: Int = getColumnIndexOrThrow(cursor, "smilies")
          val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(cursor, "timestamp")
          val _columnIndexOfIsOutgoing: Int = getColumnIndexOrThrow(cursor, "isOutgoing")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(cursor, "status")
          val _columnIndexOfHopCount: Int = getColumnIndexOrThrow(cursor, "hopCount")
          val _columnIndexOfGpsLat: Int = getColumnIndexOrThrow(cursor, "gpsLat")
          val _columnIndexOfGpsLon: Int = getColumnIndexOrThrow(cursor, "gpsLon")
          val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(cursor, "replyTo")
          val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(cursor, "audioPath")
          val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(cursor, "audioDuration")
          val _columnIndexOfIsSystemMessage: Int = getColumnIndexOrThrow(cursor, "isSystemMessage")
          val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(cursor, "messageType")
          val _columnIndexOfDeliveredAt: Int = getColumnIndexOrThrow(cursor, "deliveredAt")
          // Stays null when the cursor is empty, which is how the caller learns that no message
          // matched.
          var _result: MessageEntity? = null
          // moveToFirst returns false on an empty cursor; otherwise only the first row is read, so
          // if the SQL returns three rows the other two are ignored.
          if (cursor.moveToFirst()) {
            val _tmpMsgId = cursor.getString(_columnIndexOfMsgId)
            val _tmpChatId = cursor.getString(_columnIndexOfChatId)
            val _tmpSenderId = cursor.getString(_columnIndexOfSenderId)
            val _tmpRecipientId = cursor.getString(_columnIndexOfRecipientId)
            val _tmpText = cursor.getString(_columnIndexOfText)
            val _tmpSmilies = cursor.getString(_columnIndexOfSmilies)
            val _tmpTimestamp: Long = cursor.getLong(_columnIndexOfTimestamp)
            val _tmpIsOutgoing: Boolean = cursor.getInt(_columnIndexOfIsOutgoing) != 0
            val _tmpStatus: DeliveryStatus = DeliveryStatus.valueOf(cursor.getString(_columnIndexOfStatus))
            val _tmpHopCount: Int = cursor.getInt(_columnIndexOfHopCount)
            val _tmpGpsLat: Double? =
                if (cursor.isNull(_columnIndexOfGpsLat)) null else cursor.getDouble(_columnIndexOfGpsLat)
            val _tmpGpsLon: Double? =
                if (cursor.isNull(_columnIndexOfGpsLon)) null else cursor.getDouble(_columnIndexOfGpsLon)
            val _tmpReplyTo: String? =
                if (cursor.isNull(_columnIndexOfReplyTo)) null else cursor.getString(_columnIndexOfReplyTo)
            val _tmpAudioPath: String? =
                if (cursor.isNull(_columnIndexOfAudioPath)) null else cursor.getString(_columnIndexOfAudioPath)
            val _tmpAudioDuration: Int = cursor.getInt(_columnIndexOfAudioDuration)
            val _tmpIsSystemMessage: Boolean = cursor.getInt(_columnIndexOfIsSystemMessage) != 0
            val _tmpMessageType: String? =
                if (cursor.isNull(_columnIndexOfMessageType)) null else cursor.getString(_columnIndexOfMessageType)
            val _tmpDeliveredAt: Long? =
                if (cursor.isNull(_columnIndexOfDeliveredAt)) null else cursor.getLong(_columnIndexOfDeliveredAt)
            // A single entity is assigned instead of added to a list, and the cursor is not
            // advanced again.
            _result = MessageEntity(_tmpMsgId,_tmpChatId,_tmpSenderId,_tmpRecipientId,_tmpText,_tmpSmilies,_tmpTimestamp,_tmpIsOutgoing,_tmpStatus,_tmpHopCount,_tmpGpsLat,_tmpGpsLon,_tmpReplyTo,_tmpAudioPath,_tmpAudioDuration,_tmpIsSystemMessage,_tmpMessageType,_tmpDeliveredAt)
          }
          _result
        } finally {
          cursor.close()
          query.release()
        }
      }
      else -> {
        // Covers kind 5 and every value the other branches don't match, with the same list mapping
        // as kind 0. For any value outside 0 to 5, neither this branch nor finalize releases the
        // query.
        val cursor: Cursor = query(dao.db, query, false, null)
        return try {
          val _columnIndexOfMsgId: Int = getColumnIndexOrThrow(cursor, "msgId")
          val _columnIndexOfChatId: Int = getColumnIndexOrThrow(cursor, "chatId")
          val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(cursor, "senderId")
          val _columnIndexOfRecipientId: Int = getColumnIndexOrThrow(cursor, "recipientId")
          val _columnIndexOfText: Int = getColumnIndexOrThrow(cursor, "text")
          val _columnIndexOfSmilies: Int = getColumnIndexOrThrow(cursor, "smilies")
          val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(cursor, "timestamp")
          val _columnIndexOfIsOutgoing: Int = getColumnIndexOrThrow(cursor, "isOutgoing")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(cursor, "status")
          val _columnIndexOfHopCount: Int = getColumnIndexOrThrow(cursor, "hopCount")
          val _columnIndexOfGpsLat: Int = getColumnIndexOrThrow(cursor, "gpsLat")
          val _columnIndexOfGpsLon: Int = getColumnIndexOrThrow(cursor, "gpsLon")
          val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(cursor, "replyTo")
          val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(cursor, "audioPath")
          val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(cursor, "audioDuration")
          val _columnIndexOfIsSystemMessage: Int = getColumnIndexOrThrow(cursor, "isSystemMessage")
          val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(cursor, "messageType")
          val _columnIndexOfDeliveredAt: Int = getColumnIndexOrThrow(cursor, "deliveredAt")
          val _result = ArrayList<MessageEntity>(cursor.count)
          while (cursor.moveToNext()) {
            val _tmpMsgId = cursor.getString(_columnIndexOfMsgId)
            val _tmpChatId = cursor.getString(_columnIndexOfChatId)
            val _tmpSenderId = cursor.getString(_columnIndexOfSenderId)
            val _tmpRecipientId = cursor.getString(_columnIndexOfRecipientId)
            val _tmpText = cursor.getString(_columnIndexOfText)
            val _tmpSmilies = cursor.getString(_columnIndexOfSmilies)
            val _tmpTimestamp: Long = cursor.getLong(_columnIndexOfTimestamp)
            val _tmpIsOutgoing: Boolean = cursor.getInt(_columnIndexOfIsOutgoing) != 0
            val _tmpStatus: DeliveryStatus = DeliveryStatus.valueOf(cursor.getString(_columnIndexOfStatus))
            val _tmpHopCount: Int = cursor.getInt(_columnIndexOfHopCount)
            val _tmpGpsLat: Double? =
                if (cursor.isNull(_columnIndexOfGpsLat)) null else cursor.getDouble(_columnIndexOfGpsLat)
            val _tmpGpsLon: Double? =
                if (cursor.isNull(_columnIndexOfGpsLon)) null else cursor.getDouble(_columnIndexOfGpsLon)
            val _tmpReplyTo: String? =
                if (cursor.isNull(_columnIndexOfReplyTo)) null else cursor.getString(_columnIndexOfReplyTo)
            val _tmpAudioPath: String? =
                if (cursor.isNull(_columnIndexOfAudioPath)) null else cursor.getString(_columnIndexOfAudioPath)
            val _tmpAudioDuration: Int = cursor.getInt(_columnIndexOfAudioDuration)
            val _tmpIsSystemMessage: Boolean = cursor.getInt(_columnIndexOfIsSystemMessage) != 0
            val _tmpMessageType: String? =
                if (cursor.isNull(_columnIndexOfMessageType)) null else cursor.getString(_columnIndexOfMessageType)
            val _tmpDeliveredAt: Long? =
                if (cursor.isNull(_columnIndexOfDeliveredAt)) null else cursor.getLong(_columnIndexOfDeliveredAt)
            _result.add(MessageEntity(_tmpMsgId,_tmpChatId,_tmpSenderId,_tmpRecipientId,_tmpText,_tmpSmilies,_tmpTimestamp,_tmpIsOutgoing,_tmpStatus,_tmpHopCount,_tmpGpsLat,_tmpGpsLon,_tmpReplyTo,_tmpAudioPath,_tmpAudioDuration,_tmpIsSystemMessage,_tmpMessageType,_tmpDeliveredAt))
          }
          _result
        } finally {
          cursor.close()
        }
      }
    }
  }

  /**
   * Runs only when the garbage collector finalizes this object, at a time it chooses or not at
   * all. Until then, for kinds 0, 1, 3 and 5 the query stays bound, so call can run the same query
   * again as often as needed. Kinds 2 and 4 are left out because their call already released the
   * query.
   */
  @Throws(Throwable::class)
  public fun finalize() {
    when (kind) {
      // Kinds 0, 1, 3 and 5 are exactly the branches of call whose finally block only closes the
      // cursor.
      0 -> query.release()
      1 -> query.release()
      3 -> query.release()
      5 -> query.release()
      // Object.finalize() is empty, so the other kinds have nothing to release
      else -> Unit
    }
  }
}
