/*
 * Gives suspend-style access to the store_forward table: every method packs its work into a
 * Callable and passes it to CoroutinesRoom.execute together with the caller's Continuation. The
 * writes hand this DAO to DaoWriteTask or ExpiredEntryDeleteCallable. Those callables reach the
 * insert adapter and the two delete statements, which the constructor creates once per DAO. The
 * read binds its query first and hands it to StoreForwardQueryCallable.
 */
package app.peers;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import hu.calvotra.data.entity.StoreForwardEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO of the store_forward table.
 */
public final class StoreForwardDao {

    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final DataSqlStatement deleteByMsgIdStatement;
    public final DataSqlStatement deleteExpiredStatement;

    public StoreForwardDao(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertAdapter(__db, 2);
        this.deleteByMsgIdStatement = new DataSqlStatement(__db, 16);
        this.deleteExpiredStatement = new DataSqlStatement(__db, 17);
    }

    /** Inserts the entry, replacing one with the same msgId. */
    public final Object insert(StoreForwardEntity entry, Continuation<? super Unit> continuation) {
        // The true flag makes CoroutinesRoom run the callable inside a transaction; DaoWriteTask
        // kind 6 inserts and kind 7 deletes by msgId.
        return CoroutinesRoom.execute(this.database, true, new DaoWriteTask(6, this, entry), continuation);
    }

    public final Object delete(String msgId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoWriteTask(7, this, msgId), continuation);
    }

    /** Deletes the entries whose expiresAt is before now. */
    public final Object deleteExpired(long now, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ExpiredEntryDeleteCallable(this, now), continuation);
    }

    /** Entries not yet expired at now, oldest first. */
    public final Object getPendingMessages(long now, Continuation<? super List<StoreForwardEntity>> continuation) {
        // The comparison is strict, so with now 1000 an entry whose expiresAt is 1000 counts as
        // expired and is left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM store_forward WHERE expiresAt > ? ORDER BY storedAt ASC", 1);
        query.bindLong(1, now);
        // The read runs outside a transaction (false) and gets a CancellationSignal, so cancelling
        // the calling coroutine can cancel the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new StoreForwardQueryCallable(this, query, 0), continuation);
    }
}
