/*
 * Runs the StoreForwardDao's shared delete statement once inside a write transaction, with now
 * bound as its only parameter. It returns Unit so it fits Room's coroutine executor like the other
 * DAO tasks.
 */
package app.peers;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class ExpiredEntryDeleteCallable implements Callable {
    public final long now;
    public final StoreForwardDao dao;

    public ExpiredEntryDeleteCallable(StoreForwardDao dao, long now) {
        this.now = now;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement _stmt = this.dao.deleteExpiredStatement;
        RoomDatabase _db = this.dao.database;
        // acquire hands out the shared compiled statement, and release in the outer finally
        // returns it for later calls.
        SupportSQLiteStatement _stmt2 = _stmt.acquire();
        _stmt2.bindLong(1, this.now);
        // setTransactionSuccessful is reached only after executeUpdateDelete returns. The inner
        // finally ends the transaction either way, and the outer finally always releases _stmt2.
        try {
            _db.beginTransaction();
            try {
                _stmt2.executeUpdateDelete();
                _db.setTransactionSuccessful();
            } finally {
                _db.endTransaction();
            }
        } finally {
            _stmt.release(_stmt2);
        }
        return Unit.INSTANCE;
    }
}
