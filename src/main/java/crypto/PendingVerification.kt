/*
 * Holds peer and own system ids, peer contact fields, creation time and role.
 */
package crypto

data class PendingVerification(
    val peerSystemId: String,
    val peerName: String?,
    val peerPhone: String,
    val mySystemId: String,
    val createdAt: Long,
    val role: VerificationRole
)
