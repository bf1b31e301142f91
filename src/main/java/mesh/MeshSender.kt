/*
 * Lifecycle, sending, peer count, peer-name lookup and listener registration of one Wi-Fi Aware
 * transport.
 */
package mesh

import hu.calvotra.proto.MeshMessage

/** A Wi-Fi Aware transport felülete. */
interface MeshSender {
    fun start()
    fun stop()
    fun send(message: MeshMessage)
    fun getPeerName(peerId: Int): String?
    fun setListener(l: PeerEventListener)
    fun peerCount(): Int
}
