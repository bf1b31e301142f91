/*
 * Returns the device's last cached location for the peers screen without asking for a fresh fix,
 * or null when there is no location service, no fine-location permission, no stored fix, or any
 * exception.
 */
package app.peers2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import app.compat.PermissionUtil
import hu.calvotra.ui.peers.PeersFragment

 class LastLocationJob(private val fragment: PeersFragment)
{
    fun lastKnownLocation(): Location? = try
    {
        val lm = fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (lm == null) null
        else if (PermissionUtil.checkPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Only enabled providers are asked, in the order returned, and the first non-null
            // cached fix wins.
            lm.getProviders(true).firstNotNullOfOrNull { p -> lm.getLastKnownLocation(p) }
        } else {
            null
        }
    } catch (e: Exception) {
        android.util.Log.w("Calvotra/Peers", "getLastKnownLocation hiba: ${e.message}")
        null
    }
}
