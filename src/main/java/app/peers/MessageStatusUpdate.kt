package app.peers

import java.util.concurrent.Callable
import model.DeliveryStatus
import r.k_2
import u0.B_2
import z0.j

class MessageStatusUpdate(
  @JvmField val dao: MessageDaoImpl,
  @JvmField val status: DeliveryStatus,
  @JvmField val value: String,
) : Callable<Unit> {
  public override fun call() {
    val statement: k_2 = dao.updateStatusStatement as k_2
    val database = dao.db as B_2
    val _stmt: j = statement.a()
    _stmt.c(1, status.name)
    _stmt.c(2, value)
    try {
      database.c()
      try {
        _stmt.f()
        database.o()
      } finally {
        database.j()
      }
    } finally {
      // This sits in the outer finally, so the statement is handed back even if c(), f(), o() or
      // j() throws.
      statement.n(_stmt)
    }
  }
}
