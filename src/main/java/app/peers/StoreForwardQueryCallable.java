package app.peers;

import android.database.Cursor;

import hu.calvotra.data.entity.StoreForwardEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import u0.B_2;
import u0.C_2;

/**
 * Runs the statement against dao.database and maps each row to a StoreForwardEntity. Case 0 and
 * the default branch are identical, so any queryId gives the same result. Both call p() on the
 * statement after closing the cursor, unlike the cases in PeerQueryCallable that keep their
 * statement.
 */
public final class StoreForwardQueryCallable implements Callable {
    public final int queryId;
    public final C_2 statement;
    public final StoreForwardDao dao;

    public StoreForwardQueryCallable(StoreForwardDao dao, C_2 sql, int type) {
        this.queryId = type;
        this.statement = sql;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (this.queryId) {
            case 0:
                B_2 roomDatabase = (B_2) dao.database;
                C_2 roomSqlStatement = this.statement;
                Cursor queryResult = a.a_2.x(roomDatabase, roomSqlStatement);
                try {
                    // Columns are looked up by name, so all six must be in the result set, in any
                    // order.
                    int msgIdColumnIndex = T0.c_2.j(queryResult, "msgId");
                    int recipientIdColumnIndex = T0.c_2.j(queryResult, "recipientId");
                    int senderIdColumnIndex = T0.c_2.j(queryResult, "senderId");
                    int encryptedPayloadColumnIndex = T0.c_2.j(queryResult, "encryptedPayload");
                    int storedAtColumnIndex = T0.c_2.j(queryResult, "storedAt");
                    int expiresAtColumnIndex = T0.c_2.j(queryResult, "expiresAt");
                    // The list is sized from the row count. An empty result returns an empty list,
                    // not null.
                    ArrayList<StoreForwardEntity> arrayList = new ArrayList<>(queryResult.getCount());
                    // No column is checked with isNull. msgId, recipientId, senderId and
                    // encryptedPayload are passed on as read, and storedAt and expiresAt are read
                    // as primitive longs.
                    while (queryResult.moveToNext()) {
                        arrayList.add(new StoreForwardEntity(queryResult.getString(msgIdColumnIndex), queryResult.getString(recipientIdColumnIndex), queryResult.getString(senderIdColumnIndex), queryResult.getBlob(encryptedPayloadColumnIndex), queryResult.getLong(storedAtColumnIndex), queryResult.getLong(expiresAtColumnIndex)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before p() runs on the statement, and both happen even
                    // when mapping a row throws.
                    queryResult.close();
                    roomSqlStatement.p();
                }
            default:
                B_2 roomDatabase2 = (B_2) dao.database;
                C_2 roomSqlStatement2 = this.statement;
                Cursor queryResult2 = a.a_2.x(roomDatabase2, roomSqlStatement2);
                try {
                    int msgIdColumnIndex2 = T0.c_2.j(queryResult2, "msgId");
                    int recipientIdColumnIndex2 = T0.c_2.j(queryResult2, "recipientId");
                    int senderIdColumnIndex2 = T0.c_2.j(queryResult2, "senderId");
                    int encryptedPayloadColumnIndex2 = T0.c_2.j(queryResult2, "encryptedPayload");
                    int storedAtColumnIndex2 = T0.c_2.j(queryResult2, "storedAt");
                    int expiresAtColumnIndex2 = T0.c_2.j(queryResult2, "expiresAt");
                    ArrayList<StoreForwardEntity> arrayList2 = new ArrayList<>(queryResult2.getCount());
                    while (queryResult2.moveToNext()) {
                        arrayList2.add(new StoreForwardEntity(queryResult2.getString(msgIdColumnIndex2), queryResult2.getString(recipientIdColumnIndex2), queryResult2.getString(senderIdColumnIndex2), queryResult2.getBlob(encryptedPayloadColumnIndex2), queryResult2.getLong(storedAtColumnIndex2), queryResult2.getLong(expiresAtColumnIndex2)));
                    }
                    return arrayList2;
                } finally {
                    queryResult2.close();
                    roomSqlStatement2.p();
                }
        }
    }
}
