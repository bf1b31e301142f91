package app.peers;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class DaoFlagUpdateTask implements Callable {
    // Always false: this task only clears the flag
    public final boolean flag;
    public final String id;
    public final GroupDao dao;

    public DaoFlagUpdateTask(GroupDao dao, String id) {
        this.flag = false;
        this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        DataSqlStatement dataSqlStatement = this.dao.isJoinedStatement;
        RoomDatabase database = this.dao.database;
        SupportSQLiteStatement statement = dataSqlStatement.acquire();
        // The boolean is bound as an integer, 1 for true and 0 for false, since bindLong takes a long.
        statement.bindLong(1, this.flag ? 1L : 0L);
        // The id goes to parameter 2, after the flag.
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
