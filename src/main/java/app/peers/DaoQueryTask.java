package app.peers;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import a.a_2;
import u0.B_2;
import u0.C_2;

/**
 * Runs one read query, chosen by kind: kind 0 returns a Boolean, other kinds a list of strings.
 */
public final class DaoQueryTask implements Callable {
    public final int kind;
    public final C_2 query;
    public final ResourceHolder dao;

    public DaoQueryTask(ResourceHolder dao, C_2 query, int kind) {
        this.kind = kind;
        this.query = query;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                B_2 database = (B_2) this.dao.context;
                C_2 query = this.query;
                Cursor cursor = a_2.x(database, query);
                try {
                    // An empty result reads as false; otherwise the first column of the first row
                    // is true when nonzero.
                    return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    cursor.close();
                    query.p();
                }
            }
            default: {
                B_2 database = (B_2) this.dao.context;
                C_2 query = this.query;
                Cursor cursor = a_2.x(database, query);
                try {
                    // Collects column 0 of every row, in cursor order.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.getString(0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.p();
                }
            }
        }
    }
}
