/*
 * Receives each new peer list and refreshes both views: the adapter gets the list, and an
 * empty-state message is shown or hidden. If the map is visible, every peer marker is then removed
 * and rebuilt. A marker uses the peer's GPS position when present, otherwise a position estimated
 * around the device's last fix, and a peer with neither gets no marker. The fragment's peerCache
 * maps system id to marker so the next emission can remove them.
 */
package app.peers2

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.work.TaskRunnable
import hu.calvotra.data.entity.PeerEntity
import hu.calvotra.ui.peers.PeersFragment
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlinx.coroutines.flow.FlowCollector
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

 class PeerListCollector(private val fragment: PeersFragment, private val emptyView: TextView, private val handler: Handler, private val container: View) : FlowCollector<List<PeerEntity>>
{
    override suspend fun emit(value: List<PeerEntity>)
    {
        val peers = value
        fragment.adapter.submitList(peers)
        if (peers.isEmpty())
        {
            emptyView.alpha = 1f
            emptyView.visibility = View.VISIBLE
            // Clearing the handler first keeps only one empty-state task pending, and a non-empty
            // list cancels it once peers appear.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(TaskRunnable(container, fragment, emptyView, 2), 2500L)
        }
        else
        {
            handler.removeCallbacksAndMessages(null)
            emptyView.visibility = View.GONE
        }
        if (!fragment.mapShown) return
        val mv = fragment.mapView ?: return
        val myFix = fragment.locationOverlay?.lastFix
        val myPos = myFix?.let { GeoPoint(it.latitude, it.longitude, it.altitude) }
        val cache = fragment.peerCache
        cache.values.forEach { mv.overlays.remove(it) }
        cache.clear()
        peers.forEach { peer ->
            val position: GeoPoint? = when {
                peer.gpsLat != null && peer.gpsLon != null -> GeoPoint(peer.gpsLat, peer.gpsLon)
                myPos != null -> {
                    // Becsült pozíció: irány az azonosító hash-éből, távolság az RSSI-ből
                    val hash = java.security.MessageDigest.getInstance("SHA-256").digest(peer.systemId.toByteArray())
                    // The first hash byte picks a fixed direction per peer, mapping 0..255 to
                    // 0..360 degrees; e.g. byte 128 gives about 180.7 degrees.
                    val ang = (hash[0].toInt() and 0xFF) / 255.0 * 360.0
                    val rssi = peer.rssi ?: -70
                    // Distance in metres falls as RSSI rises: -70 gives 10^1 = 10 m and -95 gives
                    // 100 m, clamped to 5..500 m.
                    val dist = 10.0.pow((-45.0 - rssi) / 25.0).coerceIn(5.0, 500.0)
                    val rad = Math.toRadians(ang)
                    // Metres become degrees at about 111 km per degree of latitude, with longitude
                    // scaled by cos(latitude).
                    GeoPoint(myPos.latitude + dist * cos(rad) / 111_000.0, myPos.longitude + dist * sin(rad) / (111_000.0 * cos(Math.toRadians(myPos.latitude))))
                }
                else -> null
            }
            position?.let { pos ->
                val marker = Marker(mv).apply {
                    this.position = pos
                    title = peer.displayName ?: peer.systemId
                    snippet = peer.systemId
                    setAnchor(0.5f, 0.5f)
                    val color = if (peer.isVerified) Color.parseColor("#4CAF50") else Color.parseColor("#FF9800")
                    icon = (ContextCompat.getDrawable(fragment.requireContext(), org.osmdroid.bonuspack.R.drawable.person)?.mutate()
                        ?.also { DrawableCompat.setTint(it, color) }
                        ?: android.graphics.drawable.ColorDrawable(color))
                }
                mv.overlays.add(marker)
                cache[peer.systemId] = marker
            }
        }
        mv.invalidate()
    }
}
