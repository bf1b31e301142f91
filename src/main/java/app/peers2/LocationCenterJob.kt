/*
 * Looks up the last cached location on the IO dispatcher, then animates the map there at zoom 16
 * over 1000 ms; with no fix the map stays where it is.
 */
package app.peers2

import hu.calvotra.ui.peers.PeersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

 class LocationCenterJob(private val fragment: PeersFragment, private val mapView: MapView)
{
    suspend fun run()
    {
        val loc = withContext(Dispatchers.IO) { app.peers2.LastLocationJob(fragment).lastKnownLocation() }
        loc?.let { mapView.controller.animateTo(GeoPoint(it.latitude, it.longitude), 16.0, 1000L) }
    }
}
