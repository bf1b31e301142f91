/*
 * Outcome of a restore: success flag, restored item count and optional error text.
 */
package crypto

data class RestoreResult(
    val success: Boolean,
    val restoredCount: Int,
    val errorMessage: String?
)
