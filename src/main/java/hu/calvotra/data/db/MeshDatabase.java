package hu.calvotra.data.db;

import mapping.VisibilityMapper;

import app.peers.GroupDao;
import app.peers.MessageDao;
import app.peers.PeerDao;
import app.peers.ResourceHolder;
import app.peers.StoreForwardDao;

import u0.B_2;

public abstract class MeshDatabase extends B_2 {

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
}
