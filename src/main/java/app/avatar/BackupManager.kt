/*
 * Writes and reads password-protected backup files of the mesh peer list plus, depending on
 * BackupOptions, the user's own system ID, display name and avatar. exportBackup builds one JSON
 * object, encrypts it with AES-256-GCM under a key derived from the password by deriveKey, and
 * writes a fixed header followed by the ciphertext. importBackup splits that same header, derives
 * the same key from the stored salt, decrypts, and then upserts peers into MeshDatabase and
 * updates ProfileRepository. Both methods catch failures and report them through their return
 * value, not by throwing.
 */
package app.avatar

import android.content.Context
import android.util.Base64
import android.util.Log
import crypto.BackupOptions
import crypto.RestoreResult
import crypto.SecureChannel
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.PeerEntity
import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject
import app.profile.ProfileRepository
import kotlin.text.Charsets

class BackupManager(
    private val context: Context,
    private val profileRepository: ProfileRepository,
) {

    companion object {
        private const val TAG = "Calvotra/Backup"
        private const val MAGIC = "NDBK"
        private const val VERSION = 1
        /**
         * PBKDF2 rounds per derivation; export and import both pay this cost, and a file only
         * opens with the same count it was written with.
         */
        private const val KDF_ITERATIONS = 600_000
        /**
         * 256 bits gives a 32-byte key, which SecretKeySpec turns into an AES-256 key.
         */
        private const val KEY_LENGTH_BITS = 256
        /**
         * The salt and nonce lengths fix the header at 4 + 16 + 12 = 32 bytes, which importBackup
         * uses to locate the ciphertext.
         */
        private const val SALT_LENGTH = 16
        private const val NONCE_LENGTH = 12
    }

    /**
     * Exportálja a mesh partnereket titkosított fájlba.
     * @param password a titkosításhoz használt jelszó
     * @param outputFile a célfájl
     * @return true, ha sikeres
     */
    suspend fun exportBackup(
        password: String,
        outputFile: File,
        options: BackupOptions,
    ): Boolean {
        return try {
            val db = MeshDatabase.getInstance(context)
            // first() takes a single emission of the observed flow, so the export holds the peers
            // as they stood at that moment.
            val peers = if (options.includePeers) db.peerDao().observeAll().first() else emptyList()

            // JSON payload összeállítása
            val json = JSONObject().apply {
                put("version", VERSION)
                put("timestamp", System.currentTimeMillis())

                // Saját profil
                if (options.includeOwnProfile) {
                    // A missing system ID is written as an empty string, and importBackup skips
                    // empty IDs, so it never overwrites the current ID with nothing.
                    put("own_system_id", profileRepository.getSystemId() ?: "")
                    put("own_display_name", profileRepository.displayNameFlow.first() ?: "")
                }

                // Saját avatar (Base64)
                if (options.includeOwnAvatar) {
                    val avatarFile = profileRepository.getAvatarFile()
                    // An absent or zero-length avatar file leaves the own_avatar key out entirely,
                    // so import leaves the current avatar untouched.
                    if (avatarFile.exists() && avatarFile.length() > 0) {
                        val avatarBytes = avatarFile.readBytes()
                        put("own_avatar", Base64.encodeToString(avatarBytes, Base64.NO_WRAP))
                    }
                }

                // Saját publikus kulcs
                try {
                    val channel = SecureChannel(context)
                    val publicKey = channel.ecKeyPair.value.public
                    put("own_public_key", Base64.encodeToString(
                        publicKey.encoded, Base64.NO_WRAP))
                } catch (e: Exception) {
                    Log.w(TAG, "Saját publikus kulcs mentése sikertelen: ${e.message}")
                }

                // Partnerek
                val peersArray = JSONArray()
                for (peer in peers) {
                    val peerJson = JSONObject().apply {
                        put("systemId", peer.systemId)
                        put("displayName", peer.displayName ?: "")
                        put("publicKey", Base64.encodeToString(peer.publicKey, Base64.NO_WRAP))
                        // A null hash is stored as an empty string, and import maps the empty
                        // string back to null, so the null survives the round trip.
                        put("avatarHash", if (peer.avatarHash != null)
                            Base64.encodeToString(peer.avatarHash, Base64.NO_WRAP) else "")
                    }
                    peersArray.put(peerJson)
                }
                put("peers", peersArray)
                put("peer_count", peers.size)
            }

            // The fresh salt and nonce below make every export of the same data and password
            // produce different bytes.
            val plaintext = json.toString().toByteArray(Charsets.UTF_8)

            // Titkosítás: PBKDF2 → AES-256-GCM
            val salt = ByteArray(SALT_LENGTH).also { SecureRandom().nextBytes(it) }
            val nonce = ByteArray(NONCE_LENGTH).also { SecureRandom().nextBytes(it) }

            val key = deriveKey(password, salt)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
            // With GCM, doFinal appends the 16-byte tag (128 bits) to the ciphertext, so the file
            // body is the plaintext length plus 16.
            val ciphertext = cipher.doFinal(plaintext)

            // Fájl felépítés: MAGIC (4) + salt (16) + nonce (12) + ciphertext (+ tag)
            outputFile.outputStream().use { out ->
                out.write(MAGIC.toByteArray(Charsets.US_ASCII))
                out.write(salt)
                out.write(nonce)
                out.write(ciphertext)
            }

            Log.i(TAG, "Mentés sikeres: ${peers.size} partner, ${outputFile.length()} bájt")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Mentés sikertelen: ${e.message}", e)
            // Any failure, including a failed file write, ends as false with the cause only in the
            // log.
            false
        }
    }

    /**
     * Visszaállítja a mesh partnereket titkosított fájlból.
     * @param password a titkosítási jelszó
     * @param inputFile a backup fájl
     * @return RestoreResult (siker, importált partnerek száma, hibaüzenet)
     */
    suspend fun importBackup(
        password: String,
        inputFile: File,
        options: BackupOptions,
    ): RestoreResult {
        return try {
            val data = inputFile.readBytes()
            // Only a file shorter than the 32-byte header is rejected here; a file of exactly 32
            // bytes yields an empty ciphertext, which then fails the GCM tag check below.
            if (data.size < MAGIC.length + SALT_LENGTH + NONCE_LENGTH) {
                return RestoreResult(false, 0, "Érvénytelen fájl (túl rövid)")
            }

            // Header ellenőrzése
            val magic = String(data, 0, MAGIC.length, Charsets.US_ASCII)
            if (magic != MAGIC) {
                return RestoreResult(false, 0, "Érvénytelen fájlformátum (nem Calvotra mentés)")
            }

            // These offsets are cumulative: salt at 4..20, nonce at 20..32, ciphertext from 32 to
            // the end.
            val salt = data.copyOfRange(MAGIC.length, MAGIC.length + SALT_LENGTH)
            val nonce = data.copyOfRange(
                MAGIC.length + SALT_LENGTH,
                MAGIC.length + SALT_LENGTH + NONCE_LENGTH
            )
            val ciphertext = data.copyOfRange(MAGIC.length + SALT_LENGTH + NONCE_LENGTH, data.size)

            // Kulcs levezetés és dekódolás
            val key = deriveKey(password, salt)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))

            // A wrong password and a modified file both fail the GCM tag check, so they get one
            // shared message rather than the generic exception text.
            val plaintext = try {
                cipher.doFinal(ciphertext)
            } catch (e: Exception) {
                return RestoreResult(false, 0, "Hibás jelszó vagy sérült fájl")
            }

            // JSON parsing + adatbázis
            val json = JSONObject(String(plaintext, Charsets.UTF_8))
            // getJSONArray throws if "peers" is absent, even when includePeers is false, and the
            // outer catch then reports failure.
            val peersArray = json.getJSONArray("peers")
            val ownSystemId = json.optString("own_system_id", "")
            val ownDisplayName = json.optString("own_display_name", "")
            val db = MeshDatabase.getInstance(context)

            var importedCount = 0
            if (options.includePeers) {
                // Each peer from the file counts once, whether it was new or merged into an
                // existing row, and each is stored with isVerified set to true.
                for (i in 0 until peersArray.length()) {
                    val peerJson = peersArray.getJSONObject(i)
                    val systemId = peerJson.getString("systemId")
                    val displayName = peerJson.optString("displayName", "")
                    val publicKeyBase64 = peerJson.getString("publicKey")
                    val publicKey = Base64.decode(publicKeyBase64, Base64.NO_WRAP)
                    val avatarHashBase64 = peerJson.optString("avatarHash", "")
                    val avatarHash = if (avatarHashBase64.isNotEmpty())
                        Base64.decode(avatarHashBase64, Base64.NO_WRAP) else null

                    // Upsert — ne duplikáljuk a meglévő partnereket
                    val existing = db.peerDao().getBySystemId(systemId)
                    if (existing != null) {
                        // For a known system ID, the backup's public key always replaces the
                        // stored one, while an empty name or hash keeps the existing value.
                        db.peerDao().insert(existing.copy(
                            displayName = if (displayName.isNotEmpty()) displayName else existing.displayName,
                            publicKey = publicKey,
                            isVerified = true,
                            avatarHash = avatarHash ?: existing.avatarHash,
                        ))
                    } else {
                        // A new peer's lastSeen is the import time, because the backup does not
                        // carry that field.
                        db.peerDao().insert(PeerEntity(
                            systemId = systemId,
                            displayName = if (displayName.isNotEmpty()) displayName else null,
                            publicKey = publicKey,
                            isVerified = true,
                            lastSeen = System.currentTimeMillis(),
                            avatarHash = avatarHash,
                        ))
                    }
                    importedCount++
                }
            }

            // Saját szinkronizálás (ha engedélyezett)
            if (options.includeOwnProfile) {
                // The saved system ID replaces the current one whenever they differ, so a restored
                // device takes on the backed-up identity.
                if (ownSystemId.isNotEmpty()) {
                    val currentSystemId = profileRepository.getSystemId()
                    if (currentSystemId != ownSystemId) {
                        Log.i(TAG, "Rendszer ID visszaállítása: $currentSystemId → $ownSystemId")
                        profileRepository.setSystemId(ownSystemId)
                    }
                }
                // Megjelenített név csak akkor, ha még nincs beállítva
                val currentDisplayName = profileRepository.displayNameFlow.first()
                // The display name is filled in only when none is set, so a name chosen on this
                // device takes precedence over the backup.
                if (currentDisplayName.isNullOrBlank() && ownDisplayName.isNotEmpty()) {
                    profileRepository.setDisplayName(ownDisplayName)
                }
            }

            // Saját avatar visszaállítása
            if (options.includeOwnAvatar) {
                val ownAvatarBase64 = json.optString("own_avatar", "")
                if (ownAvatarBase64.isNotEmpty()) {
                    val avatarBytes = Base64.decode(ownAvatarBase64, Base64.NO_WRAP)
                    // The avatar file is overwritten with the decoded bytes. A malformed Base64
                    // string throws, and the outer catch turns that into a failed result after the
                    // peers and profile have already been written.
                    profileRepository.getAvatarFile().writeBytes(avatarBytes)
                    Log.i(TAG, "Saját avatar visszaállítva (${avatarBytes.size} bájt)")
                }
            }

            // Saját publikus kulcs ellenőrzése (csak diagnosztika)
            val ownPublicKeyBase64 = json.optString("own_public_key", "")
            if (ownPublicKeyBase64.isNotEmpty()) {
                Log.i(TAG, "Saját publikus kulcs a mentésben szerepel (referenciaként)")
            }
            Log.i(TAG, "Visszaállítás sikeres: $importedCount partner")

            RestoreResult(true, importedCount, null)
        } catch (e: Exception) {
            Log.e(TAG, "Visszaállítás sikertelen: ${e.message}", e)
            // The early returns above carry fixed messages, while any other exception passes its
            // own message, which may be null.
            RestoreResult(false, 0, e.message)
        }
    }

    /**
     * The same password and salt always produce the same key; that is why the salt is stored in
     * the clear header and read back on import.
     */
    private fun deriveKey(password: String, salt: ByteArray): ByteArray {
        val spec = PBEKeySpec(
            password.toCharArray(),
            salt,
            KDF_ITERATIONS,
            KEY_LENGTH_BITS,
        )
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        return factory.generateSecret(spec).encoded
    }
}
