package app.peers;

import java.util.concurrent.Callable;

import u0.B_2;

public final class DaoIntStringUpdateTask implements Callable {
    public final int value;
    public final String id;
    public final GroupDao dao;

    public DaoIntStringUpdateTask(GroupDao dao, int value, String id) {
        this.value = value;
        this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        DataSqlStatement dataSqlStatement = (DataSqlStatement) this.dao.memberCountStatement;
        B_2 database = (B_2) this.dao.database;
        z0.j statement = dataSqlStatement.a();
        // The int widens to long for binding; value goes to parameter 1 and id to parameter 2.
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
            // Handed back whether or not execution succeeds.
            dataSqlStatement.n(statement);
        }
        return Y1.j.a;
    }
}
