/*
 * Describes a known device by system id, hop count, last-seen time and an optional viaNeighbor id.
 */
package mesh

data class DeviceInfo(
    val systemId: String,
    val hopCount: Int,
    val lastSeen: Long,
    val viaNeighbor: String?
)
