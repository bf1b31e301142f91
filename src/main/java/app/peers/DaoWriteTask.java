/*
 * Performs one database write chosen by kind, each inside a Room transaction that commits only
 * when the write returns normally. Kinds 0, 2, 4, 5 and 6 hand the argument entity to an insert or
 * upsert adapter of the cast DAO. Kinds 1, 3, and 7 and above bind the argument as string
 * parameter 1 of a shared statement and release that statement afterwards. The dao and argument
 * fields are untyped, so the caller must pair each kind with the matching DAO class and argument
 * type.
 */
package app.peers;

import hu.calvotra.data.entity.BlockedUserEntity;
import hu.calvotra.data.entity.GroupEntity;
import hu.calvotra.data.entity.MessageEntity;
import hu.calvotra.data.entity.PeerEntity;
import hu.calvotra.data.entity.StoreForwardEntity;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class DaoWriteTask implements Callable {
    /**
     * Selects the branch in call(). Values 0 through 6 have their own case, and every other value,
     * including negatives, takes the default branch.
     */
    public final int kind;
    public final Object argument;
    /**
     * Declared as Object because the kinds need different DAO classes: ResourceHolder for 0 and 1,
     * GroupDao for 2 and 3, MessageDao for 4, PeerDao for 5, and StoreForwardDao for 6 and the
     * default.
     */
    public final Object dao;

    public DaoWriteTask(int kind, Object dao, Object argument) {
        this.kind = kind;
        this.argument = argument;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // Kind 0 reaches the database and the adapter through the holder's context and
                // source fields. A mismatched dao throws ClassCastException before any transaction
                // starts.
                ResourceHolder resourceHolder = (ResourceHolder) this.dao;
                RoomDatabase database = (RoomDatabase) resourceHolder.context;
                // setTransactionSuccessful is reached only if the write returns normally, while
                // endTransaction runs either way, so a throwing write is rolled back.
                database.beginTransaction();
                try {
                    ((EntityInsertAdapter) resourceHolder.source).insert((BlockedUserEntity) this.argument);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Every branch returns Unit.INSTANCE, so callers receive no row count or inserted
                // id.
                return Unit.INSTANCE;
            }
            case 1: {
                ResourceHolder resourceHolder = (ResourceHolder) this.dao;
                // Kind 1 takes its shared statement from the holder's extra field, so that field
                // must hold a DataSqlStatement whose SQL takes the string argument as its first
                // placeholder.
                DataSqlStatement dataSqlStatement = (DataSqlStatement) resourceHolder.extra;
                RoomDatabase database = (RoomDatabase) resourceHolder.context;
                // The statement is taken before the transaction begins and released
                // in the outer finally, even when execution throws.
                SupportSQLiteStatement statement = dataSqlStatement.acquire();
                // Binding precedes beginTransaction, so the transaction opens only once the
                // parameter is set.
                statement.bindString(1, (String) this.argument);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    dataSqlStatement.release(statement);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                GroupDao groupDao = (GroupDao) this.dao;
                RoomDatabase database = groupDao.database;
                database.beginTransaction();
                try {
                    // How an existing groupId is handled depends on the adapter's insert SQL,
                    // which this branch does not choose.
                    groupDao.insertAdapter.insert((GroupEntity) this.argument);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                GroupDao groupDao = (GroupDao) this.dao;
                DataSqlStatement dataSqlStatement = groupDao.deleteGroupStatement;
                RoomDatabase database = groupDao.database;
                SupportSQLiteStatement statement = dataSqlStatement.acquire();
                // The group id fills the placeholder of deleteGroupStatement. The affected-row
                // count from executeUpdateDelete is discarded, so deleting an absent group is not
                // reported to the caller.
                statement.bindString(1, (String) this.argument);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    dataSqlStatement.release(statement);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                MessageDao messageDao = (MessageDao) this.dao;
                RoomDatabase database = messageDao.database;
                database.beginTransaction();
                try {
                    messageDao.insertAdapter.insert((MessageEntity) this.argument);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                PeerDao peerDao = (PeerDao) this.dao;
                RoomDatabase database = peerDao.database;
                database.beginTransaction();
                try {
                    // Peers go through the adapter's upsert call, while the other entity kinds
                    // call insert.
                    peerDao.peerRowAdapter.upsert((PeerEntity) this.argument);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                StoreForwardDao storeForwardDao = (StoreForwardDao) this.dao;
                RoomDatabase database = storeForwardDao.database;
                database.beginTransaction();
                try {
                    // The entity is inserted with the same commit-or-roll-back pattern as kinds 0,
                    // 2 and 4.
                    storeForwardDao.insertAdapter.insert((StoreForwardEntity) this.argument);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            // Kinds 7 and above run deleteByMsgIdStatement with the argument bound as string
            // parameter 1.
            default: {
                StoreForwardDao storeForwardDao = (StoreForwardDao) this.dao;
                DataSqlStatement dataSqlStatement = storeForwardDao.deleteByMsgIdStatement;
                RoomDatabase database = storeForwardDao.database;
                SupportSQLiteStatement statement = dataSqlStatement.acquire();
                statement.bindString(1, (String) this.argument);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    dataSqlStatement.release(statement);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
