/*
 * After 30 seconds, emits a failed PingResult if the ack key is still pending.
 */
package mesh

import kotlinx.coroutines.delay

suspend fun MeshRouter.ackTimeout(ackKey: String, peerId: String) {
        delay(30_000)
        // Only a successful removal emits, so a key already removed produces no timeout event.
        if (pingSentTimes.remove(ackKey) != null) {
            // Nem érkezett ACK -> timeout jel
            _pongEvents.tryEmit(PingResult(peerId, -1L, -1, false))
        }
}
