package mesh

// ─── Helymegosztás ─────────────────────────────────

/** Aktív helymegosztás egy chat-ben */
data class LocationShare(
    val chatId: String,
    val startTime: Long,
    val durationMs: Long,
    val expireAt: Long
) {
    /** Az időtartam formázott szöveggel (pl. "47 perc") */
    fun remainingText(): String {
        val hours = durationMs / 3_600_000
        val minutes = (durationMs % 3_600_000) / 60_000
        return if (hours > 0) "$hours óra" else "$minutes perc"
    }
}
