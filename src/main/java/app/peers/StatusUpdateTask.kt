/*
 * Marks one message delivered at a given timestamp by running an acquired update statement inside
 * a database transaction.
 */
package app.peers

import java.util.concurrent.Callable

import model.DeliveryStatus

class StatusUpdateTask(
    val holder: MessageDao,
    val timestamp: Long,
    val messageId: String
) : Callable<Unit> {
    val status: DeliveryStatus = DeliveryStatus.DELIVERED
    override fun call() {
        val stmt = holder.markDeliveredStatement.acquire()
        stmt.bindString(1, status.name)
        stmt.bindLong(2, timestamp)
        stmt.bindString(3, messageId)
        try {
            holder.database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                holder.database.setTransactionSuccessful()
            } finally {
                holder.database.endTransaction()
            }
        } finally {
            // Releasing in the outer finally hands the statement back even when the update or
            // transaction throws.
            holder.markDeliveredStatement.release(stmt)
        }
    }
}
