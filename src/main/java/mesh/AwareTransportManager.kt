/*
 * Wraps one Wi-Fi Aware transport: start makes this manager its event listener and then starts it,
 * broadcast signs each message before passing it to send, and peer count and names come straight
 * from the transport.
 */
package mesh

import android.content.Context
import crypto.SecureChannel
import hu.calvotra.proto.MeshMessage

/** Wi-Fi Aware (NAN) transport a MeshService számára. */
class AwareTransportManager(
    context: Context,
    meshRouter: MeshRouter,
    cryptoManager: SecureChannel
) : TransportManager(cryptoManager) {
    private val aware = WifiAwareTransport(context, meshRouter, cryptoManager)

    override fun start() {
        aware.setListener(this)
        aware.start()
    }

    override fun stop() = aware.stop()

    override fun broadcast(message: MeshMessage) = aware.send(sign(message))

    override fun connectionCount(): Int = aware.peerCount()

    override fun getPeerName(peerId: Int): String? = aware.getPeerName(peerId)
}
