/*
 * Robolectric tests for PeersFragment covering the peer rows and their actions, the osmdroid map,
 * clearing the tile cache and sharing the APK. Each test hosts the fragment in a plain
 * AppCompatActivity through start(), after setting up preferences, connectivity and tile files,
 * because the map decides its visibility from the map_enabled default preference, the network
 * capabilities and the cached tiles under filesDir/osmdroid/tiles. Peers are upserted through the
 * DAO, and the list is awaited until it shows them. There is no Before hook; the After hook closes
 * the database.
 */
package hu.calvotra.ui.peers

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.PeerEntity
import hu.calvotra.ui.verification.VerificationActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import hu.calvotra.waitFor
import hu.calvotra.closeMeshDatabase

@RunWith(RobolectricTestRunner::class)
class PeersFragmentTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val db get() = MeshDatabase.getInstance(context)

    @After
    fun closeDatabase() {
        closeMeshDatabase()
    }

    /**
     * gpsLat and gpsLon both take lat, so a null lat gives a peer with no position; rssi -60
     * should render as "-60 dBm".
     */
    private fun peer(id: String, name: String?, verified: Boolean, lat: Double? = null) =
        PeerEntity(systemId = id, displayName = name, publicKey = byteArrayOf(1), isVerified = verified,
            rssi = -60, lastSeen = 1L, isOnline = true, gpsLat = lat, gpsLon = lat, avatarHash = null)

    /**
     * Replaces the capabilities of the active network; with on false the set is empty, so the
     * fragment sees no internet.
     */
    private fun online(on: Boolean) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun start(): Pair<AppCompatActivity, PeersFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PeersFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment
    }

    @Test
    fun peerListVerifyAndBlock() {
        // Written with commit() before the fragment starts, so the map is already off on its first
        // read.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("map_enabled", false).commit()
        val (host, fragment) = start()
        val view = fragment.requireView()
        val empty = view.findViewById<TextView>(R.id.empty_view)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.map_view).visibility)

        runBlocking { db.peerDao().upsert(peer("p1", "Anna", verified = true)); db.peerDao().upsert(peer("p2", null, verified = false)) }
        val list = view.findViewById<RecyclerView>(R.id.recycler_peers)
        // Waits for both the two adapter rows and the header count produced by peers_discovered
        // with 2, since they update separately.
        waitFor { list.adapter?.itemCount == 2 && view.findViewById<TextView>(R.id.txt_version).text == context.getString(R.string.peers_discovered, 2) }
        assertEquals(View.GONE, empty.visibility)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // A peer with a null display name is shown as "(anonim)".
        assertEquals(listOf("Anna", "(anonim)"), rows.map { it.findViewById<TextView>(R.id.tvNeighborName).text.toString() })
        assertEquals("-60 dBm", rows[0].findViewById<TextView>(R.id.tvNeighborSignal).text.toString())
        // The verified label shows only for p1, the verified peer.
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.tvVerifiedLabel).visibility })

        rows[1].findViewById<View>(R.id.btnVerify).performClick()
        val verify = shadowOf(host).nextStartedActivity
        assertEquals(VerificationActivity::class.java.name, verify.component?.className)
        assertEquals("p2", verify.getStringExtra("peer_id"))
        // The verify button on the unverified row opens VerificationActivity for that peer in
        // initiator mode.
        assertEquals("initiator", verify.getStringExtra("mode"))

        rows[0].performLongClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(context.getString(R.string.block_title, "Anna"), shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the block stores p1 in the blocked list and shows a toast; the test then
        // checks for a REFRESH_BLOCKED service start.
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.blocked_toast) }
        assertEquals(listOf("p1"), runBlocking { db.blockedUserDao().getAllBlockedIds() })
        assertEquals("hu.calvotra.REFRESH_BLOCKED", shadowOf(host).nextStartedService.action)
    }

    @Test
    fun mapKeepsItsPlaceShowsPeersAndClearsTheTileCache() {
        online(true)
        // A cached tile is written so that there is a file for the cache-clearing button to delete
        // at the end.
        val tile = File(context.filesDir, "osmdroid/tiles/Mapnik/1/1/1.png").apply { parentFile!!.mkdirs(); writeText("x") }
        runBlocking { db.peerDao().upsert(peer("p1", "Anna", verified = true, lat = 47.5)) }
        val (host, fragment) = start()
        val map = fragment.requireView().findViewById<MapView>(R.id.map_view)
        assertEquals(View.VISIBLE, map.visibility)
        // the own location waits for the permission; once granted, the launcher shows it
        assertFalse(map.overlays.any { it is MyLocationNewOverlay })
        val request = shadowOf(host).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric does not deliver the permission result, so the test grants the permission
        // and passes the result to the host itself.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
        assertTrue(map.overlays.any { it is MyLocationNewOverlay })
        // peerCache maps a system id to the map Marker that was added as an overlay; p1 appears
        // only because it has a position.
        waitFor { fragment.peerCache.containsKey("p1") }
        assertTrue(map.overlays.contains(fragment.peerCache["p1"] as Marker))

        map.controller.setCenter(org.osmdroid.util.GeoPoint(46.0, 18.0))
        // onPause saves the map centre to the calvotra_map preferences; 46.0 is compared with a
        // tolerance of 0.01 because it is stored as a float.
        fragment.onPause()
        val saved = context.getSharedPreferences("calvotra_map", Context.MODE_PRIVATE)
        assertEquals(46.0f, saved.getFloat("map_lat", 0f), 0.01f)

        fragment.requireView().findViewById<View>(R.id.fab_peers).performClick()
        assertEquals(context.getString(R.string.peers_cache_clearing), ShadowToast.getTextOfLatestToast())
        // The toast appears at once, but the tile file is deleted asynchronously, so the deletion
        // is awaited.
        waitFor { !tile.exists() }
    }

    @Test
    fun mapFromOfflineTilesFollowsTheMapSetting() {
        // With no internet, the tile file written below is cached data the map can use.
        online(false)
        File(context.filesDir, "osmdroid/tiles/Mapnik/1/1/1.png").apply { parentFile!!.mkdirs(); writeText("x") }
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val (_, fragment) = start()
        val map = fragment.requireView().findViewById<MapView>(R.id.map_view)
        assertEquals(View.VISIBLE, map.visibility)
        prefs.edit().putBoolean("map_enabled", false).commit()
        // onResume reads map_enabled again, so toggling the preference and resuming hides and then
        // shows the map.
        fragment.onResume()
        assertEquals(View.GONE, map.visibility)
        prefs.edit().putBoolean("map_enabled", true).commit()
        fragment.onResume()
        assertEquals(View.VISIBLE, map.visibility)
    }

    @Test
    fun apkIsSharedThroughTheFileProvider() {
        // FileProvider keeps its roots in a static cache, which outlives the app of an earlier test.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val (host, fragment) = start()
        // A click on the version text shares the installed APK.
        fragment.requireView().findViewById<View>(R.id.txt_version).performClick()
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val share = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("hu.calvotra.fileprovider", uri.authority)
        val installed = File(context.packageManager.getApplicationInfo(context.packageName, 0).sourceDir)
        // The share copies the APK from the installed sourceDir to
        // cacheDir/shared_apk/Calvotra.apk; the bytes must match exactly.
        assertTrue(installed.readBytes().contentEquals(File(context.cacheDir, "shared_apk/Calvotra.apk").readBytes()))
    }
}
