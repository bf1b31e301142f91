package app.peers;

import android.os.CancellationSignal;

import u0.B_2;
import u0.C_2;

public final class PeerDao {

    public final B_2 database;
    public final T0.b_2 peerRowAdapter;
    public final PeerAdapter peerSelectDelete;
    public final PeerAdapter peerSelectOnline;
    public final PeerAdapter peerSelectUpdate;
    public final PeerAdapter peerSelectVerified;

    public PeerDao(B_2 __db) {
        this.database = __db;
        // These adapters are built but not kept.
        new PeerEntityAdapter(__db, 3);
        new PeerAdapter(__db, 10);
        this.peerSelectVerified = new PeerAdapter(__db, 11);
        this.peerSelectUpdate = new PeerAdapter(__db, 12);
        this.peerSelectDelete = new PeerAdapter(__db, 13);
        this.peerSelectOnline = new PeerAdapter(__db, 14);
        new PeerAdapter(__db, 15);
        this.peerRowAdapter = new T0.b_2(9, new PeerEntityAdapter(__db, 4, false), new PeerUpdateAdapter(__db, 2));
    }

    public final Object getBySystemId(String str, b2.e_2 continuation) {
        // The first argument, 1, matches the single ? in the SQL, and the value goes to position
        // 1. Case 5 returns one PeerEntity, or null when no row matches.
        C_2 acquire = C_2.a(1, "SELECT * FROM peers WHERE systemId = ?");
        acquire.c(1, str);
        return u0.h_2.c(this.database, new CancellationSignal(), new PeerQueryCallable(this, acquire, 5), continuation);
    }

    public final kotlinx.coroutines.flow.o_2 observeVerifiedPeers() {
        // There are no placeholders, so the count is 0. Case 3 keeps the statement across runs and
        // calls p() only in finalize. The table list names peers, the only table this SQL reads.
        C_2 acquire = C_2.a(0, "SELECT * FROM peers WHERE isVerified = 1");
        return u0.h_2.a(this.database, new String[]{"peers"}, new PeerQueryCallable(this, acquire, 3));
    }
}
