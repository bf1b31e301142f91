/*
 * Reads group rows from the group DAO's database and maps each row to a GroupEntity. Kind 0
 * returns a list of all rows, and every other kind returns the first row or null. Column positions
 * are looked up by name before reading, so the query must select these ten columns but may list
 * them in any order. Only kind 1 releases its query inside call(); kinds 0 and 2 leave that to
 * finalize.
 */
package app.peers;

import android.database.Cursor;

import hu.calvotra.data.entity.GroupEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

public final class GroupQueryTask implements Callable {
    /**
     * 0 selects the list mapping, 1 the single-row mapping with release after the call, and any
     * other value the single-row mapping without release.
     */
    public final int kind;
    public final RoomSQLiteQuery query;
    public final GroupDao dao;

    public GroupQueryTask(GroupDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.query = query;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // absent, so a query missing any of the ten columns fails before any row is
                    // read.
                    int groupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int ownerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int ownerNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int permissionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                    int memberCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "memberCount");
                    int isJoinedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isJoined");
                    int lastActivityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastActivity");
                    // The list is sized to the cursor's row count, and each row adds exactly one
                    // GroupEntity in cursor order.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String groupId = cursor.getString(groupIdColumn);
                        String name = cursor.getString(nameColumn);
                        String ownerId = cursor.getString(ownerIdColumn);
                        // ownerName is the only column checked for null, and the others are read
                        // directly. isJoined maps 0 to false and any nonzero value, such as 1, to
                        // true.
                        arrayList.add(new GroupEntity(groupId, name, ownerId, cursor.isNull(ownerNameColumn) ? null : cursor.getString(ownerNameColumn), cursor.getString(descriptionColumn), cursor.getLong(createdAtColumn), cursor.getInt(permissionsColumn), cursor.getInt(memberCountColumn), cursor.getInt(isJoinedColumn) != 0, cursor.getLong(lastActivityColumn)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            case 1: {
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query(this.dao.database, query, false, null);
                try {
                    int groupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int ownerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int ownerNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int permissionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                    int memberCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "memberCount");
                    int isJoinedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isJoined");
                    int lastActivityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastActivity");
                    GroupEntity group = null;
                    // Only the first row is read. Further rows of the result are ignored, and an
                    // empty result returns null.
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
                    // Releasing here returns the query to Room's pool, so this task must not be
                    // called again after a kind-1 call.
                    query.release();
                }
            }
            // Same mapping as kind 1, except that the query outlives the call; for kind 2 it is
            // released in finalize.
            default: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int groupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int ownerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int ownerNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int permissionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                    int memberCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "memberCount");
                    int isJoinedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isJoined");
                    int lastActivityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastActivity");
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
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            // Kinds 0 and 2 return without calling super.finalize, so only the other kinds reach
            // it.
            default:
                super.finalize();
                return;
        }
    }
}
