package app.avatar

import androidx.datastore.preferences.core.edit
import app.profile.ProfileRepository
import app.profile.dataStore
import crypto.BackupOptions
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.PeerEntity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.AndroidKeyStoreStub

@RunWith(RobolectricTestRunner::class)
class BackupManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val all = BackupOptions(true, true, true)

    @Before
    fun setUp() = runBlocking<Unit> {
        AndroidKeyStoreStub.install()
        app.dataStore.edit { it.clear() }
    }

    @After
    fun closeDatabase() {
        MeshDatabase.INSTANCE?.close()
        MeshDatabase.INSTANCE = null
    }

    @Test
    fun exportThenImportIntoAClearedAppRestoresPeersAndName() = runBlocking {
        val profile = ProfileRepository(app)
        profile.setDisplayName("Anna")
        profile.setSystemId("ND-AAAA")
        val peers = MeshDatabase.getInstance(app).peerDao()
        peers.insert(PeerEntity("ND-BBBB", "Béla", byteArrayOf(1, 2, 3), false, lastSeen = 5L, avatarHash = null))
        peers.insert(PeerEntity("ND-CCCC", null, byteArrayOf(4), false, lastSeen = 6L, avatarHash = byteArrayOf(9)))
        val file = File(app.cacheDir, "calvotra.bak")
        assertTrue(BackupManager(app, profile).exportBackup("titok", file, all))

        closeDatabase()
        app.deleteDatabase("calvotra_mesh.db")
        app.dataStore.edit { it.clear() }
        assertEquals(0, MeshDatabase.getInstance(app).peerDao().observeAll().first().size)

        assertFalse(BackupManager(app, profile).importBackup("rossz", file, all).success)
        val result = BackupManager(app, profile).importBackup("titok", file, all)
        assertEquals(crypto.RestoreResult(true, 2, null), result)
        val restored = MeshDatabase.getInstance(app).peerDao().observeAll().first().sortedBy { it.systemId }
        assertEquals(listOf("ND-BBBB" to "Béla", "ND-CCCC" to null), restored.map { it.systemId to it.displayName })
        assertEquals(listOf(3, 1), restored.map { it.publicKey.size })
        assertTrue(restored.all { it.isVerified })
        assertEquals("Anna", profile.getDisplayName())
        assertEquals("ND-AAAA", profile.getSystemId())
    }
}
