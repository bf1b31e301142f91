/*
 * Sends an APK content Uri with ACTION_SEND, first aimed straight at known Bluetooth share
 * packages and then through a chooser. It takes a content Uri such as the one buildApkShareUri
 * returns, and the read-grant flag lets the receiving app open it. A null Uri only shows a toast.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import hu.calvotra.R

internal suspend fun GeneralSettingsFragment.sharePackage(uri: Uri?, settings: GeneralSettingsFragment, context: Context) {
    if (uri != null) {
         val intent = Intent(Intent.ACTION_SEND).apply {
             type = "application/vnd.android.package-archive"
             putExtra(Intent.EXTRA_STREAM, uri)
             putExtra(Intent.EXTRA_SUBJECT, settings.getString(R.string.share_apk_subject))
             addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
         }
         
         // Try to force Bluetooth target
         var sent = false
         // Packages are tried in order. startActivity throws when a package is absent, so the
         // first installed one is used and the loop stops.
         for (pkg in listOf(
             "com.android.bluetooth",
             "com.xiaomi.bluetooth",
             "com.mediatek.bluetooth",
             "com.samsung.android.app.bluetoothshare"
         )) {
             try {
                 intent.setPackage(pkg)
                 context.startActivity(intent)
                 sent = true
                 Log.i("Calvotra/Settings", "APK küldése indítva: $pkg")
                 break
             } catch (e: Exception) {
                 // The target is cleared after each failure, so the next try and the chooser start
                 // from an untargeted intent.
                 intent.setPackage(null)
             }
         }

         if (!sent) {
             Log.w("Calvotra/Settings", "Közvetlen Bluetooth indítás sikertelen, chooser mutatása")
             intent.setPackage(null)
             try {
                 context.startActivity(Intent.createChooser(intent, settings.getString(R.string.share_app_picker)))
             } catch (e: Exception) {
                 Log.e("Calvotra/Settings", "APK küldés sikertelen: ${e.message}", e)
                 Toast.makeText(context, R.string.nearby_multi_file_unsupported, Toast.LENGTH_LONG).show()
             }
         }
    } else {
         // A null Uri, as when the APK copy failed, gets the same toast as a failed chooser.
         Toast.makeText(context, R.string.nearby_multi_file_unsupported, Toast.LENGTH_LONG).show()
    }
}
