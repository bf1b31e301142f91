/*
 * Runs a single-column read query on the Room database held by a ResourceHolder. Kind 0 turns the
 * first row into a Boolean, and any other kind gathers column 0 of every row into a list of
 * strings. Either way the cursor is closed and the query is released once the result is built, so
 * the query cannot be reused after call() returns.
 */
package app.peers;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class DaoQueryTask implements Callable {
    public final int kind;
    public final RoomSQLiteQuery query;
    public final ResourceHolder dao;

    public DaoQueryTask(ResourceHolder dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.query = query;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // The holder's context field is cast to RoomDatabase, so a holder built with
                // another context type throws ClassCastException here.
                RoomDatabase database = (RoomDatabase) this.dao.context;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // An empty result yields FALSE. Otherwise column 0 is read as an int, so 0
                    // gives FALSE and a value such as 3 gives TRUE.
                    return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            default: {
                RoomDatabase database = (RoomDatabase) this.dao.context;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // getCount sizes the list up front, and moveToNext then walks every row once
                    // from before the first row.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.getString(0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }
    }
}
