/*
 * Robolectric tests of the update screen against a local HTTP server that serves a temp folder
 * holding manifest.json and a 20,000-byte APK. The updater finds the server through the
 * CalvotraUpdater.BASE_URL_PROPERTY system property. A manifest latest_code of 1 sends the user on
 * to onboarding, and so does an unreachable server. A latest_code of 2 shows the version and
 * changelog, downloads the APK into the cache dir, checks its SHA-256 and starts an install intent
 * through FileProvider. A hash mismatch shows "Download failed" and a retry button that downloads
 * again.
 */
package hu.calvotra.update

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.edit
import app.profile.dataStore
import app.update.CalvotraUpdater
import hu.calvotra.R
import hu.calvotra.ui.onboarding.OnboardingActivity
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.UpdateServer

@RunWith(RobolectricTestRunner::class)
class UpdateActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var folder: File
    private lateinit var server: UpdateServer
    /**
     * Byte i is (i * 7) mod 256; for example, i = 40 gives 280, stored as 24. This keeps the
     * content from being one repeated value.
     */
    private val apk = ByteArray(20_000) { (it * 7).toByte() }

    @Before
    fun startServer() {
        // Clears stored profile data left behind by an earlier test.
        runBlocking { app.dataStore.edit { it.clear() } }
        // FileProvider keeps each authority's roots in a static map; every test has its own cache dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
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

    /**
     * Rewrites manifest.json on each call. sha256 defaults to the real hash of apk, so the check
     * fails only when a caller passes another hash.
     */
    private fun manifest(code: Int, sha256: String = sha256(apk)) = File(folder, "manifest.json").writeText(
        """{"latest_code": $code, "latest_version": "1.1", "changelog": {"1.1": "Gyorsabb mesh"},
           "apk": {"url": "/calvotra-1.1.apk", "size": ${apk.size}, "sha256": "$sha256"}}"""
    )

    /**
     * Lowercase hex with two digits per byte, which gives 64 characters for SHA-256.
     */
    private fun sha256(b: ByteArray) = MessageDigest.getInstance("SHA-256").digest(b).joinToString("") { "%02x".format(it) }

    /**
     * Polls up to 1500 times with 20 ms sleeps, about 30 s of real time, idling the main looper
     * each round. It pops and returns the first started intent. It returns null as soon as until()
     * holds or the rounds run out.
     */
    private fun nextActivity(activity: UpdateActivity, until: () -> Boolean = { false }): Intent? {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Peeks first, so the queue is consumed only when an intent is there.
            shadowOf(activity).peekNextStartedActivity()?.let { return shadowOf(activity).nextStartedActivity }
            if (until()) return null
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun upToDateGoesOnToOnboarding() {
        manifest(1)
        val activity = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        assertEquals(OnboardingActivity::class.java.name, nextActivity(activity)!!.component!!.className)
    }

    @Test
    fun updateIsShownDownloadedAndHandedToTheInstaller() {
        manifest(2)
        val activity = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        val install = nextActivity(activity)!!
        assertEquals("Version 1.1", activity.findViewById<TextView>(R.id.textVersion).text)
        assertEquals("Gyorsabb mesh", activity.findViewById<TextView>(R.id.textChangelog).text)
        assertEquals(100, activity.progressBar.progress)
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("hu.calvotra.fileprovider", install.data!!.authority)
        assertArrayEquals(apk, File(activity.cacheDir, "calvotra_update.apk").readBytes())
    }

    @Test
    fun wrongChecksumIsRefusedAndRetryDownloadsAgain() {
        // apk + 1 appends one byte, so the manifest names the hash of 20,001 bytes and the
        // download cannot match it.
        manifest(2, sha256(apk + 1))
        val activity = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        val retry = activity.findViewById<View>(R.id.buttonRetry)
        assertEquals(null, nextActivity(activity) { retry.visibility == View.VISIBLE })
        assertEquals("Download failed", activity.textStatus.text)

        // The manifest is corrected before the click, so the retry fetches it with the right hash.
        manifest(2)
        retry.performClick()
        assertEquals(Intent.ACTION_VIEW, nextActivity(activity)!!.action)
    }

    @Test
    fun unreachableServerGoesOnToOnboarding() {
        // The server is stopped before the activity is built, so the very first request fails.
        server.stop()
        val activity = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        assertEquals(OnboardingActivity::class.java.name, nextActivity(activity)!!.component!!.className)
    }
}
