package app.peers;

import java.util.concurrent.Callable;

import u0.B_2;

public final class DaoFlagUpdateTask implements Callable {
    // Always false: this task only clears the flag
    public final boolean flag;
    public final String id;
    public final GroupDao dao;

    public DaoFlagUpdateTask(GroupDao dao, String id) {
        this.flag = false;
        this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        DataSqlStatement dataSqlStatement = (DataSqlStatement) this.dao.isJoinedStatement;
        B_2 database = (B_2) this.dao.database;
        z0.j statement = dataSqlStatement.a();
        // The boolean is bound as an integer, 1 for true and 0 for false, since d() takes a long.
        statement.d(1, this.flag ? 1L : 0L);
        // The id goes to parameter 2, after the flag.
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
            dataSqlStatement.n(statement);
        }
        return Y1.j.a;
    }
}
