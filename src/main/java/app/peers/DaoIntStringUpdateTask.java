/*
 * Sets one int column on a group row through the group DAO's memberCountStatement. The write
 * commits in a transaction of its own, and the statement is then handed back with release so it
 * can be reused. call() returns Kotlin's Unit because the update produces no result value.
 */
package app.peers;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class DaoIntStringUpdateTask implements Callable {
    public final int value;
    public final String id;
    public final GroupDao dao;

    public DaoIntStringUpdateTask(GroupDao dao, int value, String id) {
        this.value = value;
        this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        DataSqlStatement dataSqlStatement = this.dao.memberCountStatement;
        RoomDatabase database = this.dao.database;
        SupportSQLiteStatement statement = dataSqlStatement.acquire();
        // The int widens to long for bindLong; placeholders are 1-based, so the value fills
        // placeholder 1 and the id fills placeholder 2.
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
