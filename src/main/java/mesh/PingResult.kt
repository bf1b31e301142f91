/*
 * Holds a ping target id, rttMs, hop count and whether the ping succeeded.
 */
package mesh

data class PingResult(
    val targetId: String,
    val rttMs: Long,
    val hopCount: Int,
    val success: Boolean
)
