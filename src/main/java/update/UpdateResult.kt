/*
 * Outcomes of an update check: no newer version, a newer version with full-APK and optional delta
 * details, a newer version without APK info, or a failed check.
 */
package update

sealed class UpdateResult {
    object UpToDate : UpdateResult()
    data class UpdateAvailable(
        val latestVersion: String,
        val latestCode: Int,
        val changelog: String,
        val apkUrl: String,
        val apkSize: Long,
        val apkSha256: String,
        val apkSignature: String,
        val deltaUrl: String?,
        val deltaSize: Long?,
        val deltaSha256: String?,
        val deltaSignature: String?
    ) : UpdateResult()
    object NoApkInfo : UpdateResult()
    object Failure : UpdateResult()
}
