/*
 * Handles a click under the settings tabs by kind. It either opens UpdateActivity or stops and
 * restarts MeshService in the fragment's lifecycleScope, then confirms the restart with a toast.
 */
package app.settings

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import hu.calvotra.R
import hu.calvotra.service.MeshService
import hu.calvotra.ui.settings.SettingsFragment
import hu.calvotra.update.UpdateActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Clicks under the settings tabs: 0 the version line (looks for a newer version), 1 fresh mode (restarts the mesh). */
class SettingsClickListener(
    val fragment: SettingsFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val ctx = fragment.requireContext()
        // Only kind 0 opens the update screen; every other value takes the restart branch.
        when (kind) {
            0 -> fragment.startActivity(Intent(ctx, UpdateActivity::class.java))
            else -> fragment.lifecycleScope.launch {
                ctx.stopService(Intent(ctx, MeshService::class.java))
                // The start comes 500 ms after the stop request; since the coroutine lives in
                // lifecycleScope, destroying the fragment during the wait cancels the start and
                // the toast.
                delay(500)
                // startForegroundService requires the started service to call startForeground
                // shortly after it starts.
                ctx.startForegroundService(Intent(ctx, MeshService::class.java))
                Toast.makeText(ctx, R.string.mode_restart_toast, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
