/*
 * Drives the Wi-Fi Aware and Wi-Fi Direct transports together behind one TransportManager. start
 * registers this manager as the event listener of both before starting either. Each outgoing
 * message is signed once, and the same signed copy goes out on both links.
 */
package bridge

import android.content.Context
import crypto.SecureChannel
import hu.calvotra.proto.MeshMessage
import mesh.MeshRouter
import mesh.TransportManager
import mesh.WifiAwareTransport
import mesh.WifiDirectManager

/** Auto mód: Wi-Fi Aware és Wi-Fi Direct egyszerre, minden üzenet mindkettőn megy ki. */
class BridgeTransportManager(
    context: Context,
    meshRouter: MeshRouter,
    cryptoManager: SecureChannel
) : TransportManager(cryptoManager) {
    private val aware = WifiAwareTransport(context, meshRouter, cryptoManager)
    private val direct = WifiDirectManager(context, meshRouter, cryptoManager)

    override fun start() {
        aware.setListener(this)
        direct.listener = this
        aware.start()
        direct.start()
    }

    override fun stop() {
        aware.stop()
        direct.stop()
    }

    override fun broadcast(message: MeshMessage) {
        val signed = sign(message)
        aware.send(signed)
        direct.broadcast(signed)
    }

    /**
     * A plain sum with no de-duplication, so a peer reached over both links is counted by each
     * transport.
     */
    override fun connectionCount(): Int = aware.peerCount() + direct.connectionCount()

    /**
     * Aware's name is preferred; Direct's system id is asked for only when Aware returns null.
     */
    override fun getPeerName(peerId: Int): String? = aware.getPeerName(peerId) ?: direct.systemIdOf(peerId)
}
