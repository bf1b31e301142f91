/*
 * Checks when the boot broadcast starts the mesh service, using a cleared settings store for each
 * test.
 */
package app.mesh

import android.content.Intent
import androidx.datastore.preferences.core.edit
import app.profile.ProfileRepository
import app.profile.dataStore
import hu.calvotra.service.MeshService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootStarterTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun clearStore() = runBlocking<Unit> { app.dataStore.edit { it.clear() } }

    /**
     * Sends the boot broadcast and runs the main looper, then polls the started services every 20
     * ms for up to 2 seconds, so a start made off the main thread is still caught; a null outcome
     * therefore always takes the full 2 seconds.
     */
    private fun boot(): Intent? {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val until = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < until) {
            shadowOf(app).nextStartedService?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun bootStartsTheMeshOnlyOnceOnboardingIsDoneAndWhileTheSwitchIsOn() {
        assertNull(boot())

        // Marking onboarding done is what lets the same broadcast start the service.
        runBlocking { app.dataStore.edit { it[ProfileRepository(app).firstLaunch] = false } }
        assertEquals(MeshService::class.java.name, boot()?.component?.className)

        // the settings' mesh switch is off
        runBlocking { ProfileRepository(app).setMeshEnabled(false) }
        assertNull(boot())
    }
}
