/*
 * Runs a single delete for a MessageDao inside a database transaction and returns Unit. It picks
 * one of the DAO's two delete statements by kind and binds the string argument to its only
 * placeholder. It then executes the delete between beginTransaction and endTransaction, and hands
 * the statement back in every case, including when the delete throws.
 */
package app.peers;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes messages in one transaction: kind 0 the message with the given msgId, kind 1 every
 * message of the given chatId.
 */
public final class MessageTask implements Callable {
    public final MessageDao dao;
    public final String argument;
    public final int kind;

    public MessageTask(MessageDao dao, String argument, int kind) {
        this.dao = dao;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // Only kind 0 selects the msgId delete; any other value, not just 1, selects the chatId
        // delete.
        DataSqlStatement dataSqlStatement = this.kind == 0 ? this.dao.deleteByIdStatement : this.dao.deleteByChatIdStatement;
        RoomDatabase database = this.dao.database;
        // The acquired statement belongs to dataSqlStatement and must go back through release,
        // which the outer finally does even when beginTransaction or the update throws.
        SupportSQLiteStatement statement = dataSqlStatement.acquire();
        statement.bindString(1, this.argument);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Without setTransactionSuccessful, endTransaction rolls the delete back; if
                // executeUpdateDelete throws, this line is skipped and the delete is undone.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            dataSqlStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
