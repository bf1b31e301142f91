package hu.calvotra.data.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import mapping.VisibilityMapper;

import app.peers.GroupDao;
import app.peers.MessageDao;
import app.peers.PeerDao;
import app.peers.ResourceHolder;
import app.peers.StoreForwardDao;

public abstract class MeshDatabase extends RoomDatabase {

    public abstract PeerDao getTokenDao();
    public abstract MessageDao getUserDao();
    public abstract GroupDao getPageDao();
    public abstract StoreForwardDao getSessionDao();
    public abstract ResourceHolder getEntityDao();
    /**
     * Volatile so a write from one thread is seen by all others; it stays null until something
     * assigns it.
     */
    public static volatile MeshDatabase INSTANCE;
    public static final VisibilityMapper VISIBILITY_MAPPER = new VisibilityMapper();
    public static final VisibilityMapper lock = VISIBILITY_MAPPER;

    /**
     * The one database of the process, built on first use under lock.
     */
    public static MeshDatabase getInstance(Context context) {
        MeshDatabase instance = INSTANCE;
        if (instance == null) {
            synchronized (lock) {
                instance = INSTANCE;
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), MeshDatabase.class, "calvotra_mesh.db").build();
                    INSTANCE = instance;
                }
            }
        }
        return instance;
    }

    public static MeshDatabase instance(Context context) {
        return getInstance(context);
    }

    // The DAO names the callers use.
    public final PeerDao peerDao() {
        return getTokenDao();
    }

    public final PeerDao getTokenAdapter() {
        return getTokenDao();
    }

    public final MessageDao messageDao() {
        return getUserDao();
    }

    public final MessageDao getSettingsAdapter() {
        return getUserDao();
    }

    public final GroupDao groupDao() {
        return getPageDao();
    }

    public final GroupDao pageDao() {
        return getPageDao();
    }

    public final ResourceHolder getPeersAdapter() {
        return getEntityDao();
    }
}
