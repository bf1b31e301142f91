package hu.calvotra.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Egy ismert peer (node a hálózatban).
 */
@Entity(tableName = "peers")
data class PeerEntity(
    @PrimaryKey
    val systemId: String,
    // Megjelenített név
    val displayName: String?,
    val publicKey: ByteArray,
    val isVerified: Boolean,
    // Névtelen peer-e
    val isAnonymous: Boolean = false,
    val hopCount: Int = 0,
    val rssi: Int? = null,
    val lastSeen: Long,
    val isOnline: Boolean = false,
    val gpsLat: Double? = null, // GPS szélesség
    val gpsLon: Double? = null,
    // Avatar hash
    val avatarHash: ByteArray?,
    // Láthatósági bitmező
    val visibilityFlags: Int = 0,
    // Chat jóváhagyva
    val chatApproved: Boolean = false
) {
    // Azonosság csak a systemId alapján
    override fun equals(other: Any?) = other is PeerEntity && systemId == other.systemId
    /**
     * Identity uses only systemId, so peers that differ in publicKey, lastSeen or isOnline count
     * as the same in sets and maps.
     */
    override fun hashCode() = systemId.hashCode()
}
