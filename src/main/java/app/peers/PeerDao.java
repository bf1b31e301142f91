/*
 * Wraps one RoomDatabase with suspend reads and writes on the peers table, plus two Flow queries
 * that re-run when peers changes. Each read builds a RoomSQLiteQuery, binds its arguments and
 * hands it to a PeerQueryCallable whose id chooses the row mapping and whether the statement is
 * released after one run. Status updates go through the private execute, which binds a prepared
 * DataSqlStatement, runs it in a transaction and hands the statement back. Several public methods
 * only forward to another one, so both names behave the same.
 */
package app.peers;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import hu.calvotra.data.entity.PeerEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class PeerDao {

    /**
     * database and db get the same instance in the constructor; every query, Flow and execute()
     * call here goes through database.
     */
    public final RoomDatabase database;
    public final RoomDatabase db;
    public final EntityUpsertionAdapter<PeerEntity> peerRowAdapter;
    public final DataSqlStatement approveChatStatement;
    public final DataSqlStatement setOnlineStatement;
    public final DataSqlStatement rejectChatStatement;
    public final DataSqlStatement clearVerificationStatement;
    public final DataSqlStatement markVerifiedStatement;

    public PeerDao(RoomDatabase __db) {
        this.database = __db;
        this.db = __db;
        // These adapters are built but not kept.
        new EntityInsertAdapter(__db, 3);
        // Each DataSqlStatement is built once and reused by every call of its method; execute()
        // acquires and releases it around each run.
        this.setOnlineStatement = new DataSqlStatement(__db, 10);
        this.markVerifiedStatement = new DataSqlStatement(__db, 11);
        this.clearVerificationStatement = new DataSqlStatement(__db, 12);
        this.approveChatStatement = new DataSqlStatement(__db, 13);
        this.rejectChatStatement = new DataSqlStatement(__db, 14);
        new DataSqlStatement(__db, 15);
        // Room's EntityUpsertionAdapter tries the wrapped insert adapter first and falls back to
        // the update adapter when the insert hits a unique-constraint conflict.
        this.peerRowAdapter = new EntityUpsertionAdapter(new EntityInsertAdapter(__db, 4), new PeerUpdateAdapter(__db, 2));
    }

    /**
     * Binds systemId to the single placeholder and uses case 5, which yields the first matching
     * PeerEntity or null when none matches, then releases the statement because a suspend read
     * runs once.
     */
    public final Object getBySystemId(String str, Continuation<? super PeerEntity> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM peers WHERE systemId = ?", 1);
        acquire.bindString(1, str);
        // false picks Room's query dispatcher rather than its transaction dispatcher; the
        // CancellationSignal lets Room cancel the running SQLite query when the calling coroutine
        // is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new PeerQueryCallable(this, acquire, 5), continuation);
    }

    public final Flow<List<PeerEntity>> observeVerifiedPeers() {
        // There are no placeholders, so the count is 0. Case 3 keeps the statement across runs and
        // calls release() only in finalize. The table list names peers, the only table this SQL reads.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM peers WHERE isVerified = 1", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"peers"}, new PeerQueryCallable(this, acquire, 3));
    }

    public final Object getPeerBySystemId(String systemId, Continuation<? super PeerEntity> continuation) {
        return getBySystemId(systemId, continuation);
    }

    public final Flow<List<PeerEntity>> getVerifiedPeers() {
        return observeVerifiedPeers();
    }

    /**
     * Same as observeVerifiedPeers without the filter: each change to peers re-runs the case 3
     * callable, so the Flow emits the whole table every time, an empty list when peers has no
     * rows.
     */
    public final Flow<List<PeerEntity>> observeAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM peers", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"peers"}, new PeerQueryCallable(this, acquire, 3));
    }

    public final Object getAllPeers(Continuation<? super List<PeerEntity>> continuation) {
        // Case 0 releases the statement after its one run.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM peers", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new PeerQueryCallable(this, acquire, 0), continuation);
    }

    public final Object getChatApproved(String systemId, Continuation<? super Boolean> continuation) {
        // Case 6: null when the peer is unknown.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT chatApproved FROM peers WHERE systemId = ?", 1);
        acquire.bindString(1, systemId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new PeerQueryCallable(this, acquire, 6), continuation);
    }

    /** Inserts the peer, or updates every column of the row with the same systemId. */
    public final Object upsert(PeerEntity peer, Continuation<? super Unit> continuation) {
        // The second argument true runs the task on Room's transaction dispatcher.
        return CoroutinesRoom.execute(this.database, true, new DaoWriteTask(5, this, peer), continuation);
    }

    /**
     * Forwards to upsert, so insert and upsert behave identically for any peer.
     */
    public final Object insert(PeerEntity peer, Continuation<? super Unit> continuation) {
        return upsert(peer, continuation);
    }

    public final Object markVerified(String systemId, Continuation<? super Unit> continuation) {
        // systemId is the only argument and binds to placeholder 1; the lambda's Unit becomes the
        // suspend result.
        return CoroutinesRoom.execute(this.database, true, () -> execute(this.markVerifiedStatement, systemId), continuation);
    }

    public final Object approveChat(String systemId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> execute(this.approveChatStatement, systemId), continuation);
    }

    public final Object rejectChat(String systemId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> execute(this.rejectChatStatement, systemId), continuation);
    }

    /** The router's online state for the Peers tab: isOnline and lastSeen of one peer. */
    public final Object updateOnline(String systemId, boolean online, long lastSeen, Continuation<? super Unit> continuation) {
        // online is passed as 1L or 0L, not a boolean, because execute() binds every non-String
        // argument through a Long cast; placeholders 1, 2, 3 get online, lastSeen, systemId, so
        // (true, 500, "p1") binds 1, 500, "p1".
        return CoroutinesRoom.execute(this.database, true, () -> execute(this.setOnlineStatement, online ? 1L : 0L, lastSeen, systemId), continuation);
    }

    // Runs a peers statement in its own transaction; the arguments bind in order (String or Long).
    private Unit execute(DataSqlStatement dataSqlStatement, Object... args) {
        SupportSQLiteStatement statement = dataSqlStatement.acquire();
        // Positions are 1-based, so args[0] binds to placeholder 1; binding finishes before the
        // transaction opens.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String) statement.bindString(i + 1, (String) args[i]);
            else statement.bindLong(i + 1, (Long) args[i]);
        }
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the change back, while the outer finally still hands the
            // statement back.
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Release comes after endTransaction, so the statement is never handed back while its
            // transaction is still open.
            dataSqlStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
