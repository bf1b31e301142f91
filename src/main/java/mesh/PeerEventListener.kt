package mesh

/** A transportok (Aware / Direct) kapcsolat eseményei a managernek. */
interface PeerEventListener {
    fun onClientConnected(peerId: Int)
    fun onPeerConnected(peerId: Int)
    fun onPeerRemoved(peerId: Int)
    fun onPeerDisconnected(peerId: Int)
}
