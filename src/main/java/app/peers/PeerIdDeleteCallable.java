package app.peers;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class PeerIdDeleteCallable implements Callable {
    public final long peerId;
    public final StoreForwardDao dao;

    public PeerIdDeleteCallable(StoreForwardDao dao, long peerId) {
        this.peerId = peerId;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement _stmt = (DataSqlStatement) this.dao.sharedSqlHelper;
        RoomDatabase _db = (RoomDatabase) this.dao.database;
        SupportSQLiteStatement _stmt2 = _stmt.acquire();
        _stmt2.bindLong(1, this.peerId);
        // _db.o() is reached only after f() returns. The inner finally runs _db.j() either way,
        // and the outer finally always passes _stmt2 back through n().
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
