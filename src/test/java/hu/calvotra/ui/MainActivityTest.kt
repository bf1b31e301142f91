/*
 * Tests MainActivity's bottom navigation, its chat-tab badge, back-press exit, service start after
 * a permission grant, and the delayed update check. By default, start grants location,
 * nearby-Wi-Fi and notification permissions before the activity is set up. The badge test seeds
 * peers in MeshDatabase, and the update test serves a manifest from a local UpdateServer through a
 * system property. The database is closed after each test.
 */
package hu.calvotra.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.compat.AppUtils
import app.update.CalvotraUpdater
import com.google.android.material.bottomnavigation.BottomNavigationView
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.PeerEntity
import hu.calvotra.service.MeshService
import hu.calvotra.update.UpdateActivity
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.UpdateServer
import hu.calvotra.waitFor
import hu.calvotra.closeMeshDatabase

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        closeMeshDatabase()
    }

    private fun start(granted: Boolean = true): MainActivity {
        // With granted false, nothing is granted, so the activity has to request permissions
        // itself.
        if (granted) shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.NEARBY_WIFI_DEVICES,
            Manifest.permission.POST_NOTIFICATIONS
        )
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun fourTabsOpenTheirScreens() {
        val activity = start()
        val navView = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        val navController = AppUtils.findNavController(activity)
        // The app opens on the avatars destination before any tab is chosen.
        assertEquals(R.id.nav_avatars, navController.currentDestination!!.id)
        val tabs = linkedMapOf(
            R.id.topologyDestinations to "hu.calvotra.ui.groups.GroupsFragment",
            R.id.chatDestinations to "hu.calvotra.ui.chat.ChatListFragment",
            R.id.settingsDestinations to "hu.calvotra.ui.settings.SettingsFragment",
            R.id.mainDestinations to "hu.calvotra.ui.peers.PeersFragment"
        )
        // A linked map keeps the tabs in their listed order, so the avatars tab is chosen last.
        for ((tab, screen) in tabs) {
            navView.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            val destination = navController.currentDestination as FragmentNavigator.Destination
            // mainDestinations is the id of a nested graph, so for that tab the current
            // destination's parent carries the tab id.
            assertEquals(tab, if (tab == R.id.mainDestinations) destination.parent!!.id else destination.id)
            assertEquals(screen, destination.className)
            // The primary navigation fragment of the host shows which screen is actually
            // displayed, not only what the controller records.
            val shown = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment!!
            assertEquals(screen, shown.javaClass.name)
        }
    }

    @Test
    fun badgeShowsOnlineDirectUnverifiedPeers() {
        val dao = MeshDatabase.getInstance(app).peerDao()
        fun peer(id: String, verified: Boolean, hops: Int, online: Boolean) = PeerEntity(
            systemId = id, displayName = id, publicKey = ByteArray(0), isVerified = verified,
            hopCount = hops, lastSeen = 1L, isOnline = online, avatarHash = null
        )
        runBlocking {
            dao.upsert(peer("a", false, 0, true))
            dao.upsert(peer("b", false, 0, true))
            dao.upsert(peer("c", true, 0, true))
            dao.upsert(peer("d", false, 1, true))
            dao.upsert(peer("e", false, 0, false))
        }
        val navView = start().findViewById<BottomNavigationView>(R.id.nav_view)
        // The badge is set asynchronously after the peers are read, so the test polls for it.
        waitFor { navView.getBadge(R.id.chatDestinations) != null }
        // Of the five peers, only a and b are online, unverified and 0 hops away; c is verified, d
        // is one hop out and e is offline, which gives 2.
        assertEquals(2, navView.getBadge(R.id.chatDestinations)!!.number)
    }

    @Test
    fun secondBackWithinTwoSecondsLeaves() {
        val activity = start()
        activity.onBackPressed()
        // The first back press only shows a hint and leaves the task in place.
        assertEquals(activity.getString(R.string.back_press_exit_hint), ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(activity).isTaskMovedToBack)
        activity.onBackPressed()
        assertTrue(shadowOf(activity).isTaskMovedToBack)
    }

    @Test
    fun permissionResultStartsTheService() {
        val activity = start(granted = false)
        // Without the permissions, no service starts at launch.
        assertNull(shadowOf(app).nextStartedService)
        val request = shadowOf(activity).lastRequestedPermission
        // Answering the activity's own request with every permission granted starts MeshService.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
        waitFor { shadowOf(app).nextStartedService?.component?.className == MeshService::class.java.name }
    }

    @Test
    fun delayedCheckOpensTheUpdateScreen() {
        val folder = Files.createTempDirectory("upd").toFile()
        // The manifest offers latest_code 2, with an apk entry.
        File(folder, "manifest.json").writeText("""{"latest_code": 2, "latest_version": "1.1", "apk": {"url": "/a.apk", "size": 1, "sha256": "00"}}""")
        val server = UpdateServer.start(folder, 0)
        // The system property points CalvotraUpdater at the local server.
        System.setProperty(CalvotraUpdater.BASE_URL_PROPERTY, server.baseUrl())
        try {
            start()
            // Advancing the main looper clock by 15 seconds lets the delayed check run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            // The check completes asynchronously, so the test waits until an activity start has
            // been recorded.
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(UpdateActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            // Stops the server, clears the property and removes the folder even when the test
            // fails.
            server.stop()
            System.clearProperty(CalvotraUpdater.BASE_URL_PROPERTY)
            folder.deleteRecursively()
        }
    }
}
