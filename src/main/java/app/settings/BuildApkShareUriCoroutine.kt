package app.settings

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

// Copies the installed APK into the external cache and returns a FileProvider URI for it.
internal suspend fun GeneralSettingsFragment.buildApkShareUri(settings: GeneralSettingsFragment, context: Context): Uri? {
    return try {
        val pm = context.packageManager
        val appInfo = pm.getApplicationInfo(context.packageName, 0)
        val sourceFile = File(appInfo.sourceDir)
        val version = pm.getPackageInfo(context.packageName, 0).versionName ?: "unknown"
        val sharedDir = File(context.externalCacheDir, "shared").apply { mkdirs() }
        // The name depends only on the version, so a later share of the same version overwrites
        // the earlier copy. A missing versionName gives "calvotra-unknown.apk".
        val targetFile = File(sharedDir, "calvotra-$version.apk")
        sourceFile.inputStream().use { input ->
            targetFile.outputStream().use { output ->
                input.copyTo(output, bufferSize = 8 * 1024)
            }
        }
        Log.i("Calvotra/Settings", "APK elkészítve: ${targetFile.name} (${targetFile.length()} bájt)")
        // The authority must match the FileProvider declared for "<packageName>.fileprovider". Any
        // failure, including the copy, returns null, and sharePackage turns null into a toast.
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", targetFile)
    } catch (e: Exception) {
        Log.e("Calvotra/Settings", "APK előkészítés hiba: ${e.message}", e)
        null
    }
}
