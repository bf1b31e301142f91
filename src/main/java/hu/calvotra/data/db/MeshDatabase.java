/*
 * Keeps one Room database per process, stored as calvotra_mesh.db, and exposes its abstract DAO
 * accessors; getInstance builds it on first use with double-checked locking on lock.
 */
package hu.calvotra.data.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import mapping.MeshDatabaseCompanion;

import app.peers.GroupDao;
import app.peers.MessageDao;
import app.peers.PeerDao;
import app.peers.ResourceHolder;
import app.peers.StoreForwardDao;

public abstract class MeshDatabase extends RoomDatabase {

    public abstract PeerDao peerDao();
    public abstract MessageDao messageDao();
    public abstract GroupDao groupDao();
    public abstract StoreForwardDao storeForwardDao();
    public abstract ResourceHolder blockedUserDao();
    /**
     * Volatile so the unlocked read at the top sees a fully built instance.
     */
    public static volatile MeshDatabase INSTANCE;
    public static final MeshDatabaseCompanion lock = new MeshDatabaseCompanion();

    /**
     * The one database of the process, built on first use under lock.
     */
    public static MeshDatabase getInstance(Context context) {
        MeshDatabase instance = INSTANCE;
        if (instance == null) {
            synchronized (lock) {
                // Re-checks under the lock since another thread may have built it meanwhile;
                // skipping this would create a second database.
                instance = INSTANCE;
                if (instance == null) {
                    // The application context keeps the process-wide instance from holding on to
                    // an activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), MeshDatabase.class, "calvotra_mesh.db").build();
                    INSTANCE = instance;
                }
            }
        }
        return instance;
    }
}
