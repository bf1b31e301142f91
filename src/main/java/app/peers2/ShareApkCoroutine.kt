/*
 * Runs ApkExporter on the IO dispatcher and passes its Uri to ShareApkAction on the main
 * dispatcher; any Exception from either step is logged and shown as a toast on the main
 * dispatcher.
 */
package app.peers2

import android.content.Context
import android.net.Uri
import android.util.Log
import hu.calvotra.ui.peers.PeersFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareApkCoroutine(fragment: PeersFragment, context: Context) {
    try {
        // The Uri may be null and is passed on unchecked.
        val uri = withContext(Dispatchers.IO, ApkExporter(fragment, context, null) as suspend CoroutineScope.() -> Uri?)
        withContext(Dispatchers.Main, ShareApkAction(uri, fragment, context, null) as suspend CoroutineScope.() -> Unit)
    } catch (e: Exception) {
        Log.e("Calvotra/Peers", "APK megosztás hiba: ${e.message}", e)
        withContext(Dispatchers.Main, ToastAction(context, null) as suspend CoroutineScope.() -> Unit)
    }
}
