package update

import app.update.CalvotraUpdater
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.UpdateServer

@RunWith(RobolectricTestRunner::class)
class LatestVersionCheckerTest {

    private lateinit var folder: File
    private lateinit var server: UpdateServer
    private val apk = ByteArray(20_000) { (it * 7).toByte() }

    @Before
    fun startServer() {
        folder = Files.createTempDirectory("upd").toFile()
        File(folder, "calvotra-1.1.apk").writeBytes(apk)
        server = UpdateServer.start(folder, 0)
        System.setProperty(CalvotraUpdater.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(CalvotraUpdater.BASE_URL_PROPERTY)
        folder.deleteRecursively()
    }

    private fun manifest(code: Int, sha256: String) = File(folder, "manifest.json").writeText(
        """{"latest_code": $code, "latest_version": "1.1", "changelog": {"1.1": "Gyorsabb mesh"},
           "apk": {"url": "/calvotra-1.1.apk", "size": ${apk.size}, "sha256": "$sha256"}}"""
    )

    private fun sha256(b: ByteArray) = MessageDigest.getInstance("SHA-256").digest(b).joinToString("") { "%02x".format(it) }

    private fun check(): UpdateResult = runBlocking {
        LatestVersionChecker(CalvotraUpdater(RuntimeEnvironment.getApplication(), 1)).check()
    }

    @Test
    fun sameCodeIsUpToDate() {
        manifest(1, sha256(apk))
        assertSame(UpdateResult.UpToDate, check())
    }

    @Test
    fun newerCodeIsOfferedAndDownloaded() {
        manifest(2, sha256(apk))
        val update = check() as UpdateResult.UpdateAvailable
        assertEquals("Gyorsabb mesh", update.changelog)
        assertEquals(server.baseUrl() + "/calvotra-1.1.apk", update.apkUrl)
        val progress = mutableListOf<Float>()
        val bytes = CalvotraUpdater.downloadBytes(update, CalvotraUpdater(RuntimeEnvironment.getApplication(), 0)) { progress += it }
        assertArrayEquals(apk, bytes)
        assertEquals(0f, progress.first())
        assertEquals(1f, progress.last())
    }

    @Test
    fun wrongSha256IsRefused() {
        manifest(2, sha256(apk + 1))
        val update = check() as UpdateResult.UpdateAvailable
        assertNull(CalvotraUpdater.downloadBytes(update, CalvotraUpdater(RuntimeEnvironment.getApplication(), 0)) {})
    }

    @Test
    fun unreachableServerIsFailure() {
        manifest(2, sha256(apk))
        server.stop()
        assertSame(UpdateResult.Failure, check())
    }
}
