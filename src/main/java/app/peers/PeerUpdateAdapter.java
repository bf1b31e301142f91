/*
 * Writes a PeerEntity over the row of the peers table that has the same systemId. createQuery
 * gives Room one UPDATE with 15 placeholders. bind fills 1 to 14 through bindPeer and then puts
 * the key into 15. bindPeer is package-visible and fills the fourteen columns in table order, so
 * any statement with that same placeholder order can use it.
 */
package app.peers;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import hu.calvotra.data.entity.PeerEntity;

/**
 * Update adapter of PeerDao (kind 2, the only one built): the update half of its upsert, every
 * column of the row with the entity's systemId.
 */
public final class PeerUpdateAdapter extends EntityDeletionOrUpdateAdapter<PeerEntity> {
    public final int kind;

    public PeerUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail the statement; since placeholder 1 and
        // placeholder 15 both get the same systemId, the key column is set to the value it already
        // has.
        return "UPDATE OR ABORT `peers` SET `systemId` = ?,`displayName` = ?,`publicKey` = ?,`isVerified` = ?,`isAnonymous` = ?,`hopCount` = ?,`rssi` = ?,`lastSeen` = ?,`isOnline` = ?,`gpsLat` = ?,`gpsLon` = ?,`avatarHash` = ?,`visibilityFlags` = ?,`chatApproved` = ? WHERE `systemId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, PeerEntity entity) {
        bindPeer(statement, entity);
        // The WHERE key is the entity's own systemId, so an entity with no matching row changes
        // nothing.
        statement.bindString(15, entity.getSystemId());
    }

    // Binds the 14 peers columns in table order, from placeholder 1.
    static void bindPeer(SupportSQLiteStatement statement, PeerEntity entity) {
        statement.bindString(1, entity.getSystemId());
        // Nullable fields bind SQL NULL when absent; booleans are stored as 1 or 0 in the INTEGER
        // columns, so isVerified true binds 1.
        if (entity.getDisplayName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getDisplayName());
        }
        statement.bindBlob(3, entity.getPublicKey());
        statement.bindLong(4, entity.isVerified() ? 1L : 0L);
        statement.bindLong(5, entity.isAnonymous() ? 1L : 0L);
        statement.bindLong(6, entity.getHopCount());
        if (entity.getRssi() == null) {
            statement.bindNull(7);
        } else {
            // getRssi is checked for null before it is unboxed into bindLong.
            statement.bindLong(7, entity.getRssi());
        }
        statement.bindLong(8, entity.getLastSeen());
        statement.bindLong(9, entity.isOnline() ? 1L : 0L);
        if (entity.getGpsLat() == null) {
            statement.bindNull(10);
        } else {
            statement.bindDouble(10, entity.getGpsLat());
        }
        if (entity.getGpsLon() == null) {
            statement.bindNull(11);
        } else {
            statement.bindDouble(11, entity.getGpsLon());
        }
        if (entity.getAvatarHash() == null) {
            statement.bindNull(12);
        } else {
            statement.bindBlob(12, entity.getAvatarHash());
        }
        statement.bindLong(13, entity.getVisibilityFlags());
        statement.bindLong(14, entity.getChatApproved() ? 1L : 0L);
    }
}
