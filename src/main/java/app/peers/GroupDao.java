/*
 * Each method wraps one statement in a Callable and hands it to CoroutinesRoom: writes with true,
 * so they run in a transaction, and reads with false. The Continuation parameter lets Kotlin call
 * these as suspend functions. observeById instead returns a Flow that re-runs the query whenever
 * Room sees the groups table change. The adapter and statements are built once per DAO in the
 * constructor.
 */
package app.peers;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import hu.calvotra.data.entity.GroupEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO of the groups table.
 */
public final class GroupDao {

    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final DataSqlStatement lastActivityStatement;
    public final DataSqlStatement memberCountStatement;
    public final DataSqlStatement deleteGroupStatement;
    public final DataSqlStatement isJoinedStatement;

    public GroupDao(RoomDatabase __db) {
        this.database = __db;
        // Kind 1 writes INSERT OR REPLACE into groups.
        this.insertAdapter = new EntityInsertAdapter(__db, 1);
        // The numbers 2 to 5 pick each statement's SQL inside DataSqlStatement; MessageDao uses 6
        // to 9 of the same class.
        this.lastActivityStatement = new DataSqlStatement(__db, 2);
        this.memberCountStatement = new DataSqlStatement(__db, 3);
        this.deleteGroupStatement = new DataSqlStatement(__db, 4);
        this.isJoinedStatement = new DataSqlStatement(__db, 5);
    }

    public final Object insert(GroupEntity group, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoWriteTask(2, this, group), continuation);
    }

    public final Object getById(String groupId, Continuation<? super GroupEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE groupId = ?", 1);
        query.bindString(1, groupId);
        // The CancellationSignal lets Room cancel the read when the calling coroutine is
        // cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new GroupQueryTask(this, query, 1), continuation);
    }

    public final Flow<GroupEntity> observeById(String groupId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE groupId = ?", 1);
        query.bindString(1, groupId);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"groups"}, new GroupQueryTask(this, query, 2));
    }

    public final Object deleteById(String groupId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoWriteTask(3, this, groupId), continuation);
    }

    /** Sets lastActivity of the group. */
    public final Object updateTimestamp(String groupId, long timestamp, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoLongStringUpdateTask(this, timestamp, groupId), continuation);
    }
}
