/*
 * Pairs a secret key with its creation and expiry times.
 */
package crypto

import javax.crypto.SecretKey

/**
 * Nothing here checks that expiresAt comes after createdAt.
 */
data class SessionKey(
    val key: SecretKey,          // AES-256
    val createdAt: Long,
    val expiresAt: Long
)
