package app.mesh

import hu.calvotra.service.MeshService
import kotlinx.coroutines.delay
import mesh.forwardStoredMessages

/**
 * Routing table frissítés — periodikus trigger.
 */
class RoutingRefresher(
    private val service: MeshService
) {
    /**
     * This never returns, so stop it by cancelling the coroutine. The first forward runs only
     * after one full interval.
     */
    suspend fun refresh() {
        while (true) {
            // Power saving is re-read every cycle, so a mode change takes effect from the next
            // wait.
            val powerSave = service.settings.isPowerSaving()
            val interval = if (powerSave) 900_000L else 300_000L
            delay(interval)
            // Trigger store-forward: visszatárolt üzenetek próbálkozása
            // (5 perc alap, 15 perc energiatakarékos mód)
            service.meshRouter.forwardStoredMessages()
        }
    }
}
