/*
 * Common base of the transport managers: subclasses supply start, stop, broadcast, connectionCount
 * and getPeerName, and send and systemIdOf route to those. Transport events go to the
 * TransportListener given to setListener: both connect kinds arrive as onPeerConnected, and
 * removal or disconnect arrive as onPeerDisconnected.
 */
package mesh

import com.google.protobuf.ByteString
import crypto.SecureChannel
import hu.calvotra.proto.MeshMessage

/**
 * A MeshService által választott transport (Aware, Direct vagy mindkettő).
 * Minden kimenő keret itt kap HMAC-et; továbbításkor újra, mert a hopCount a MAC része.
 */
abstract class TransportManager(private val cryptoManager: SecureChannel) : MeshTransport, PeerEventListener {
    private var transportListener: TransportListener? = null
    override var listener: PeerEventListener? = null

    fun setListener(l: TransportListener) {
        transportListener = l
    }

    abstract fun getPeerName(peerId: Int): String?

    override fun systemIdOf(peerId: Int): String? = getPeerName(peerId)

    override fun send(message: MeshMessage) = broadcast(message)

    /**
     * The SecureChannel computes the MAC from the serialized message and its ciphertext bytes; a
     * rebuilt copy carries it, and the input message is left unchanged.
     */
    fun sign(message: MeshMessage): MeshMessage =
        message.toBuilder()
            .setHmac(ByteString.copyFrom(cryptoManager.hmac(SecureChannel.serialize(message), message.ciphertext.toByteArray())))
            .build()

    override fun onClientConnected(peerId: Int) { transportListener?.onPeerConnected(peerId) }
    override fun onPeerConnected(peerId: Int) { transportListener?.onPeerConnected(peerId) }
    override fun onPeerRemoved(peerId: Int) { transportListener?.onPeerDisconnected(peerId) }
    override fun onPeerDisconnected(peerId: Int) { transportListener?.onPeerDisconnected(peerId) }
}
