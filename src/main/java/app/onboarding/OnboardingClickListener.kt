/*
 * Routes each onboarding button click to one step of the flow, chosen by the integer action given
 * at construction. Simple steps call showStep directly. Storage work runs as coroutines in the
 * activity's lifecycleScope through the save tasks, which call showStep themselves when done, so a
 * screen advances only after its write completes. Any action outside 0 to 7 runs installReport.
 */
package app.onboarding

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import hu.calvotra.R
import hu.calvotra.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.launch

class OnboardingClickListener(
    private val activity: OnboardingActivity,
    private val action: Int
) : View.OnClickListener {

    // One listener serves all onboarding buttons; `action` selects which button this is.
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.showStep(1)
            1 -> {
                val perms = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)
                // NEARBY_WIFI_DEVICES and POST_NOTIFICATIONS are runtime permissions only from API
                // 33, so older devices request location alone.
                if (Build.VERSION.SDK_INT >= 33) {
                    perms.add(Manifest.permission.NEARBY_WIFI_DEVICES)
                    perms.add(Manifest.permission.POST_NOTIFICATIONS)
                }
                activity.permissionLauncher.launch(perms.toTypedArray())
            }
            2 -> activity.showStep(2)
            3 -> {
                val username = activity.editUsername!!.text.toString().trim()
                // An empty name passes the rules and is saved as no name.
                val refusal = activity.settings.nameRefusal(username)
                if (refusal != null) {
                    Toast.makeText(activity, refusal, Toast.LENGTH_SHORT).show()
                } else {
                    // The coroutine is tied to the activity lifecycle and is cancelled if the
                    // activity is destroyed before saveUsername finishes.
                    activity.lifecycleScope.launch { saveUsername(activity, username) }
                }
            }
            4 -> activity.lifecycleScope.launch { saveVisibility(activity) }
            // Battery step: if the app is already exempt, only the text changes; otherwise the
            // system exemption request opens. Either way the next button is enabled, because
            // startActivity returns without waiting for the user's answer.
            5 -> {
                val pm = activity.getSystemService(android.content.Context.POWER_SERVICE) as PowerManager
                if (pm.isIgnoringBatteryOptimizations(activity.packageName)) {
                    activity.textBattery!!.text = activity.getString(R.string.onboarding_battery_exempt)
                    activity.buttonBatteryNext.isEnabled = true
                } else {
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                        data = Uri.parse("package:${activity.packageName}")
                    }
                    activity.startActivity(intent)
                    activity.textBattery!!.text = activity.getString(R.string.onboarding_battery_requested)
                    activity.buttonBatteryNext.isEnabled = true
                }
            }
            6 -> {
                activity.textBattery!!.text = activity.getString(R.string.onboarding_battery_skipped)
                activity.buttonBatteryNext.isEnabled = true
            }
            7 -> activity.lifecycleScope.launch { saveDefaultSettings(activity) }
            else -> activity.lifecycleScope.launch { installReport(activity) }
        }
    }
}
