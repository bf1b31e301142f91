package app.peers;

import java.util.concurrent.Callable;

import u0.B_2;

public final class PeerIdDeleteCallable implements Callable {
    public final long peerId;
    public final StoreForwardDao dao;

    public PeerIdDeleteCallable(StoreForwardDao dao, long peerId) {
        this.peerId = peerId;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        r.k_2 _stmt = (PeerAdapter) this.dao.sharedSqlHelper;
        B_2 _db = (B_2) this.dao.database;
        z0.j _stmt2 = _stmt.a();
        _stmt2.d(1, this.peerId);
        // _db.o() is reached only after f() returns. The inner finally runs _db.j() either way,
        // and the outer finally always passes _stmt2 back through n().
        try {
            _db.c();
            try {
                _stmt2.f();
                _db.o();
            } finally {
                _db.j();
            }
        } finally {
            _stmt.n(_stmt2);
        }
        return Y1.j.a;
    }
}
