package mapping;

import android.content.Context;

import hu.calvotra.data.db.MeshDatabase;

/**
 * The companion of MeshDatabase (MeshDatabase.lock): the lock its singleton is built under and the
 * getInstance that callers reach through it.
 */
public final class MeshDatabaseCompanion {
    public MeshDatabase getInstance(Context context) {
        return MeshDatabase.getInstance(context);
    }
}
