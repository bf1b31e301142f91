/*
 * Handles values from three router flows, choosing the branch by the kind fixed at construction.
 * Kind 0 updates the neighbor-count notification, kind 1 dispatches an inbound message, and any
 * other kind broadcasts a ping result. Each branch casts the untyped value, so pairing a kind with
 * the wrong flow throws ClassCastException.
 */
package app.mesh

import android.app.NotificationManager
import android.content.Intent
import hu.calvotra.proto.MeshMessage
import hu.calvotra.service.MeshService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mesh.PingResult

class MeshFlowCollector(
    private val service: MeshService,
    private val kind:    Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // neighbor count
            0 -> {
                val count = (value as Number).toInt()
                service.notificationCounter.set(count)
                // Notification id 1 is reused, so each new count replaces the previous
                // notification.
                service.getSystemService(NotificationManager::class.java)
                    .notify(1, service.buildNotification(count))
            }

            // inbound message
            1 -> {
                val msg = value as MeshMessage
                service.acquireWakeLock()
                // The wake lock is taken before launching, and the dispatch runs in the service
                // scope so emit returns without waiting for it.
                service.scope.launch { service.dispatchMessage(msg) }
            }

            // ping result
            else -> {
                val result = value as PingResult
                service.sendBroadcast(
                    Intent("hu.calvotra.PING_RESULT").apply {
                        putExtra("ping_target",  result.targetId)
                        putExtra("ping_rtt",     result.rttMs)
                        putExtra("ping_hops",    result.hopCount)
                        putExtra("ping_success", result.success)
                    },
                )
            }
        }
    }
}
