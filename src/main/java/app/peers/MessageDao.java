/*
 * Follows the GroupDao pattern for the messages table: writes run through CoroutinesRoom inside a
 * transaction and reads outside one. observeByChatId emits the whole ordered list again each time
 * the messages table changes. Callers combine these methods in steps. ChatPermissionSender reads a
 * row with getById and moves it on with updateStatus. MessageStore.updateDeliveryStatus routes
 * DELIVERED to markDelivered and every other status to updateStatus. deleteChatTask reads
 * getByChatId before running the same task as deleteByChatId.
 */
package app.peers;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import hu.calvotra.data.entity.MessageEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import model.DeliveryStatus;

/**
 * Room DAO of the messages table. database and db are the same database.
 */
public final class MessageDao {

    public final RoomDatabase database;
    public final RoomDatabase db;
    public final MessageInsertAdapter insertAdapter;
    public final DataSqlStatement updateStatusStatement;
    public final DataSqlStatement markDeliveredStatement;
    public final DataSqlStatement deleteByIdStatement;
    public final DataSqlStatement deleteByChatIdStatement;

    public MessageDao(RoomDatabase __db) {
        this.database = __db;
        this.db = __db;
        // Unlike the statements, the insert adapter also gets this DAO.
        this.insertAdapter = new MessageInsertAdapter(this, __db);
        // Kinds 6 to 9 select the SQL of the four shared update and delete statements.
        this.updateStatusStatement = new DataSqlStatement(__db, 6);
        this.markDeliveredStatement = new DataSqlStatement(__db, 7);
        this.deleteByIdStatement = new DataSqlStatement(__db, 8);
        this.deleteByChatIdStatement = new DataSqlStatement(__db, 9);
    }

    /** Inserts the message, replacing a row with the same msgId. */
    public final Object insert(MessageEntity message, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoWriteTask(4, this, message), continuation);
    }

    public final Object getById(String msgId, Continuation<? super MessageEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE msgId = ?", 1);
        query.bindString(1, msgId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), (Callable) new MessageQuery(this, query, 4), continuation);
    }

    public final Object getByChatId(String chatId, Continuation<? super List<MessageEntity>> continuation) {
        // ORDER BY timestamp ASC returns the oldest message first; rows with equal timestamps come
        // in no defined order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE chatId = ? ORDER BY timestamp ASC", 1);
        query.bindString(1, chatId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), (Callable) new MessageQuery(this, query, 2), continuation);
    }

    public final Flow<List<MessageEntity>> observeByChatId(String chatId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE chatId = ? ORDER BY timestamp ASC", 1);
        query.bindString(1, chatId);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"messages"}, (Callable) new MessageQuery(this, query, 0));
    }

    public final Object deleteById(String msgId, Continuation<? super Unit> continuation) {
        // MessageTask kind 0 takes a msgId and kind 1 a chatId; deleteChatTask builds the kind 1
        // task itself.
        return CoroutinesRoom.execute(this.database, true, new MessageTask(this, msgId, 0), continuation);
    }

    public final Object deleteByChatId(String chatId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new MessageTask(this, chatId, 1), continuation);
    }

    public final Object updateStatus(String msgId, DeliveryStatus status, Continuation<? super Unit> continuation) {
        // MessageStatusUpdate takes the status before the msgId, the reverse of this method's
        // parameter order.
        return CoroutinesRoom.execute(this.database, true, new MessageStatusUpdate(this, status, msgId), continuation);
    }

    /** Sets status DELIVERED and deliveredAt. */
    public final Object markDelivered(String msgId, long deliveredAt, Continuation<? super Unit> continuation) {
        // Callers pass epoch milliseconds here; MessageStore.markDeliveredByMsgId uses
        // System.currentTimeMillis().
        return CoroutinesRoom.execute(this.database, true, new StatusUpdateTask(this, deliveredAt, msgId), continuation);
    }
}
