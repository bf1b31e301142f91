/*
 * Fetches the unexpired broadcast store-forward entries (recipient '*') oldest first through a raw
 * Room query. Each stored payload is parsed as a MeshMessage, its hop count is reset to 0, and it
 * is sent over the transport. A failing entry is logged and skipped, so the others still go out.
 */
package mesh

import android.os.CancellationSignal
import android.util.Log
import app.peers.StoreForwardQueryCallable
import hu.calvotra.proto.MeshMessage

/**
 * Broadcast szerű store-forward üzenetek kiküldése.
 */
suspend fun MeshRouter.forwardStoredMessages() {
        val all = mutableListOf<hu.calvotra.data.entity.StoreForwardEntity>()
        val sf = messageStore.storeForwardDao
        val now = System.currentTimeMillis()
        // Még le nem járt, minden címzettnek ('*') szóló bejegyzések, tárolási sorrendben
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM store_forward WHERE recipientId = '*' AND expiresAt > ? ORDER BY storedAt ASC", 1)
        // The query's single placeholder gets the current time, so an entry whose expiresAt equals
        // now is already excluded.
        query.bindLong(1, now)
        val signal = CancellationSignal()
        @Suppress("UNCHECKED_CAST")
        all += androidx.room.CoroutinesRoom.execute(sf.database, false, signal, StoreForwardQueryCallable(sf, query, 1)) as List<hu.calvotra.data.entity.StoreForwardEntity>

        for (entry in all) {
            try {
                val env = MeshMessage.parseFrom(entry.encryptedPayload)
                    .toBuilder().setHopCount(0).build()
                // When transport is null the send is skipped without error, yet the entry still
                // counts in the final logged total.
                transport?.send(env)
            } catch (e: Exception) {
                Log.e("Calvotra/MeshRouter", "Feedback újraküldés sikertelen: ${e.message}")
            }
        }
        if (all.isNotEmpty()) Log.i("Calvotra/MeshRouter", "Feedback újraküldve: ${all.size} üzenet")
}
