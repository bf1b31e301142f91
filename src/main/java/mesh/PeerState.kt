package mesh

/** Egy közvetlen szomszéd állapota a MeshRouter-ben. */
data class PeerState(
    val systemId: String,
    val rssi: Int,
    val publicKey: ByteArray,
    val lastSeen: Long,
    val online: Boolean,
    val linkedPeers: Set<String>,
    val connectionCount: Int,
    val maxConnections: Int = 0
)
