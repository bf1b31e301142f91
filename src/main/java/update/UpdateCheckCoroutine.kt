/*
 * Runs the version check on the IO dispatcher, then acts on the result in the caller's context. An
 * available update fills in the version, changelog and download size and starts
 * ApkInstallCoroutine at once. Up-to-date and failed checks move on to the next screen, and
 * missing APK info shows an error. The installing flag keeps a second download from starting while
 * one runs.
 */
package update

import androidx.lifecycle.lifecycleScope
import app.profile.ProfileRepository
import hu.calvotra.R
import hu.calvotra.update.UpdateActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateCheckCoroutine(private val activity: UpdateActivity) {
    suspend fun run() {
        val manager = activity.updateManager
        val result = kotlinx.coroutines.withContext(Dispatchers.IO) {
            LatestVersionChecker(manager).check()
        }
        when (result) {
            is UpdateResult.UpdateAvailable -> {
                activity.currentUpdate = result
                activity.progressBar.isIndeterminate = false
                activity.progressBar.progress = 0
                activity.textVersion.text = activity.getString(R.string.update_version, result.latestVersion)
                activity.textChangelog.text = result.changelog.ifEmpty { activity.getString(R.string.update_no_changelog) }
                activity.textStatus.text = activity.getString(R.string.update_status_downloading)
                // Uses the delta size when a delta matched, else the full APK, in megabytes, e.g.
                // 12,345,678 bytes shows as "12.3".
                val dlSize = (result.deltaSize ?: result.apkSize) / 1_000_000.0
                activity.textProgress.text = activity.getString(R.string.update_downloading, "%.1f".format(dlSize))
                activity.textVersion.visibility = android.view.View.VISIBLE
                activity.textChangelog.visibility = android.view.View.VISIBLE

                // Auto-download — azonnal letölti és telepíti
                val update = activity.currentUpdate
                // installing is set before launching, so a repeated run during the download skips
                // this block.
                if (update != null && !activity.installing) {
                    activity.installing = true
                    activity.buttonRetry.visibility = android.view.View.GONE
                    activity.textStatus.text = activity.getString(R.string.update_downloading_short)
                    activity.progressBar.progress = 0
                    // Launched in lifecycleScope, so it is cancelled when the activity is
                    // destroyed; run returns without waiting for it.
                    activity.lifecycleScope.launch {
                        ApkInstallCoroutine(activity, update).run()
                    }
                }
            }
            UpdateResult.UpToDate -> {
                val repo = ProfileRepository(activity)
                activity.lifecycleScope.launch {
                    LaunchNextScreenCoroutine(repo, activity).run()
                }
            }
            // A failed check is not shown to the user; startup continues as if no update existed.
            UpdateResult.Failure -> {
                val repo = ProfileRepository(activity)
                activity.lifecycleScope.launch {
                    LaunchNextScreenCoroutine(repo, activity).run()
                }
            }
            is UpdateResult.NoApkInfo ->
                activity.showError(activity.getString(R.string.update_error_fmt, "Nincs APK info"))
        }
    }
}
