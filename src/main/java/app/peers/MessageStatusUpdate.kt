package app.peers

import java.util.concurrent.Callable
import model.DeliveryStatus
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class MessageStatusUpdate(
  @JvmField val dao: MessageDao,
  @JvmField val status: DeliveryStatus,
  @JvmField val value: String,
) : Callable<Unit> {
  public override fun call() {
    val statement: SharedSQLiteStatement = dao.updateStatusStatement
    val database = dao.db
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindString(1, status.name)
    _stmt.bindString(2, value)
    try {
      database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    } finally {
      // This sits in the outer finally, so the statement is handed back even if the transaction
      // or the update throws.
      statement.release(_stmt)
    }
  }
}
