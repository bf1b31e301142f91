/*
 * Wraps one Wi-Fi Direct manager: start makes this manager its listener before starting it,
 * broadcast signs each message first, and peer names are the Direct system ids looked up by peer
 * id.
 */
package mesh

import android.content.Context
import crypto.SecureChannel
import hu.calvotra.proto.MeshMessage

/** Wi-Fi Direct (DCM) transport a MeshService számára. */
class WifiDcmTransportManager(
    context: Context,
    meshRouter: MeshRouter,
    cryptoManager: SecureChannel
) : TransportManager(cryptoManager) {
    private val direct = WifiDirectManager(context, meshRouter, cryptoManager)

    override fun start() {
        direct.listener = this
        direct.start()
    }

    override fun stop() = direct.stop()

    override fun broadcast(message: MeshMessage) = direct.broadcast(sign(message))

    override fun connectionCount(): Int = direct.connectionCount()

    override fun getPeerName(peerId: Int): String? = direct.systemIdOf(peerId)
}
