package app.compat

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import hu.calvotra.R
import hu.calvotra.service.MeshService

/**
 * Kis segédfüggvények, amelyeket több képernyő használ.
 */
object AppUtils {

    fun findNavController(activity: Activity): NavController =
        Navigation.findNavController(activity, R.id.nav_host_fragment)

    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    /** A mesh szolgáltatás újratölti a tiltott felhasználók listáját (REFRESH_BLOCKED). */
    fun requestBlockedRefresh(context: Context) {
        context.startService(Intent(context, MeshService::class.java).setAction("hu.calvotra.REFRESH_BLOCKED"))
    }

    /** Átadja a már elmentett (SENDING) üzenetet a mesh szolgáltatásnak (SEND_MESSAGE). */
    fun sendTextMessage(activity: Activity, msgId: String, chatId: String, text: String) {
        activity.startService(
            Intent(activity, MeshService::class.java).setAction("hu.calvotra.SEND_MESSAGE")
                .putExtra("msg_id", msgId).putExtra("chat_id", chatId).putExtra("text", text)
        )
    }
}
