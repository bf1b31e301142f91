package app.mesh

import hu.calvotra.service.MeshService
import kotlinx.coroutines.delay

/** Store-and-forward tárolt üzenetek retry-ja — 30 mp-ként (60 mp battery-saver módban).
 *  A peer lista tisztítását a PeerTimeoutSweeper végzi.
 */
internal suspend fun MeshService.announceMesh() {
    while (true) {
        delay(if (settings.isPowerSaving()) 60_000L else 30_000L)
        // Store-and-forward: queued üzenetek retry
        retryStoreForward()
    }
}
