/*
 * One Room insertion adapter serves four tables. The kind fixed at construction picks both the SQL
 * that Room compiles from createQuery and the way bind fills each ? for one entity, so the two
 * switches must agree on column order and count. The entity passed in must be the type that kind
 * expects, or the cast in bind throws ClassCastException.
 */
package app.peers;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import hu.calvotra.data.entity.BlockedUserEntity;
import hu.calvotra.data.entity.GroupEntity;
import hu.calvotra.data.entity.PeerEntity;
import hu.calvotra.data.entity.StoreForwardEntity;

/**
 * Insert adapters of the DAOs, chosen by kind: 0 blocked_users, 1 groups, 2 store_forward (OR
 * REPLACE, since updating an entry inserts it again), other kinds a plain INSERT into peers, the
 * insert half of PeerDao's upsert.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public EntityInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Placeholders are numbered from 1 in column order, and those numbers are the bind indexes
        // below; the groups query, for example, has 10 columns and 10 placeholders.
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `blocked_users` (`systemId`,`displayName`,`blockedAt`) VALUES (?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `groups` (`groupId`,`name`,`ownerId`,`ownerName`,`description`,`createdAt`,`permissions`,`memberCount`,`isJoined`,`lastActivity`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `store_forward` (`msgId`,`recipientId`,`senderId`,`encryptedPayload`,`storedAt`,`expiresAt`) VALUES (?,?,?,?,?,?)";
            default:
                // Without a conflict clause, a row that breaks a uniqueness constraint of peers
                // makes the insert fail instead of replacing the old row.
                return "INSERT INTO `peers` (`systemId`,`displayName`,`publicKey`,`isVerified`,`isAnonymous`,`hopCount`,`rssi`,`lastSeen`,`isOnline`,`gpsLat`,`gpsLon`,`avatarHash`,`visibilityFlags`,`chatApproved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        switch (this.kind) {
            case 0: {
                BlockedUserEntity entity = (BlockedUserEntity) o;
                statement.bindString(1, entity.getSystemId());
                // bindString does not take null, so nullable columns such as displayName and
                // ownerName go through bindNull.
                if (entity.getDisplayName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDisplayName());
                }
                statement.bindLong(3, entity.getBlockedAt());
                return;
            }
            case 1: {
                GroupEntity entity = (GroupEntity) o;
                statement.bindString(1, entity.getGroupId());
                // name, ownerId and description are bound with bindString directly, so they must
                // not be null here.
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getOwnerId());
                if (entity.getOwnerName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getOwnerName());
                }
                statement.bindString(5, entity.getDescription());
                statement.bindLong(6, entity.getCreatedAt());
                statement.bindLong(7, entity.getPermissions());
                statement.bindLong(8, entity.getMemberCount());
                // SQLite has no boolean type, so isJoined is stored as 1 or 0.
                statement.bindLong(9, entity.isJoined() ? 1L : 0L);
                statement.bindLong(10, entity.getLastActivity());
                return;
            }
            case 2: {
                StoreForwardEntity entity = (StoreForwardEntity) o;
                statement.bindString(1, entity.getMsgId());
                statement.bindString(2, entity.getRecipientId());
                statement.bindString(3, entity.getSenderId());
                // The payload is stored as a blob.
                statement.bindBlob(4, entity.getEncryptedPayload());
                statement.bindLong(5, entity.getStoredAt());
                statement.bindLong(6, entity.getExpiresAt());
                return;
            }
            default:
                // Peer rows are bound by PeerUpdateAdapter.bindPeer, so any change to the 14 peer
                // columns of the default query has to be matched there.
                PeerUpdateAdapter.bindPeer(statement, (PeerEntity) o);
        }
    }
}
