/*
 * Maps the rows of a prepared query into a list of StoreForwardEntity for a StoreForwardDao. The
 * DAO binds the statement and passes it with an id; Room calls call(), which opens a cursor with
 * DBUtil.query, looks up six columns by name, builds one entity per row and returns the list.
 * Because release happens inside call() and the class has no finalize(), an instance serves
 * exactly one call.
 */
package app.peers;

import android.database.Cursor;

import hu.calvotra.data.entity.StoreForwardEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * Runs the statement against dao.database and maps each row to a StoreForwardEntity. Case 0 and
 * the default branch are identical, so any queryId gives the same result. Both call release() on the
 * statement after closing the cursor, unlike the cases in PeerQueryCallable that keep their
 * statement.
 */
public final class StoreForwardQueryCallable implements Callable {
    /**
     * Only chooses a branch; both branches do the same work, so its value never changes the
     * result.
     */
    public final int queryId;
    public final RoomSQLiteQuery statement;
    public final StoreForwardDao dao;

    public StoreForwardQueryCallable(StoreForwardDao dao, RoomSQLiteQuery sql, int type) {
        this.queryId = type;
        this.statement = sql;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (this.queryId) {
            case 0:
                RoomDatabase roomDatabase = dao.database;
                RoomSQLiteQuery roomSqlStatement = this.statement;
                // false leaves the cursor uncopied and null gives no cancellation signal at this
                // level.
                Cursor queryResult = DBUtil.query(roomDatabase, roomSqlStatement, false, null);
                try {
                    // A missing column name throws IllegalArgumentException before any row is
                    // read, and the finally still closes and releases.
                    int msgIdColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "msgId");
                    int recipientIdColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "recipientId");
                    int senderIdColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "senderId");
                    int encryptedPayloadColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "encryptedPayload");
                    int storedAtColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "storedAt");
                    int expiresAtColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "expiresAt");
                    // getCount sizes the list; no rows gives an empty list, not null.
                    ArrayList<StoreForwardEntity> arrayList = new ArrayList<>(queryResult.getCount());
                    while (queryResult.moveToNext()) {
                        // Six values by position: msgId, recipientId and senderId as strings,
                        // encryptedPayload as raw bytes, storedAt and expiresAt as longs; none is
                        // checked with isNull.
                        arrayList.add(new StoreForwardEntity(queryResult.getString(msgIdColumnIndex), queryResult.getString(recipientIdColumnIndex), queryResult.getString(senderIdColumnIndex), queryResult.getBlob(encryptedPayloadColumnIndex), queryResult.getLong(storedAtColumnIndex), queryResult.getLong(expiresAtColumnIndex)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before release() runs on the statement, and both happen even
                    // when mapping a row throws.
                    queryResult.close();
                    roomSqlStatement.release();
                }
            // Any id other than 0 runs this copy of case 0, with the same close and release after
            // one call.
            default:
                RoomDatabase roomDatabase2 = dao.database;
                RoomSQLiteQuery roomSqlStatement2 = this.statement;
                Cursor queryResult2 = DBUtil.query(roomDatabase2, roomSqlStatement2, false, null);
                try {
                    int msgIdColumnIndex2 = CursorUtil.getColumnIndexOrThrow(queryResult2, "msgId");
                    int recipientIdColumnIndex2 = CursorUtil.getColumnIndexOrThrow(queryResult2, "recipientId");
                    int senderIdColumnIndex2 = CursorUtil.getColumnIndexOrThrow(queryResult2, "senderId");
                    int encryptedPayloadColumnIndex2 = CursorUtil.getColumnIndexOrThrow(queryResult2, "encryptedPayload");
                    int storedAtColumnIndex2 = CursorUtil.getColumnIndexOrThrow(queryResult2, "storedAt");
                    int expiresAtColumnIndex2 = CursorUtil.getColumnIndexOrThrow(queryResult2, "expiresAt");
                    ArrayList<StoreForwardEntity> arrayList2 = new ArrayList<>(queryResult2.getCount());
                    while (queryResult2.moveToNext()) {
                        arrayList2.add(new StoreForwardEntity(queryResult2.getString(msgIdColumnIndex2), queryResult2.getString(recipientIdColumnIndex2), queryResult2.getString(senderIdColumnIndex2), queryResult2.getBlob(encryptedPayloadColumnIndex2), queryResult2.getLong(storedAtColumnIndex2), queryResult2.getLong(expiresAtColumnIndex2)));
                    }
                    return arrayList2;
                } finally {
                    queryResult2.close();
                    roomSqlStatement2.release();
                }
        }
    }
}
