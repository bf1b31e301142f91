package app.peers;

import android.database.Cursor;

import hu.calvotra.data.entity.GroupEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import a.a_2;
import u0.B_2;
import u0.C_2;

/**
 * Maps group rows to GroupEntity; kind 0 returns every row as a list, other kinds return the first
 * row or null.
 */
public final class GroupQueryTask implements Callable {
    public final int kind;
    public final C_2 query;
    public final GroupDao dao;

    public GroupQueryTask(GroupDao dao, C_2 query, int kind) {
        this.kind = kind;
        this.query = query;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Cursor cursor = a_2.x((B_2) this.dao.database, this.query);
                try {
                    // Indexes are resolved from column names before any row is read, so rows are
                    // read by name rather than by SELECT position.
                    int groupIdColumn = T0.c_2.j(cursor, "groupId");
                    int nameColumn = T0.c_2.j(cursor, "name");
                    int ownerIdColumn = T0.c_2.j(cursor, "ownerId");
                    int ownerNameColumn = T0.c_2.j(cursor, "ownerName");
                    int descriptionColumn = T0.c_2.j(cursor, "description");
                    int createdAtColumn = T0.c_2.j(cursor, "createdAt");
                    int permissionsColumn = T0.c_2.j(cursor, "permissions");
                    int memberCountColumn = T0.c_2.j(cursor, "memberCount");
                    int isJoinedColumn = T0.c_2.j(cursor, "isJoined");
                    int lastActivityColumn = T0.c_2.j(cursor, "lastActivity");
                    // The list is sized from the row count, and an empty result gives an empty
                    // list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String groupId = cursor.getString(groupIdColumn);
                        String name = cursor.getString(nameColumn);
                        String ownerId = cursor.getString(ownerIdColumn);
                        // Only ownerName is checked for SQL NULL; isJoined is stored as an integer
                        // and any nonzero value reads as true.
                        arrayList.add(new GroupEntity(groupId, name, ownerId, cursor.isNull(ownerNameColumn) ? null : cursor.getString(ownerNameColumn), cursor.getString(descriptionColumn), cursor.getLong(createdAtColumn), cursor.getInt(permissionsColumn), cursor.getInt(memberCountColumn), cursor.getInt(isJoinedColumn) != 0, cursor.getLong(lastActivityColumn)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            case 1: {
                C_2 query = this.query;
                Cursor cursor = a_2.x((B_2) this.dao.database, query);
                try {
                    int groupIdColumn = T0.c_2.j(cursor, "groupId");
                    int nameColumn = T0.c_2.j(cursor, "name");
                    int ownerIdColumn = T0.c_2.j(cursor, "ownerId");
                    int ownerNameColumn = T0.c_2.j(cursor, "ownerName");
                    int descriptionColumn = T0.c_2.j(cursor, "description");
                    int createdAtColumn = T0.c_2.j(cursor, "createdAt");
                    int permissionsColumn = T0.c_2.j(cursor, "permissions");
                    int memberCountColumn = T0.c_2.j(cursor, "memberCount");
                    int isJoinedColumn = T0.c_2.j(cursor, "isJoined");
                    int lastActivityColumn = T0.c_2.j(cursor, "lastActivity");
                    GroupEntity group = null;
                    // Only the first row is read; an empty result returns null.
                    if (cursor.moveToFirst()) {
                        String groupId = cursor.getString(groupIdColumn);
                        String name = cursor.getString(nameColumn);
                        String ownerId = cursor.getString(ownerIdColumn);
                        String ownerName = cursor.isNull(ownerNameColumn) ? null : cursor.getString(ownerNameColumn);
                        String description = cursor.getString(descriptionColumn);
                        long createdAt = cursor.getLong(createdAtColumn);
                        int permissions = cursor.getInt(permissionsColumn);
                        int memberCount = cursor.getInt(memberCountColumn);
                        boolean isJoined = cursor.getInt(isJoinedColumn) != 0;
                        group = new GroupEntity(groupId, name, ownerId, ownerName, description, createdAt, permissions, memberCount, isJoined, cursor.getLong(lastActivityColumn));
                    }
                    return group;
                } finally {
                    cursor.close();
                    // Kind 1 releases its query as soon as the cursor closes, on success or
                    // failure.
                    query.p();
                }
            }
            // Same single-row mapping as kind 1, except the query is left held when the call
            // returns.
            default: {
                Cursor cursor = a_2.x((B_2) this.dao.database, this.query);
                try {
                    int groupIdColumn = T0.c_2.j(cursor, "groupId");
                    int nameColumn = T0.c_2.j(cursor, "name");
                    int ownerIdColumn = T0.c_2.j(cursor, "ownerId");
                    int ownerNameColumn = T0.c_2.j(cursor, "ownerName");
                    int descriptionColumn = T0.c_2.j(cursor, "description");
                    int createdAtColumn = T0.c_2.j(cursor, "createdAt");
                    int permissionsColumn = T0.c_2.j(cursor, "permissions");
                    int memberCountColumn = T0.c_2.j(cursor, "memberCount");
                    int isJoinedColumn = T0.c_2.j(cursor, "isJoined");
                    int lastActivityColumn = T0.c_2.j(cursor, "lastActivity");
                    GroupEntity group = null;
                    if (cursor.moveToFirst()) {
                        String groupId = cursor.getString(groupIdColumn);
                        String name = cursor.getString(nameColumn);
                        String ownerId = cursor.getString(ownerIdColumn);
                        String ownerName = cursor.isNull(ownerNameColumn) ? null : cursor.getString(ownerNameColumn);
                        String description = cursor.getString(descriptionColumn);
                        long createdAt = cursor.getLong(createdAtColumn);
                        int permissions = cursor.getInt(permissionsColumn);
                        int memberCount = cursor.getInt(memberCountColumn);
                        boolean isJoined = cursor.getInt(isJoinedColumn) != 0;
                        group = new GroupEntity(groupId, name, ownerId, ownerName, description, createdAt, permissions, memberCount, isJoined, cursor.getLong(lastActivityColumn));
                    }
                    return group;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    // Kinds 0 and 2 can run repeatedly, so their query is released only once this task is collected
    @Override
    public void finalize() throws Throwable {
        // Kind 1 released its query in call() already, so it only reaches the superclass
        // finalizer.
        switch (this.kind) {
            case 0:
                this.query.p();
                return;
            case 2:
                this.query.p();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
