/*
 * Describes one neighbor by ids, signal, public key, online state, neighbor set and connection
 * counts.
 */
package mesh

data class NeighborInfo(
    val systemId: String,
    val peerId: Int,
    val rssi: Int,
    val publicKey: ByteArray,
    val lastSeen: Long,
    val online: Boolean,
    val neighbors: Set<String>,
    val connectionCount: Int,
    val maxConnections: Int
)
