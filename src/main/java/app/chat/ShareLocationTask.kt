/*
 * Starts location sharing. It stops with a toast when the first value of visGpsFlow is false. It
 * opens the share dialog when fine location is already granted, and otherwise requests fine and
 * coarse location through the activity's launcher.
 */
package app.chat

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import kotlinx.coroutines.flow.first

suspend fun ChatActivity.shareLocationTask() {
    val gpsEnabled = settings.visGpsFlow.first()
    if (!gpsEnabled) {
        Toast.makeText(this, R.string.location_gps_disabled, Toast.LENGTH_LONG).show()
        return
    }
    // Only fine location counts here; a coarse-only grant still leads to the request.
    if (ContextCompat.checkSelfPermission(locationSharingManager.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        showLocationShareDialog()
    } else {
        locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }
}
