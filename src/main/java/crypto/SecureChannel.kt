/*
 * Keeps the device's EC P-256 key pair in the Android Keystore and derives a per-peer AES-256 key
 * from it by ECDH followed by an HMAC-SHA256 extract-and-expand step. Each derived key is cached
 * for six hours under the SHA-256 of the peer's public key. encrypt seals data with that key using
 * AES-GCM under a 12-byte nonce built from random bytes and an instance counter, then splits the
 * tag from the ciphertext. The class also supplies a MAC under a fixed derived key, a short
 * fingerprint of the device public key, an increasing sequence number and a fixed binary layout
 * for message header fields.
 */
package crypto

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import hu.calvotra.proto.MeshMessage
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec

/**
 * Calvotra biztonsági réteg.
 */
class SecureChannel(context: Context) {

    // ========================================================================
    // KONSTANSOK
    // ========================================================================

    private val KEY_ALIAS = "calvotra_device_key"
    private val ANDROID_KEYSTORE = "AndroidKeyStore"

    // TITKOSÍTÁS
    private val GCM_TAG_LENGTH = 128
    /**
     * 6 × 3 600 000 = 21 600 000 ms, so each cached session key is valid for six hours.
     */
    private val SESSION_TTL_MS = 6L * 3600_000L

    // ========================================================================
    // KULCSOK
    // ========================================================================

    /** Android Keystore példány */
    private val keyStore: KeyStore by lazy {
        // The Android Keystore must be loaded with a null parameter before any alias lookup.
        KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
    }

    /** Eszköz-szintű Android Keystore kulcspár */
    val ecKeyPair: Lazy<KeyPair> = lazy {
        // Resolved on first access to .value. The key lives under a fixed alias, so later
        // instances and app runs reuse the same pair instead of generating a new one.
        val ks = keyStore
        if (ks.containsAlias(KEY_ALIAS)) {
            // MEGLÉVŐ KULCS
            val priv = ks.getKey(KEY_ALIAS, null) as java.security.PrivateKey
            val pub = ks.getCertificate(KEY_ALIAS).publicKey
            KeyPair(pub, priv)
        } else {
            // ÚJ KULCS
            val kpg = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC, ANDROID_KEYSTORE
            )
            // The key may only be used for key agreement on secp256r1 and needs no user
            // authentication, so sessionKeyFor can use it without any prompt.
            kpg.initialize(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_AGREE_KEY)
                    .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setUserAuthenticationRequired(false)
                    .build()
            )
            kpg.generateKeyPair()
        }
    }

    /** Session kulcsok cache-e — egyszerű memória cache */
    private val sessionCache = mutableMapOf<String, SessionKey>()

    // ========================================================================
    // SZEKVENCIA SZÁMLÁLÓ
    // ========================================================================

    private var nonceCounter = 0L
    // Az órától indul, így az újraindított szolgáltatás nem ismétel olyan sorszámot, amelyet a peerek már láttak
    private var messageCounter = System.currentTimeMillis()

    // ========================================================================
    // TITKOSÍTÁS
    // ========================================================================

    fun encrypt(plaintext: ByteArray, recipientPublicKey: ByteArray): EncryptedPayload {
        val session = sessionKeyFor(recipientPublicKey)
        // Incrementing and copying inside one lock gives concurrent callers distinct counter
        // values; the same monitor also guards nextSequence.
        val nonce = synchronized(this) {
            nonceCounter++
            ByteArray(12).also { arr ->
                // 4 véletlen bájt, majd a 8 bájtos számláló (little-endian)
                val prefix = ByteArray(4)
                SecureRandom().nextBytes(prefix)
                prefix.copyInto(arr, 0)
                // Little-endian: counter 258 (0x0102) gives bytes 4..11 = 02 01 00 00 00 00 00 00.
                // The counter restarts at 0 for each instance, so across instances only the random
                // prefix separates nonces.
                for (i in 0..7) arr[4 + i] = (nonceCounter shr (i * 8)).toByte()
            }
        }

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(GCM_TAG_LENGTH, nonce)
        cipher.init(Cipher.ENCRYPT_MODE, session.key, spec)

        // The JCE GCM cipher returns the ciphertext with the 16-byte tag appended.
        val all = cipher.doFinal(plaintext)
        // Matches GCM_TAG_LENGTH of 128 bits: a 10-byte plaintext yields 26 bytes, split into 10
        // ciphertext bytes and 16 tag bytes.
        val tagLen = 16
        return EncryptedPayload(
            nonce = nonce,
            ciphertext = all.copyOfRange(0, all.size - tagLen),
            tag = all.copyOfRange(all.size - tagLen, all.size)
        )
    }


    // ========================================================================
    // SESSION KULCS — ECDH + HKDF
    // ========================================================================

    fun sessionKeyFor(peerPublicKey: ByteArray): SessionKey {
        // The cache key is the uppercase hex SHA-256 of the peer's encoded public key, so equal
        // key bytes always map to the same entry.
        val peerHash = java.security.MessageDigest.getInstance("SHA-256")
            .digest(peerPublicKey).toHex()

        val cached = sessionCache[peerHash]
        // An entry is valid through its expiry millisecond inclusive; an expired entry is
        // overwritten below rather than removed.
        if (cached != null && System.currentTimeMillis() <= cached.expiresAt) {
            return cached
        }

        // ECDH
        val peerKey = java.security.KeyFactory.getInstance("EC")
            .generatePublic(X509EncodedKeySpec(peerPublicKey))
        // The peer bytes must be an X.509 SubjectPublicKeyInfo encoding of an EC key, or
        // generatePublic throws before any agreement takes place.
        val ka = KeyAgreement.getInstance("ECDH")
        ka.init(ecKeyPair.value.private)
        ka.doPhase(peerKey, true)
        val sharedSecret = ka.generateSecret()

        // HKDF-SHA256 (manuális)
        val hmac = javax.crypto.Mac.getInstance("HmacSHA256")
        // 1. extract: PRK = HMAC-SHA256(SHA-256(secret), secret)
        hmac.init(javax.crypto.spec.SecretKeySpec(
            java.security.MessageDigest.getInstance("SHA-256").digest(sharedSecret),
            "HmacSHA256"
        ))
        // The extract step uses the secret's own SHA-256 digest as the HMAC key instead of a
        // separate salt.
        val prk = hmac.doFinal(sharedSecret)

        // 2. expand: T(1) = HMAC-SHA256(PRK, INFO || 0x01)
        val info = "CALVOTRA_E2E_SESSION_KEY_v2".toByteArray()
        hmac.init(javax.crypto.spec.SecretKeySpec(prk, "HmacSHA256"))
        hmac.update(info)
        hmac.update(0x01.toByte())
        // A single expansion block of 32 bytes, which supplies all of the AES-256 key material.
        val okm = hmac.doFinal()

        // AES-256 kulcs (32 bájt)
        val aesKey = javax.crypto.spec.SecretKeySpec(okm.copyOfRange(0, 32), "AES")
        // The clock is read twice, so expiresAt can exceed createdAt plus the TTL by the
        // milliseconds between the two reads.
        val session = SessionKey(aesKey, System.currentTimeMillis(), System.currentTimeMillis() + SESSION_TTL_MS)
        sessionCache[peerHash] = session
        return session
    }

    // ========================================================================
    // HMAC-SHA256 ÜZENET HITELESÍTÉS
    // ========================================================================

    private val hmacKey by lazy {
        val key = "MESH_HMAC_KEY_PLACEHOLDER"
        // The key material is the SHA-256 of a constant string, hashed 1000 further times (1001
        // digests in all), so every instance derives the same MAC key.
        var k = java.security.MessageDigest.getInstance("SHA-256").digest(key.toByteArray())
        repeat(1000) {
            k = java.security.MessageDigest.getInstance("SHA-256").digest(k)
        }
        javax.crypto.spec.SecretKeySpec(k, "HmacSHA256")
    }

    /**
     * The MAC covers prefix then message as one concatenated input, so moving bytes between the
     * two arguments gives the same 32-byte result.
     */
    fun hmac(prefix: ByteArray, message: ByteArray): ByteArray {
        val mac = javax.crypto.Mac.getInstance("HmacSHA256")
        mac.init(hmacKey)
        mac.update(prefix)
        mac.update(message)
        return mac.doFinal()
    }

    // ========================================================================
    // ESZKÖZ UJJLENYOMAT
    // ========================================================================

    fun fingerprint(): String {
        val pub = ecKeyPair.value.public.encoded
        val hash = java.security.MessageDigest.getInstance("SHA-256").digest(pub)
        val bytes = hash.copyOfRange(0, 16)
        // The first 16 hash bytes become 8 dash-separated groups of 4 uppercase hex digits after
        // ND-, 42 characters in all.
        return "ND-" + (0 until 8).joinToString("-") { bytes.copyOfRange(it * 2, it * 2 + 2).toHex() }
    }

    // ========================================================================
    // V2 SEQUENCE COUNTER (global)
    // ========================================================================

    @Synchronized
    fun nextSequence(): Long = ++messageCounter

    companion object {
        fun serialize(msg: MeshMessage): ByteArray {
            val buffer = java.io.ByteArrayOutputStream()
            val data = java.io.DataOutputStream(buffer)
            // Writes big-endian fields in a fixed order: version, type number, three strings,
            // sequence, timestamp, hop count and max hops. Any reordering changes the bytes.
            data.writeInt(msg.version)
            data.writeInt(msg.type.number)
            // writeUTF prefixes each string with a 2-byte length and throws UTFDataFormatException
            // for strings over 65535 encoded bytes.
            data.writeUTF(msg.senderId)
            data.writeUTF(msg.recipientId)
            data.writeUTF(msg.msgId)
            data.writeLong(msg.sequence)
            data.writeLong(msg.timestamp)
            data.writeInt(msg.hopCount)
            data.writeInt(msg.maxHops)
            return buffer.toByteArray()
        }

        /**
         * Two uppercase digits per byte; Formatter prints a negative Byte as unsigned, so -1
         * becomes FF.
         */
        fun ByteArray.toHex(): String =
            joinToString("") { "%02X".format(it) }
    }

}
