/*
 * Tests SecureChannel with two simulated devices in one process. Before each test the keystore
 * stub is installed and the stored device key is deleted, so the next SecureChannel generates a
 * fresh key pair. Deleting the key again between two constructions gives a second device with a
 * different key. Constructing twice without deleting reuses the stored key.
 */
package crypto

import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.AndroidKeyStoreStub

@RunWith(RobolectricTestRunner::class)
class SecureChannelTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun keyStore() {
        AndroidKeyStoreStub.install()
        newDevice()
    }

    /** Drops the device key, so the next SecureChannel makes a new one: another phone. */
    private fun newDevice() =
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry("calvotra_device_key")

    @Test
    fun sessionKeyOfTwoDevicesDecryptsWhatTheOtherEncrypted() {
        val alice = SecureChannel(app)
        val alicePublic = alice.ecKeyPair.value.public.encoded
        // Without this delete, bob would load alice's stored key and the two fingerprints would be
        // equal.
        newDevice()
        val bob = SecureChannel(app)
        val bobPublic = bob.ecKeyPair.value.public.encoded
        assertNotEquals(alice.fingerprint(), bob.fingerprint())

        // Alice sends as SendPrivateJob does; Bob opens it as MeshService.handleMessage does (nonce, ciphertext, tag).
        val sealed = alice.encrypt("Szia Bob!".toByteArray(), bobPublic)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, bob.sessionKeyFor(alicePublic).key, GCMParameterSpec(128, sealed.nonce))

        // The JDK's GCM decryption expects the tag after the ciphertext, so the two are joined
        // before doFinal.
        assertEquals("Szia Bob!", String(cipher.doFinal(sealed.ciphertext + sealed.tag)))
    }

    @Test
    fun deviceKeepsItsKeyAcrossRestartsAndFingerprintHasTheSmsFormat() {
        val first = SecureChannel(app).fingerprint()

        assertEquals(first, SecureChannel(app).fingerprint())
        // The pattern is ND followed by eight dash-separated groups of four uppercase hex digits,
        // 42 characters in all. The fingerprint itself serves as the failure message.
        assertTrue(first, Regex("ND(-[0-9A-F]{4}){8}").matches(first))
    }
}
