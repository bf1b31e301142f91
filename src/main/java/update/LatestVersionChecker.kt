/*
 * Fetches the update manifest and compares its latest_code with the installed version code to
 * choose an UpdateResult. When a newer build exists, it builds full-APK download details. It adds
 * delta details only if a listed delta matches both the installed and the latest code. A null
 * manifest and any exception both give Failure.
 */
package update

import android.content.pm.PackageManager
import android.util.Log
import app.update.CalvotraUpdater

class LatestVersionChecker(private val updateManager: CalvotraUpdater) {
    suspend fun check(): UpdateResult {
        return try {
            val manifest = CalvotraUpdater.fetchManifest(updateManager)
            if (manifest == null) return UpdateResult.Failure
            val context = updateManager.context
            val currentCode = try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // longVersionCode is narrowed to Int; if the package is not found, the current
                // code falls back to 1.
                pInfo.longVersionCode.toInt()
            } catch (e: PackageManager.NameNotFoundException) { 1 }
            // A missing latest_code defaults to the current code, which leads to the UpToDate
            // branch.
            val latestCode = manifest.optInt("latest_code", currentCode)
            val minCode = manifest.optInt("min_required_code", latestCode)

            if (latestCode > currentCode) {
                Log.i("Calvotra/Update", "Új verzió elérhető: ${manifest.optString("latest_version")} (code $latestCode)")
                // The changelog is keyed by the latest_version string; a missing object or key
                // ends up as "" below.
                val changelog = manifest.optJSONObject("changelog")?.optString(manifest.optString("latest_version"), "")
                // A newer code without an apk object returns NoApkInfo instead of an update.
                val apk = manifest.optJSONObject("apk") ?: return UpdateResult.NoApkInfo
                // Manifest URLs are appended to baseUrl by plain string concatenation.
                val apkUrl = updateManager.baseUrl + apk.optString("url")
                val apkSize = apk.optLong("size")
                val apkSha256 = apk.optString("sha256")
                val apkSignature = apk.optString("signature")

                var deltaUrl: String? = null
                var deltaSize: Long? = null
                var deltaSha256: String? = null
                var deltaSignature: String? = null

                val deltas = manifest.optJSONArray("deltas")
                if (deltas != null) {
                    // Only the first exact match is used, e.g. installed 41 and latest 43 needs a
                    // from_code 41, to_code 43 entry; a 42→43 delta is ignored.
                    for (i in 0 until deltas.length()) {
                        val delta = deltas.getJSONObject(i)
                        if (delta.optInt("from_code") == currentCode && delta.optInt("to_code") == latestCode) {
                            deltaUrl = updateManager.baseUrl + delta.optString("url")
                            deltaSize = delta.optLong("size")
                            deltaSha256 = delta.optString("sha256")
                            deltaSignature = delta.optString("signature")
                            break
                        }
                    }
                }
                // The four delta fields are either all null or all set together from one matching
                // entry.
                UpdateResult.UpdateAvailable(
                    latestVersion = manifest.optString("latest_version"),
                    latestCode = latestCode,
                    changelog = changelog ?: "",
                    apkUrl = apkUrl,
                    apkSize = apkSize,
                    apkSha256 = apkSha256,
                    apkSignature = apkSignature,
                    deltaUrl = deltaUrl,
                    deltaSize = deltaSize,
                    deltaSha256 = deltaSha256,
                    deltaSignature = deltaSignature
                )
            } else {
                Log.i("Calvotra/Update", "Nincs új verzió (jelenlegi: $currentCode, legújabb: $latestCode)")
                UpdateResult.UpToDate
            }
        } catch (e: Exception) {
            // Network, JSON and other errors become Failure, which the caller treats like
            // UpToDate.
            Log.w("Calvotra/Update", "Frissítés ellenőrzés sikertelen: ${e.message}")
            UpdateResult.Failure
        }
    }
}
