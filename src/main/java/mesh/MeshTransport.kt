package mesh

import hu.calvotra.proto.MeshMessage

/** Amit a MeshRouter egy transporttól lát: küldés minden aktív kapcsolatra. */
interface MeshTransport {
    var listener: PeerEventListener?
    fun start()
    fun stop()
    fun send(message: MeshMessage) = broadcast(message)
    fun broadcast(message: MeshMessage)
    fun connectionCount(): Int
    fun systemIdOf(peerId: Int): String?
}
