package app.chat

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import kotlinx.coroutines.flow.first

suspend fun ChatActivity.shareLocationTask() {
    val gpsEnabled = settings.visGpsFlow.first()
    // Stops before any permission check when the GPS setting is off.
    if (!gpsEnabled) {
        Toast.makeText(this, R.string.location_gps_disabled, Toast.LENGTH_LONG).show()
        return
    }
    val transport = locationSharingManager.context
    // Only fine location counts as granted. Otherwise fine and coarse are requested together.
    if (ContextCompat.checkSelfPermission(transport as Context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
        showLocationShareDialog()
    } else {
        locationPermissionLauncher.launch(arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"))
    }
}
