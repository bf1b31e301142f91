/*
 * Handles permission results for the chat screen. Kind 0 expects the map that a
 * multiple-permission request returns and opens the location share dialog only when fine location
 * is granted. Any other kind expects a single Boolean and starts recording when it is true.
 */
package app.chat

import android.Manifest
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity

internal class PermissionResultHandler(
    private val activity: ChatActivity,
    private val kind: Int
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val map = result as Map<String?, Boolean?>
                // A missing key or a null value counts as denied.
                val fineLocation = map[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
                if (fineLocation) {
                    activity.showLocationShareDialog()
                } else {
                    Toast.makeText(activity, R.string.location_permission_needed, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Casting to Boolean fails if this kind is registered for a request that returns a
                // map.
                val granted = result as Boolean
                if (granted) {
                    activity.startRecording()
                } else {
                    Toast.makeText(activity, R.string.mic_permission_denied, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
