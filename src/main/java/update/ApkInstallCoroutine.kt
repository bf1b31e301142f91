/*
 * Downloads the update off the main thread, writes it to the app cache and hands it to the system
 * package installer through a FileProvider content URI. Download progress reaches the UI thread as
 * DownloadProgressRunnable posts. The installing flag is cleared as soon as the download returns,
 * whether it gave bytes or null.
 */
package update

import android.content.Intent
import androidx.core.content.FileProvider
import hu.calvotra.R
import hu.calvotra.update.UpdateActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import app.update.CalvotraUpdater

class ApkInstallCoroutine(
    private val activity: UpdateActivity,
    private val update: UpdateResult.UpdateAvailable
) {
    suspend fun run() {
        val manager = activity.updateManager

        // Letöltés háttérszálon
        val onProgress: (Float) -> Unit = { progress ->
            activity.runOnUiThread(DownloadProgressRunnable(activity, progress))
        }

        val apkData = kotlinx.coroutines.withContext(Dispatchers.IO) {
            CalvotraUpdater.downloadBytes(update, manager, onProgress)
        }
        // The flag is reset before any result handling, so every path below leaves it cleared and
        // UpdateCheckCoroutine can start a download again.
        activity.installing = false

        if (apkData != null) {
            activity.textStatus.text = activity.getString(R.string.update_status_installing)
            try {
                // The file name is fixed, so each download overwrites the previous one in the
                // cache directory.
                val apkFile = File(activity.cacheDir, "calvotra_update.apk")
                apkFile.writeBytes(apkData)

                // getUriForFile throws unless a FileProvider with this authority is configured for
                // the app; the catch then shows the install error.
                val authority = "${activity.packageName}.fileprovider"
                val uri = FileProvider.getUriForFile(activity, authority, apkFile)

                val installIntent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/vnd.android.package-archive")
                    // The read grant lets the installer open the content URI.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activity.startActivity(installIntent)
            } catch (e: Exception) {
                // e.message can be null, so an empty string fills the format argument.
                activity.showError(activity.getString(R.string.update_install_error, e.message ?: ""))
            }
        } else {
            activity.showError(activity.getString(R.string.update_download_failed))
        }
    }
}
