/*
 * Finishes onboarding: marks first launch done, stores the system identity, generates the avatar,
 * sends the install report and also passes it to MeshService with version and location, records
 * completion in shared preferences, then replaces the task with MainActivity. The steps run in
 * this order, so an exception in an earlier one stops the later ones and the onboarding_completed
 * flag is never written.
 */
package app.onboarding

import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.edit
import app.avatar.ReportHost
import app.profile.DataStoreHolder
import app.profile.SetFirstLaunchDoneCoroutine
import crypto.SecureChannel
import hu.calvotra.service.MeshService
import hu.calvotra.ui.MainActivity
import hu.calvotra.ui.onboarding.OnboardingActivity

internal suspend fun installReport(activity: OnboardingActivity) {
    DataStoreHolder.dataStore(activity.settings.context).edit(SetFirstLaunchDoneCoroutine(activity.settings))
    // A saját rendszerazonosító egyszer, itt: a SecureChannel ujjlenyomata, amellyel a mesh küld
    activity.settings.setSystemId(SecureChannel(activity).fingerprint())

    OnboardingActivity.generateAvatar(activity)

    val reportHost = ReportHost(activity, activity.settings)
    reportHost.sendInstallReport()

    // versionName can be null, in which case "?" is sent instead.
    val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: "?"
    val location = reportHost.getLocationString()
    // The mesh service sends the install report in the foreground.
    val serviceIntent = Intent(activity, MeshService::class.java).apply {
        action = "hu.calvotra.SEND_INSTALL_REPORT"
        putExtra("install_version", versionName)
        putExtra("install_location", location)
    }
    activity.startForegroundService(serviceIntent)
    activity.getSharedPreferences("calvotra_onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).apply()

    val intent = Intent(activity, MainActivity::class.java).apply {
        // CLEAR_TASK together with NEW_TASK removes the onboarding activity from the back stack.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    activity.startActivity(intent)
    activity.finish()
}
