package mesh

/** A transport manager eseményei a MeshService felé. */
interface TransportListener {
    fun onPeerConnected(peerHandle: Int)
    fun onPeerDisconnected(peerHandle: Int)
}
