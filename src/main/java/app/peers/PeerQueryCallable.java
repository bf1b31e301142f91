/*
 * Turns one prepared peers query into the value a DAO method returns. PeerDao builds a
 * RoomSQLiteQuery with its arguments bound, wraps it with an id, and Room calls call() on a worker
 * thread: once for a suspend read, again after each peers change for a Flow. Every branch opens a
 * cursor with DBUtil.query, reads it and closes it in a finally. Ids 0, 4, 5, 6, 8 and any
 * unlisted id release the statement inside call(), so such an instance serves one call. Ids 1, 2,
 * 3, 7 and 9 leave release to finalize(), so one instance can be called again and again.
 */
package app.peers;

import android.database.Cursor;

import hu.calvotra.data.entity.PeerEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Runs one of several fixed peer queries, chosen by queryId, against dao.database and maps the
 * rows to the shape that query expects. Cases 0 to 4 give a list of PeerEntity. Case 5 gives one
 * PeerEntity or null, case 6 a Boolean or null, and 7, 8, 9 and every other id an Integer. Whether
 * statement.release() runs after each call or only in finalize also depends on queryId, so a new id must
 * go in the right group in both methods.
 */
public final class PeerQueryCallable implements Callable {
    /**
     * Picks the branch in both call() and finalize(); being final, it cannot change between the
     * two, so an instance's release rule is fixed from construction.
     */
    public final int queryId;
    /**
     * After statement.release() the query goes back to Room's shared pool and may be handed out by
     * a later acquire, so it must not be queried through this instance again.
     */
    public final RoomSQLiteQuery statement;
    public final PeerDao dao;

    /**
     * sql must already have every placeholder bound; nothing in this class binds arguments.
     */
    public PeerQueryCallable(PeerDao dao, RoomSQLiteQuery sql, int type) {
        this.queryId = type;
        this.statement = sql;
        this.dao = dao;
    }

    /**
     * Returns Object because the result type depends on queryId; each caller receives the type its
     * DAO method declares.
     */
    @Override
    public final Object call() {
        // valueOf and bool are shared by the integer and Boolean branches, and each branch assigns
        // them before use.
        Integer valueOf;
        Boolean bool;
        switch (this.queryId) {
            case 0:
                // false leaves the cursor uncopied and null gives no cancellation signal at this
                // level; the cursor stays open until the finally.
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    // Indexes are looked up by name once per call, so column order in the SELECT
                    // does not matter, but a missing column throws IllegalArgumentException before
                    // any row is read.
                    int systemIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
                    int displayNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int publicKeyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
                    int isVerifiedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVerified");
                    int isAnonymousColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAnonymous");
                    int hopCountColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hopCount");
                    int rssiColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rssi");
                    int lastSeenColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
                    int isOnlineColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOnline");
                    int gpsLatColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLat");
                    int gpsLonColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsLon");
                    int avatarHashColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarHash");
                    int visibilityFlagsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibilityFlags");
                    int chatApprovedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatApproved");
                    // getCount sizes the list up front; a query with no rows returns an empty
                    // list, never null.
                    ArrayList<PeerEntity> arrayList2 = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // systemId and publicKey are read without an isNull check, unlike
                        // displayName.
                        String systemId = cursor.getString(systemIdColumnIndex);
                        String displayName = cursor.isNull(displayNameColumnIndex) ? null : cursor.getString(displayNameColumnIndex);
                        byte[] publicKey = cursor.getBlob(publicKeyColumnIndex);
                        // Flags are stored as integers and any nonzero value counts as true, so 0
                        // gives false and both 1 and 2 give true.
                        boolean isVerified = cursor.getInt(isVerifiedColumnIndex) != 0;
                        boolean isAnonymous = cursor.getInt(isAnonymousColumnIndex) != 0;
                        int hopCount = cursor.getInt(hopCountColumnIndex);
                        // The isNull check matters because getInt on a NULL column returns 0, so a
                        // missing rssi would otherwise read as a real reading of 0.
                        Integer rssi = cursor.isNull(rssiColumnIndex) ? null : cursor.getInt(rssiColumnIndex);
                        long lastSeen = cursor.getLong(lastSeenColumnIndex);
                        boolean isOnline = cursor.getInt(isOnlineColumnIndex) != 0;
                        // Same reason for coordinates: getDouble on NULL gives 0.0, itself a valid
                        // latitude and longitude.
                        Double gpsLat = cursor.isNull(gpsLatColumnIndex) ? null : cursor.getDouble(gpsLatColumnIndex);
                        Double gpsLon = cursor.isNull(gpsLonColumnIndex) ? null : cursor.getDouble(gpsLonColumnIndex);
                        byte[] avatarHash = cursor.isNull(avatarHashColumnIndex) ? null : cursor.getBlob(avatarHashColumnIndex);
                        int visibilityFlags = cursor.getInt(visibilityFlagsColumnIndex);
                        boolean chatApproved = cursor.getInt(chatApprovedColumnIndex) != 0;
                        // The fourteen values are passed by position, so this order must match
                        // PeerEntity's constructor; the same line repeats in cases 1 to 5 and must
                        // change with it.
                        arrayList2.add(new PeerEntity(systemId, displayName, publicKey, isVerified, isAnonymous, hopCount, rssi, lastSeen, isOnline, gpsLat, gpsLon, avatarHash, visibilityFlags, chatApproved));
                    }
                    // Returning inside try still runs the finally, so the caller gets the list
                    // only after the cursor is closed and the statement released.
                    return arrayList2;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            // Same mapping as case 0, but the finally only closes the cursor. statement.release() is
            // left to finalize, so this instance can be called again with the same statement.
            case 1:
                Cursor cursor2 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int systemIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "systemId");
                    int displayNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "displayName");
                    int publicKeyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "publicKey");
                    int isVerifiedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "isVerified");
                    int isAnonymousColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "isAnonymous");
                    int hopCountColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "hopCount");
                    int rssiColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "rssi");
                    int lastSeenColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "lastSeen");
                    int isOnlineColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "isOnline");
                    int gpsLatColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "gpsLat");
                    int gpsLonColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "gpsLon");
                    int avatarHashColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "avatarHash");
                    int visibilityFlagsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "visibilityFlags");
                    int chatApprovedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "chatApproved");
                    ArrayList<PeerEntity> arrayList3 = new ArrayList<>(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        String systemId = cursor2.getString(systemIdColumnIndex);
                        String displayName = cursor2.isNull(displayNameColumnIndex) ? null : cursor2.getString(displayNameColumnIndex);
                        byte[] publicKey = cursor2.getBlob(publicKeyColumnIndex);
                        boolean isVerified = cursor2.getInt(isVerifiedColumnIndex) != 0;
                        boolean isAnonymous = cursor2.getInt(isAnonymousColumnIndex) != 0;
                        int hopCount = cursor2.getInt(hopCountColumnIndex);
                        Integer rssi = cursor2.isNull(rssiColumnIndex) ? null : cursor2.getInt(rssiColumnIndex);
                        long lastSeen = cursor2.getLong(lastSeenColumnIndex);
                        boolean isOnline = cursor2.getInt(isOnlineColumnIndex) != 0;
                        Double gpsLat = cursor2.isNull(gpsLatColumnIndex) ? null : cursor2.getDouble(gpsLatColumnIndex);
                        Double gpsLon = cursor2.isNull(gpsLonColumnIndex) ? null : cursor2.getDouble(gpsLonColumnIndex);
                        byte[] avatarHash = cursor2.isNull(avatarHashColumnIndex) ? null : cursor2.getBlob(avatarHashColumnIndex);
                        int visibilityFlags = cursor2.getInt(visibilityFlagsColumnIndex);
                        boolean chatApproved = cursor2.getInt(chatApprovedColumnIndex) != 0;
                        arrayList3.add(new PeerEntity(systemId, displayName, publicKey, isVerified, isAnonymous, hopCount, rssi, lastSeen, isOnline, gpsLat, gpsLon, avatarHash, visibilityFlags, chatApproved));
                    }
                    // The statement stays bound and held, so the next call re-runs the same SQL
                    // with the same arguments.
                    return arrayList3;
                } finally {
                    cursor2.close();
                }
            // Case 2 repeats case 1 exactly: list mapping, cursor closed on each call, statement
            // released only by finalize().
            case 2:
                Cursor cursor3 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int systemIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "systemId");
                    int displayNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "displayName");
                    int publicKeyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "publicKey");
                    int isVerifiedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "isVerified");
                    int isAnonymousColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "isAnonymous");
                    int hopCountColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "hopCount");
                    int rssiColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "rssi");
                    int lastSeenColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "lastSeen");
                    int isOnlineColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "isOnline");
                    int gpsLatColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "gpsLat");
                    int gpsLonColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "gpsLon");
                    int avatarHashColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "avatarHash");
                    int visibilityFlagsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "visibilityFlags");
                    int chatApprovedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "chatApproved");
                    ArrayList<PeerEntity> arrayList4 = new ArrayList<>(cursor3.getCount());
                    while (cursor3.moveToNext()) {
                        String systemId = cursor3.getString(systemIdColumnIndex);
                        String displayName = cursor3.isNull(displayNameColumnIndex) ? null : cursor3.getString(displayNameColumnIndex);
                        byte[] publicKey = cursor3.getBlob(publicKeyColumnIndex);
                        boolean isVerified = cursor3.getInt(isVerifiedColumnIndex) != 0;
                        boolean isAnonymous = cursor3.getInt(isAnonymousColumnIndex) != 0;
                        int hopCount = cursor3.getInt(hopCountColumnIndex);
                        Integer rssi = cursor3.isNull(rssiColumnIndex) ? null : cursor3.getInt(rssiColumnIndex);
                        long lastSeen = cursor3.getLong(lastSeenColumnIndex);
                        boolean isOnline = cursor3.getInt(isOnlineColumnIndex) != 0;
                        Double gpsLat = cursor3.isNull(gpsLatColumnIndex) ? null : cursor3.getDouble(gpsLatColumnIndex);
                        Double gpsLon = cursor3.isNull(gpsLonColumnIndex) ? null : cursor3.getDouble(gpsLonColumnIndex);
                        byte[] avatarHash = cursor3.isNull(avatarHashColumnIndex) ? null : cursor3.getBlob(avatarHashColumnIndex);
                        int visibilityFlags = cursor3.getInt(visibilityFlagsColumnIndex);
                        boolean chatApproved = cursor3.getInt(chatApprovedColumnIndex) != 0;
                        arrayList4.add(new PeerEntity(systemId, displayName, publicKey, isVerified, isAnonymous, hopCount, rssi, lastSeen, isOnline, gpsLat, gpsLon, avatarHash, visibilityFlags, chatApproved));
                    }
                    return arrayList4;
                } finally {
                    cursor3.close();
                }
            // Case 3 is what both Flow queries in PeerDao use; each peers change calls it again,
            // so releasing the statement here would return it to the pool while the Flow still
            // needs it.
            case 3:
                Cursor cursor4 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int systemIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "systemId");
                    int displayNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "displayName");
                    int publicKeyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "publicKey");
                    int isVerifiedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "isVerified");
                    int isAnonymousColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "isAnonymous");
                    int hopCountColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "hopCount");
                    int rssiColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "rssi");
                    int lastSeenColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "lastSeen");
                    int isOnlineColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "isOnline");
                    int gpsLatColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "gpsLat");
                    int gpsLonColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "gpsLon");
                    int avatarHashColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "avatarHash");
                    int visibilityFlagsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "visibilityFlags");
                    int chatApprovedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "chatApproved");
                    // The list is rebuilt on every run, so each Flow emission is a new list, not
                    // an updated old one.
                    ArrayList<PeerEntity> arrayList5 = new ArrayList<>(cursor4.getCount());
                    while (cursor4.moveToNext()) {
                        String systemId = cursor4.getString(systemIdColumnIndex);
                        String displayName = cursor4.isNull(displayNameColumnIndex) ? null : cursor4.getString(displayNameColumnIndex);
                        byte[] publicKey = cursor4.getBlob(publicKeyColumnIndex);
                        boolean isVerified = cursor4.getInt(isVerifiedColumnIndex) != 0;
                        boolean isAnonymous = cursor4.getInt(isAnonymousColumnIndex) != 0;
                        int hopCount = cursor4.getInt(hopCountColumnIndex);
                        Integer rssi = cursor4.isNull(rssiColumnIndex) ? null : cursor4.getInt(rssiColumnIndex);
                        long lastSeen = cursor4.getLong(lastSeenColumnIndex);
                        boolean isOnline = cursor4.getInt(isOnlineColumnIndex) != 0;
                        Double gpsLat = cursor4.isNull(gpsLatColumnIndex) ? null : cursor4.getDouble(gpsLatColumnIndex);
                        Double gpsLon = cursor4.isNull(gpsLonColumnIndex) ? null : cursor4.getDouble(gpsLonColumnIndex);
                        byte[] avatarHash = cursor4.isNull(avatarHashColumnIndex) ? null : cursor4.getBlob(avatarHashColumnIndex);
                        int visibilityFlags = cursor4.getInt(visibilityFlagsColumnIndex);
                        boolean chatApproved = cursor4.getInt(chatApprovedColumnIndex) != 0;
                        arrayList5.add(new PeerEntity(systemId, displayName, publicKey, isVerified, isAnonymous, hopCount, rssi, lastSeen, isOnline, gpsLat, gpsLon, avatarHash, visibilityFlags, chatApproved));
                    }
                    return arrayList5;
                } finally {
                    // Only the cursor is closed; the next run opens a fresh cursor from the same
                    // statement.
                    cursor4.close();
                }
            // Same mapping as case 0, including statement.release() after the cursor is closed.
            case 4:
                Cursor cursor5 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int systemIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "systemId");
                    int displayNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "displayName");
                    int publicKeyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "publicKey");
                    int isVerifiedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "isVerified");
                    int isAnonymousColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "isAnonymous");
                    int hopCountColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "hopCount");
                    int rssiColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "rssi");
                    int lastSeenColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "lastSeen");
                    int isOnlineColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "isOnline");
                    int gpsLatColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "gpsLat");
                    int gpsLonColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "gpsLon");
                    int avatarHashColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "avatarHash");
                    int visibilityFlagsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "visibilityFlags");
                    int chatApprovedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "chatApproved");
                    ArrayList<PeerEntity> arrayList6 = new ArrayList<>(cursor5.getCount());
                    while (cursor5.moveToNext()) {
                        String systemId = cursor5.getString(systemIdColumnIndex);
                        String displayName = cursor5.isNull(displayNameColumnIndex) ? null : cursor5.getString(displayNameColumnIndex);
                        byte[] publicKey = cursor5.getBlob(publicKeyColumnIndex);
                        boolean isVerified = cursor5.getInt(isVerifiedColumnIndex) != 0;
                        boolean isAnonymous = cursor5.getInt(isAnonymousColumnIndex) != 0;
                        int hopCount = cursor5.getInt(hopCountColumnIndex);
                        Integer rssi = cursor5.isNull(rssiColumnIndex) ? null : cursor5.getInt(rssiColumnIndex);
                        long lastSeen = cursor5.getLong(lastSeenColumnIndex);
                        boolean isOnline = cursor5.getInt(isOnlineColumnIndex) != 0;
                        Double gpsLat = cursor5.isNull(gpsLatColumnIndex) ? null : cursor5.getDouble(gpsLatColumnIndex);
                        Double gpsLon = cursor5.isNull(gpsLonColumnIndex) ? null : cursor5.getDouble(gpsLonColumnIndex);
                        byte[] avatarHash = cursor5.isNull(avatarHashColumnIndex) ? null : cursor5.getBlob(avatarHashColumnIndex);
                        int visibilityFlags = cursor5.getInt(visibilityFlagsColumnIndex);
                        boolean chatApproved = cursor5.getInt(chatApprovedColumnIndex) != 0;
                        arrayList6.add(new PeerEntity(systemId, displayName, publicKey, isVerified, isAnonymous, hopCount, rssi, lastSeen, isOnline, gpsLat, gpsLon, avatarHash, visibilityFlags, chatApproved));
                    }
                    return arrayList6;
                } finally {
                    cursor5.close();
                    this.statement.release();
                }
            // Case 5 reads at most one row: no rows leaves peerEntity null, and rows after the
            // first are ignored.
            case 5:
                Cursor cursor6 = DBUtil.query(this.dao.database, this.statement, false, null);
                // Declared before try so it can be returned as null when moveToFirst finds no row.
                PeerEntity peerEntity = null;
                try {
                    int systemIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "systemId");
                    int displayNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "displayName");
                    int publicKeyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "publicKey");
                    int isVerifiedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "isVerified");
                    int isAnonymousColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "isAnonymous");
                    int hopCountColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "hopCount");
                    int rssiColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "rssi");
                    int lastSeenColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "lastSeen");
                    int isOnlineColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "isOnline");
                    int gpsLatColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "gpsLat");
                    int gpsLonColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "gpsLon");
                    int avatarHashColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "avatarHash");
                    int visibilityFlagsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "visibilityFlags");
                    int chatApprovedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor6, "chatApproved");
                    // moveToFirst, not a loop: if two rows share a systemId, only the first in
                    // cursor order is returned.
                    if (cursor6.moveToFirst()) {
                        String systemId = cursor6.getString(systemIdColumnIndex);
                        String displayName = cursor6.isNull(displayNameColumnIndex) ? null : cursor6.getString(displayNameColumnIndex);
                        byte[] publicKey = cursor6.getBlob(publicKeyColumnIndex);
                        boolean isVerified = cursor6.getInt(isVerifiedColumnIndex) != 0;
                        boolean isAnonymous = cursor6.getInt(isAnonymousColumnIndex) != 0;
                        int hopCount = cursor6.getInt(hopCountColumnIndex);
                        Integer rssi = cursor6.isNull(rssiColumnIndex) ? null : cursor6.getInt(rssiColumnIndex);
                        long lastSeen = cursor6.getLong(lastSeenColumnIndex);
                        boolean isOnline = cursor6.getInt(isOnlineColumnIndex) != 0;
                        Double gpsLat = cursor6.isNull(gpsLatColumnIndex) ? null : cursor6.getDouble(gpsLatColumnIndex);
                        Double gpsLon = cursor6.isNull(gpsLonColumnIndex) ? null : cursor6.getDouble(gpsLonColumnIndex);
                        byte[] avatarHash = cursor6.isNull(avatarHashColumnIndex) ? null : cursor6.getBlob(avatarHashColumnIndex);
                        int visibilityFlags = cursor6.getInt(visibilityFlagsColumnIndex);
                        boolean chatApproved = cursor6.getInt(chatApprovedColumnIndex) != 0;
                        peerEntity = new PeerEntity(systemId, displayName, publicKey, isVerified, isAnonymous, hopCount, rssi, lastSeen, isOnline, gpsLat, gpsLon, avatarHash, visibilityFlags, chatApproved);
                    }
                    return peerEntity;
                } finally {
                    cursor6.close();
                    this.statement.release();
                }
            // Case 6 reads column 0 by position, so its query must put the wanted value first;
            // getChatApproved selects only chatApproved.
            case 6:
                Cursor cursor7 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    Boolean bool2 = null;
                    // Three outcomes: no row gives null, a NULL value gives null, otherwise 0
                    // gives FALSE and any nonzero value, such as 1, gives TRUE.
                    if (cursor7.moveToFirst()) {
                        // isNull comes first because getInt would turn NULL into 0 and so into
                        // FALSE.
                        Integer num = cursor7.isNull(0) ? null : Integer.valueOf(cursor7.getInt(0));
                        if (num != null) {
                            bool = Boolean.valueOf(num.intValue() != 0);
                        } else {
                            bool = null;
                        }
                        bool2 = bool;
                    }
                    return bool2;
                } finally {
                    cursor7.close();
                    this.statement.release();
                }
            // Cases 7, 8, 9 and the default all read column 0 as an int and differ only in
            // release; case 7 keeps its statement for finalize().
            case 7:
                Cursor cursor8 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    if (cursor8.moveToFirst()) {
                        valueOf = Integer.valueOf(cursor8.getInt(0));
                    } else {
                        // No row yields 0, the same as a row whose value is 0 or NULL, so a caller
                        // cannot tell an empty result from a zero.
                        valueOf = 0;
                    }
                    return valueOf;
                } finally {
                    cursor8.close();
                }
            // Same reading as case 7, but statement.release() runs after every call.
            case 8:
                Cursor cursor9 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    if (cursor9.moveToFirst()) {
                        valueOf = Integer.valueOf(cursor9.getInt(0));
                    } else {
                        valueOf = 0;
                    }
                    return valueOf;
                } finally {
                    cursor9.close();
                    this.statement.release();
                }
            // Case 9 matches case 7, including keeping the statement until finalize().
            case 9:
                Cursor cursor10 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    if (cursor10.moveToFirst()) {
                        valueOf = Integer.valueOf(cursor10.getInt(0));
                    } else {
                        valueOf = 0;
                    }
                    return valueOf;
                } finally {
                    cursor10.close();
                }
            // Any id not listed, such as 10 or -1, lands here and behaves like case 8: it returns
            // an Integer and releases the statement.
            default:
                Cursor cursor11 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    if (cursor11.moveToFirst()) {
                        valueOf = Integer.valueOf(cursor11.getInt(0));
                    } else {
                        valueOf = 0;
                    }
                    return valueOf;
                } finally {
                    cursor11.close();
                    this.statement.release();
                }
        }
    }

    // Queries that run repeatedly release their statement only when this callable is collected.
    @Override
    public void finalize() throws Throwable {
        // These cases must be exactly the ones whose finally in call() omits statement.release(). A case
        // listed in both places would run release() twice, and a case in neither would never run it.
        switch (this.queryId) {
            // 1, 2 and 3 are the list readers and 7 and 9 the int readers whose call() skips
            // release().
            case 1:
                // The JVM runs finalize() at most once per object, so each kept statement is
                // released once.
                this.statement.release();
                return;
            case 2:
                this.statement.release();
                return;
            case 3:
                this.statement.release();
                return;
            case 7:
                this.statement.release();
                return;
            case 9:
                this.statement.release();
                return;
            default:
                // Only ids that run release() in call() reach super.finalize(). The five cases above
                // return without calling it.
                super.finalize();
                return;
        }
    }
}
