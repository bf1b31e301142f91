/*
 * Holds one peer link's handle, system id, rssi (default -70), connect time and byte counts.
 */
package mesh

data class ConnectionInfo(
    val peerHandleId: Int,
    val systemId: String?,
    val rssi: Int = -70,
    val connectedAt: Long,
    val bytesSent: Long = 0L,
    val bytesReceived: Long = 0L
)
