/*
 * Hosts a peer list and an osmdroid map on one screen. onCreateView configures osmdroid, inflates
 * the layout, decides whether the map is visible, and wires up the list adapter, the peer
 * observer, the share label and the cache-clearing button. onResume runs the same visibility
 * decision again, so preference or connectivity changes take effect when the user returns. onPause
 * stores the viewed center and zoom, and both setup paths restore them. The shared flag mapShown
 * gates the location overlay that showUserLocation creates after a permission check, and
 * onDestroyView detaches the map and clears the fields.
 */
package hu.calvotra.ui.peers

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import java.io.File
import kotlinx.coroutines.launch
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import app.peers2.PeerClickAction
import app.peers2.PeerListAdapter
import app.peers2.PeerListObserver
import app.peers2.shareApkCoroutine
import org.osmdroid.views.overlay.Marker
import app.ui.MeshChatViewModel
import app.ui.ViewModelFactory

/**
 * Peers tab — shows connected peers list and optionally an OSM map.
 *
 * The map is only loaded when:
 * 1. "map_enabled" is true in SharedPreferences, AND
 * 2. Either internet is available OR offline tiles exist on device
 *
 * Otherwise, the map is hidden and replaced with a message / empty space.
 */
class PeersFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    lateinit var adapter: PeerListAdapter
    /**
     * Nullable because onDestroyView sets it to null; callers use safe calls, and showUserLocation
     * returns early while it is null.
     */
    var mapView: MapView? = null
    /**
     * Holds the last overlay created by showUserLocation, so onPause and onResume can disable or
     * re-enable location updates without searching the map's overlays.
     */
    var locationOverlay: MyLocationNewOverlay? = null
    /**
     * True only when the map is enabled and internet is present. With offline tiles alone, the map
     * is shown but no location overlay is created or re-enabled.
     */
    var mapShown = false
    /**
     * The hide paths make this container fill the parent, and onResume's show path anchors it to
     * the bottom with content height.
     */
    private var mapContainer: View? = null
    private var emptyView: View? = null

    /**
     * Calls showUserLocation again when at least one of the requested location permissions is
     * granted, which completes the request made there.
     */
    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { granted ->
        if (granted.values.any { it }) showUserLocation()
    }

    /**
     * Shows a toast when either location permission comes back granted; it creates no overlay.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { granted ->
        if (granted[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
            granted[Manifest.permission.ACCESS_COARSE_LOCATION] == true) {
            val grantedLabel = getString(R.string.permission_granted)
            Toast.makeText(requireContext(), grantedLabel, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Map pozíció mentése — utoljára látott térkép (pin nélkül, shared map)
        mapView?.let { mv ->
            if (mv.visibility == View.VISIBLE) {
                // Only a visible map saves its view, so hiding the map leaves the previously saved
                // position in place.
                val center = mv.mapCenter
                val zoom = mv.zoomLevelDouble
                try {
                    // Values are stored as floats, which keep about seven significant digits, so
                    // 47.497912 comes back near 47.49791. A failed write is ignored, and the next
                    // restore uses older values or the defaults.
                    requireContext().getSharedPreferences("calvotra_map", android.content.Context.MODE_PRIVATE)
                        .edit()
                        .putFloat("map_lat", center.latitude.toFloat())
                        .putFloat("map_lon", center.longitude.toFloat())
                        .putFloat("map_zoom", zoom.toFloat())
                        .apply()
                } catch (_: Exception) {}
                // Pause the map overlays and stop location updates
                mv.onPause()
                // Pairs with the enableMyLocation call in the third branch of onResume, which
                // turns updates back on.
                locationOverlay?.disableMyLocation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Same default as onCreateView: a missing or unreadable preference counts as enabled.
        val mapEnabled = try {
            PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("map_enabled", true)
        } catch (_: Exception) { true }
        val hasNet = hasInternet()
        val hasTiles = hasOfflineTiles()
        val shouldShowMap = mapEnabled && (hasNet || hasTiles)
        // The map counts as already shown when its view is visible, live or from offline tiles
        val mapWasShown = mapView?.visibility == View.VISIBLE

        // Example: enabled, no internet and tiles on disk after a hidden start gives shouldShowMap
        // true and mapWasShown false, so this branch shows the map with the offline label and
        // mapShown false. Losing internet with no tiles while visible takes the second branch. A
        // visible map that is still allowed takes the third branch, and a hidden map that is still
        // not allowed changes nothing.
        if (shouldShowMap && !mapWasShown) {
            // Prefs changed OR connectivity returned — need to SHOW the map
            mapShown = mapEnabled && hasNet
            mapView?.visibility = View.VISIBLE
            if (!hasNet && hasTiles) {
                emptyView?.visibility = View.VISIBLE
                (emptyView as? TextView)?.text = getString(R.string.peers_offline_tiles_label)
            } else {
                emptyView?.visibility = View.GONE
            }
            mapContainer?.let {
                // Anchored to the bottom with content height so the list keeps its space; the hide
                // branch replaces this with match-parent.
                val lp = android.widget.FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.BOTTOM }
                it.layoutParams = lp
            }
            // Tile source and saved view are applied here because onCreateView skipped this setup
            // if the map started hidden.
            mapView?.let { mv ->
                mv.setTileSource(TileSourceFactory.MAPNIK)
                mv.setMultiTouchControls(true)
                // Utoljára látott pozíció — nem a felhasználó pozíciója, hanem amit utoljára nézett
                val mp = requireContext().getSharedPreferences("calvotra_map", android.content.Context.MODE_PRIVATE)
                val savedLat = mp.getFloat("map_lat", Float.NaN)
                val savedLon = mp.getFloat("map_lon", Float.NaN)
                val savedZoom = mp.getFloat("map_zoom", 16f)
                // Both coordinates must have been saved, since the NaN default marks a missing
                // key; the zoom falls back to 16 only when its own key is missing.
                if (!savedLat.isNaN() && !savedLon.isNaN()) {
                    mv.controller.setZoom(savedZoom.toDouble())
                    mv.controller.setCenter(org.osmdroid.util.GeoPoint(savedLat.toDouble(), savedLon.toDouble()))
                } else {
                    // Első használat — Budapest alap
                    mv.controller.setZoom(16.0)
                    mv.controller.setCenter(org.osmdroid.util.GeoPoint(47.4979, 19.0402))
                }
            }
            // Skipped when offline, so no permission prompt appears while the map shows only
            // cached tiles.
            if (mapShown) showUserLocation()
            mapView?.onResume()
        } else if (!shouldShowMap && mapWasShown) {
            // Prefs toggled OFF or no data — HIDE the map
            mapShown = false
            mapView?.visibility = View.GONE
            // Stops location updates while hidden; the overlay itself stays in the field and in
            // the map's overlay list.
            locationOverlay?.disableMyLocation()
            // With the map turned off in preferences no message is shown. With it on but no
            // internet and no tiles, the no-map label explains the gap.
            if (mapEnabled) {
                emptyView?.visibility = View.VISIBLE
                (emptyView as? TextView)?.text = getString(R.string.peers_no_map_label)
            } else {
                emptyView?.visibility = View.GONE
            }
            mapContainer?.let {
                it.layoutParams = android.widget.FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        } else if (shouldShowMap) {
            // Already visible, so the map is only resumed, leaving the center and zoom where the
            // user left them.
            mapView?.onResume()
            // Re-enables the overlay that onPause disabled, without creating another one.
            if (mapShown) locationOverlay?.enableMyLocation()
        }
    }

    fun showUserLocation() {
        // Returns silently after onDestroyView or when the layout has no map view.
        val mv = mapView ?: return
        val context = requireContext()

        // Only the fine permission is checked. If it is missing, both are requested and no overlay
        // is created on this call. Once one is granted, the result callback calls this again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            requestPermissionsLauncher.launch(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ))
            return
        }

        // Each call that passes the permission check builds a fresh overlay and appends it to the
        // map's overlay list.
        val myLoc = MyLocationNewOverlay(mv)
        myLoc.enableMyLocation()

        // Blue-tinted user position icon, rendered to a bitmap of at least 48x48 px
        ContextCompat.getDrawable(context, R.drawable.ic_items)?.let { icon ->
            val tinted = icon.mutate()
            androidx.core.graphics.drawable.DrawableCompat.setTint(
                tinted, android.graphics.Color.parseColor("#2196F3"))
            // Sizes below 48 are raised, including -1 for drawables without an intrinsic size. A
            // 24x24 icon becomes a 48x48 bitmap with the icon stretched to fill it.
            val w = tinted.intrinsicWidth.coerceAtLeast(48)
            val h = tinted.intrinsicHeight.coerceAtLeast(48)
            val bitmap = android.graphics.Bitmap.createBitmap(w, h,
                android.graphics.Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(bitmap)
            tinted.setBounds(0, 0, bitmap.width, bitmap.height)
            tinted.draw(canvas)
            myLoc.setPersonIcon(bitmap)
            // The hotspot is the bitmap center, (24, 24) for 48x48, so the icon's middle sits on
            // the reported position.
            myLoc.setPersonHotspot(bitmap.width * 0.5f, bitmap.height * 0.5f)
        }

        locationOverlay = myLoc
        mv.overlays.add(myLoc)

        // Center map on user position. Skip if saved map position exists (user previously viewed a different spot).
        val mapPrefs = requireContext().getSharedPreferences("calvotra_map", android.content.Context.MODE_PRIVATE)
        // Only latitude is checked, because onPause writes latitude and longitude together.
        val hasSavedPos = !mapPrefs.getFloat("map_lat", Float.NaN).isNaN()
        if (!hasSavedPos) {
            // If no saved position, wait for GPS and center on it
            viewLifecycleOwner.lifecycleScope.launch {
                // Polls once per second until the overlay has a first fix, then zooms to 15 and
                // centers once. The coroutine belongs to the view lifecycle, so destroying the
                // view cancels a wait that never gets a fix.
                while (true) {
                    val loc = myLoc.myLocation
                    if (loc != null) { mv.controller.setZoom(15.0); mv.controller.setCenter(loc); break }
                    kotlinx.coroutines.delay(1000)
                }
            }
        }
    }

    /**
     * Check if osmdroid tile cache has any tiles on device.
     */
    private fun hasOfflineTiles(): Boolean {
        return try {
            val cacheDir = File(requireContext().filesDir, "osmdroid/tiles")
            // A missing directory means no tiles without walking the tree. Any exception, such as
            // requireContext on a detached fragment, also counts as no tiles.
            if (!cacheDir.exists()) return false
            // Simple heuristic: at least 1 tile file exists
            countTiles(cacheDir) > 0
        } catch (_: Exception) {
            false
        }
    }

    private fun hasInternet(): Boolean {
        return try {
            // Each lookup that yields null returns false, and any exception also yields false.
            val cm = requireContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)
                as? android.net.ConnectivityManager ?: return false
            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false
            // Checks the declared internet capability of the active network, not whether the
            // connection has been validated.
            caps.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (_: Exception) { false }
    }

    fun clearTileCache() {
        // The context is taken on the calling thread before the IO coroutine starts, so the file
        // work makes no further fragment calls.
        val context = requireContext()
        Toast.makeText(context, R.string.peers_cache_clearing, Toast.LENGTH_SHORT).show()
        // The coroutine runs on the view lifecycle, so leaving the view cancels it; no message
        // reports completion.
        viewLifecycleOwner.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val cacheDir = File(context.filesDir, "osmdroid/tiles")
            if (cacheDir.exists()) {
                // Only direct children are inspected. Directories are wiped and recreated empty,
                // loose files with tile or image extensions are deleted, and any other file is
                // kept.
                cacheDir.listFiles()?.forEach { file ->
                    if (file.isDirectory) {
                        file.deleteRecursively()
                        file.mkdirs()
                    } else if (file.name.endsWith(".tile") || file.name.endsWith(".png") || file.name.endsWith(".jpg")) {
                        file.delete()
                    }
                }
            }
        }
    }

    private fun countTiles(dir: File): Int {
        // Returns zero for a missing path or a plain file, and a null result from listFiles adds
        // nothing.
        if (!dir.exists() || !dir.isDirectory) return 0
        var count = 0
        // Recurses into subdirectories; for example, a tree holding two .png files and one .txt
        // file counts 2.
        dir.listFiles()?.forEach { f ->
            if (f.isDirectory) count += countTiles(f)
            else if (f.name.endsWith(".tile") || f.name.endsWith(".png") || f.name.endsWith(".jpg")) count++
        }
        return count
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireContext()

        // Configure OSMDroid before creating MapView
        Configuration.getInstance().apply {
            // The package name is used as the user agent for tile downloads.
            userAgentValue = context.packageName
            osmdroidBasePath = File(context.filesDir, "osmdroid")
            // This is the same path that hasOfflineTiles, countTiles and clearTileCache read. The
            // 30-day override below is 2,592,000,000 ms, beyond Int range, which is why the
            // literal is a Long.
            osmdroidTileCache = File(context.filesDir, "osmdroid/tiles")
            // Tile cache 30 nap — nem törlődik azonnal
            expirationOverrideDuration = 30L * 24 * 60 * 60 * 1000 // 30 nap ms-ben
            cacheMapTileCount = 512                                  // in-memory tile cache size
            tileDownloadThreads = 2
            tileFileSystemThreads = 16                               // disk cache gyors
        }

        // Make sure tile cache dir exists
        val cacheDir = File(context.filesDir, "osmdroid/tiles")
        if (!cacheDir.exists()) cacheDir.mkdirs()

        val v = inflater.inflate(R.layout.fragment_peers, container, false)

        // Check if map should be enabled
        val mapEnabled = try {
            PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("map_enabled", true)
        } catch (_: Exception) { true }

        val hasNet = hasInternet()
        val hasTiles = hasOfflineTiles()
        // Decided once here and changed only by onResume; it drives the showUserLocation call at
        // the end of this method.
        mapShown = mapEnabled && hasNet
        // Show the map only if (enabled) AND (internet OR offline tiles available)
        val shouldShowMap = mapEnabled && (hasNet || hasTiles)

        mapContainer = v.findViewById(R.id.map_container)
        emptyView = v.findViewById(R.id.empty_view)

        mapView = v.findViewById(R.id.map_view)

        // Unlike onResume, when online this path leaves the empty view as the layout inflated it.
        if (shouldShowMap) {
            mapView?.let { mv ->
                mv.visibility = View.VISIBLE
                mv.setTileSource(TileSourceFactory.MAPNIK)
                mv.setMultiTouchControls(true)
                // Built-in zoom buttons are turned off only here; the show path in onResume does
                // not repeat this.
                mv.setBuiltInZoomControls(false)

                val mapPrefs = requireContext().getSharedPreferences("calvotra_map", android.content.Context.MODE_PRIVATE)
                val savedLat = mapPrefs.getFloat("map_lat", Float.NaN)
                val savedLon = mapPrefs.getFloat("map_lon", Float.NaN)
                val savedZoom = mapPrefs.getFloat("map_zoom", 16f)
                if (!savedLat.isNaN() && !savedLon.isNaN()) {
                    mv.controller.setZoom(savedZoom.toDouble())
                    mv.controller.setCenter(org.osmdroid.util.GeoPoint(savedLat.toDouble(), savedLon.toDouble()))
                } else {
                    mv.controller.setZoom(16.0)
                    mv.controller.setCenter(org.osmdroid.util.GeoPoint(47.4979, 19.0402))
                }
                // Show empty view hint if offline with tiles
                if (!hasNet && hasTiles) {
                    emptyView?.visibility = View.VISIBLE
                    (emptyView as? TextView)?.text = getString(R.string.peers_offline_tiles_label)
                }
            }
        } else {
            // Hide map
            mapView?.visibility = View.GONE
            // Reaching here with the map enabled means there is no internet and no tiles, so the
            // no-map label shows. With the map disabled, the empty view is left as inflated.
            if (mapEnabled && !hasNet) {
                emptyView?.visibility = View.VISIBLE
                (emptyView as? TextView)?.text = getString(R.string.peers_no_map_label)
            }
            // Make the list take up more space
            mapContainer?.let {
                it.layoutParams = android.widget.FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }

        recyclerView = v.findViewById(R.id.recycler_peers)
        recyclerView.layoutManager = LinearLayoutManager(this.context)

        // The two click actions differ only by the integer passed along with the fragment.
        adapter = PeerListAdapter(PeerClickAction(this, 0), PeerClickAction(this, 1))
        recyclerView.adapter = adapter

        val versionLabel = v.findViewById<TextView>(R.id.txt_version)
        val shareText = getString(R.string.peers_share_apk)
        // The bracketed marker is stripped from the resource text and the rest trimmed. A click
        // starts the APK share coroutine on the view lifecycle.
        versionLabel.text = shareText.replace("[Megosztás]", "").trim()
        versionLabel.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { shareApkCoroutine(this@PeersFragment, requireContext()) }
        }

        val fab = v.findViewById<FloatingActionButton>(R.id.fab_peers)
        fab?.setOnClickListener {
            clearTileCache()
        }

        // Observe peers from the mesh ViewModel
        val db = MeshDatabase.getInstance(requireContext())
        // Scoped to this fragment, so the view model outlives view recreation but not the fragment
        // itself.
        val viewModel = ViewModelProvider(this, ViewModelFactory(db))[MeshChatViewModel::class.java]
        val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
        viewLifecycleOwner.lifecycleScope.launch {
            // Requires the layout's empty view to be a TextView; the hard cast throws otherwise,
            // including when the view is missing.
            PeerListObserver(viewModel, this@PeersFragment, emptyView as TextView, android.os.Handler(android.os.Looper.getMainLooper()), v).run()
        }
        // Runs for the life of the view, so the first emission overwrites the share text set
        // above.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onlineDirectPeers.collect { list ->
                // The label update is posted to the main looper; the peer count replaces the
                // version text on each emission.
                mainHandler.post {
                    versionLabel.text = getString(R.string.peers_discovered, list.size)
                }
            }
        }

        // Called after the view hierarchy is set up; when offline or disabled, no permission
        // request is made.
        if (mapShown) showUserLocation()

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching releases the map's resources. Clearing both fields makes the map steps in
        // onPause, onResume and showUserLocation skip until a new view is created.
        mapView?.onDetach()
        mapView = null
        // The marker cache is cleared here because its markers belonged to the map being detached.
        locationOverlay = null
        // Drop cached peer markers together with the view
        peerCache.clear()
    }

    // The map markers of the listed peers by system id
    val peerCache = mutableMapOf<String, Marker>()
}
