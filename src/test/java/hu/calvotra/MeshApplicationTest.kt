/*
 * Checks what the application's startup leaves behind: two notification channels with their
 * importance, badge and name settings, and the default night mode set to light.
 */
package hu.calvotra

import android.app.NotificationManager
import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MeshApplicationTest {

    @Test
    fun startCreatesTheTwoChannelsAndLightMode() {
        val app = RuntimeEnvironment.getApplication()
        // Confirms that the manifest's application class was instantiated, so the checks below
        // test its startup.
        assertEquals(MeshApplication::class.java, app.javaClass)
        val nm = app.getSystemService(NotificationManager::class.java)
        val service = nm.getNotificationChannel("mesh_service")
        assertEquals(NotificationManager.IMPORTANCE_LOW, service.importance)
        assertFalse(service.canShowBadge())
        assertEquals("Mesh service", service.name)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, nm.getNotificationChannel("messages").importance)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
