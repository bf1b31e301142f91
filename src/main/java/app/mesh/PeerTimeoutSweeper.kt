package app.mesh

import android.util.Log
import hu.calvotra.service.MeshService
import kotlinx.coroutines.delay

/** 60 mp-ként ellenőrzi, melyik peer nem jelentkezett 5 percen belül, és offline-ra állítja (a routerben és a peers táblában).
 *  Battery-saver módban 120 mp-enként fut. A cleanup minden körben lefut.
 */
internal suspend fun MeshService.sweepPeerTimeouts() {
    while (true) {
        delay(if (settings.isPowerSaving()) 120_000L else 60_000L)
        val router = meshRouter
        val nowMs = System.currentTimeMillis()
        var anyOffline = false
        router.peers.entries.forEach { (fp, info) ->
            if (info.online && nowMs - info.lastSeen > 5 * 60_000L) {
                router.peers[fp] = info.copy(online = false)
                messageStore.peerDao.updateOnline(fp, false, info.lastSeen)
                anyOffline = true
                Log.i("Calvotra/Router", "Peer timeout: $fp (utoljára látva: ${(nowMs - info.lastSeen)/1000}mp)")
            }
        }
        if (anyOffline) {
            router.updateNeighborCount()
            router.updateRoutingMode()
        }
        router.doCleanup()
    }
}
