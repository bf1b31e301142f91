package app.peers;

import hu.calvotra.data.entity.BlockedUserEntity;
import hu.calvotra.data.entity.GroupEntity;
import hu.calvotra.data.entity.MessageEntity;
import hu.calvotra.data.entity.PeerEntity;
import hu.calvotra.data.entity.StoreForwardEntity;

import java.util.concurrent.Callable;

import u0.B_2;

/**
 * Runs one DAO write in its own transaction, chosen by kind: kinds 0, 2, 4, 5 and 6 write an
 * entity, the others bind argument as a string to a prepared statement.
 */
public final class DaoWriteTask implements Callable {
    public final int kind;
    public final Object argument;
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
                ResourceHolder resourceHolder = (ResourceHolder) this.dao;
                B_2 database = (B_2) resourceHolder.context;
                // o() is reached only if the write returns normally, while j() runs either way, so
                // a throwing write never gets o().
                database.c();
                try {
                    ((EntityInsertAdapter) resourceHolder.source).q((BlockedUserEntity) this.argument);
                    database.o();
                } finally {
                    database.j();
                }
                return Y1.j.a;
            }
            case 1: {
                ResourceHolder resourceHolder = (ResourceHolder) this.dao;
                DataSqlStatement dataSqlStatement = (DataSqlStatement) resourceHolder.extra;
                B_2 database = (B_2) resourceHolder.context;
                // The statement is taken before the transaction begins and handed back through n()
                // in the outer finally, even when execution throws.
                z0.j statement = dataSqlStatement.a();
                statement.c(1, (String) this.argument);
                try {
                    database.c();
                    try {
                        statement.f();
                        database.o();
                    } finally {
                        database.j();
                    }
                } finally {
                    dataSqlStatement.n(statement);
                }
                return Y1.j.a;
            }
            case 2: {
                GroupDao groupDao = (GroupDao) this.dao;
                B_2 database = (B_2) groupDao.database;
                database.c();
                try {
                    ((EntityInsertAdapter) groupDao.cursorHelper).q((GroupEntity) this.argument);
                    database.o();
                } finally {
                    database.j();
                }
                return Y1.j.a;
            }
            case 3: {
                GroupDao groupDao = (GroupDao) this.dao;
                DataSqlStatement dataSqlStatement = (DataSqlStatement) groupDao.deleteGroupStatement;
                B_2 database = (B_2) groupDao.database;
                z0.j statement = dataSqlStatement.a();
                statement.c(1, (String) this.argument);
                try {
                    database.c();
                    try {
                        statement.f();
                        database.o();
                    } finally {
                        database.j();
                    }
                } finally {
                    dataSqlStatement.n(statement);
                }
                return Y1.j.a;
            }
            case 4: {
                MessageDao messageDao = (MessageDao) this.dao;
                B_2 database = (B_2) messageDao.database;
                database.c();
                try {
                    ((MessageInsertAdapter) messageDao.insertAdapter).q((MessageEntity) this.argument);
                    database.o();
                } finally {
                    database.j();
                }
                return Y1.j.a;
            }
            case 5: {
                PeerDao peerDao = (PeerDao) this.dao;
                B_2 database = peerDao.database;
                // Both locals read the same field, so c(), o() and j() all act on one database.
                B_2 database2 = peerDao.database;
                database.c();
                try {
                    peerDao.peerRowAdapter.m((PeerEntity) this.argument);
                    database2.o();
                } finally {
                    database2.j();
                }
                return Y1.j.a;
            }
            case 6: {
                StoreForwardDao storeForwardDao = (StoreForwardDao) this.dao;
                B_2 database = (B_2) storeForwardDao.database;
                database.c();
                try {
                    ((EntityInsertAdapter) storeForwardDao.cursorHelper).q((StoreForwardEntity) this.argument);
                    database.o();
                } finally {
                    database.j();
                }
                return Y1.j.a;
            }
            // Kinds 7 and above run deleteExpiredStatement with the argument bound as string
            // parameter 1.
            default: {
                StoreForwardDao storeForwardDao = (StoreForwardDao) this.dao;
                DataSqlStatement dataSqlStatement = (DataSqlStatement) storeForwardDao.deleteExpiredStatement;
                B_2 database = (B_2) storeForwardDao.database;
                z0.j statement = dataSqlStatement.a();
                statement.c(1, (String) this.argument);
                try {
                    database.c();
                    try {
                        statement.f();
                        database.o();
                    } finally {
                        database.j();
                    }
                } finally {
                    dataSqlStatement.n(statement);
                }
                return Y1.j.a;
            }
        }
    }
}
