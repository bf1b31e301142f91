package crypto

// ========================================================================
// KEZELT ADATSTRUKTÚRÁK
// ========================================================================

data class EncryptedPayload(
    val nonce: ByteArray,       // 12 bájt (AES-GCM)
    val ciphertext: ByteArray,   // titkosított adat
    val tag: ByteArray           // 16 bájt hitelesítési tag
)
