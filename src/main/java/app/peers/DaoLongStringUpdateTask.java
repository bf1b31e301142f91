/*
 * Sets one long column on a group row through the group DAO's lastActivityStatement. The write
 * commits in a transaction of its own, and the statement is then handed back with release so it
 * can be reused. call() returns Kotlin's Unit because the update produces no result value.
 */
package app.peers;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class DaoLongStringUpdateTask implements Callable {
    public final long value;
    public final String id;
    public final GroupDao dao;

    public DaoLongStringUpdateTask(GroupDao dao, long value, String id) {
        this.value = value;
        this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        DataSqlStatement dataSqlStatement = this.dao.lastActivityStatement;
        RoomDatabase database = this.dao.database;
        SupportSQLiteStatement statement = dataSqlStatement.acquire();
        // The long binds without conversion, so its full 64-bit range reaches placeholder 1; the
        // id string fills placeholder 2.
        statement.bindLong(1, this.value);
        statement.bindString(2, this.id);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            dataSqlStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
