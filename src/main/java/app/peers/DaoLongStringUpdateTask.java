package app.peers;

import java.util.concurrent.Callable;

import u0.B_2;

public final class DaoLongStringUpdateTask implements Callable {
    public final long value;
    public final String id;
    public final GroupDao dao;

    public DaoLongStringUpdateTask(GroupDao dao, long value, String id) {
        this.value = value;
        this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        DataSqlStatement dataSqlStatement = (DataSqlStatement) this.dao.lastActivityStatement;
        B_2 database = (B_2) this.dao.database;
        z0.j statement = dataSqlStatement.a();
        // Value binds to parameter 1 and id to parameter 2; the statement text must list its
        // placeholders in that order.
        statement.d(1, this.value);
        statement.c(2, this.id);
        try {
            database.c();
            try {
                statement.f();
                database.o();
            } finally {
                database.j();
            }
        } finally {
            // Handed back in the outer finally, so the statement returns even if execution fails.
            dataSqlStatement.n(statement);
        }
        return Y1.j.a;
    }
}
