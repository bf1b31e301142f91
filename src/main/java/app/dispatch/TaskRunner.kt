/*
 * For kind 5, refreshes a chat's location-share view once a second until the share expires or is
 * missing, then hides the share layout. It reposts itself on the activity's handler to keep the
 * loop going. Other kinds do nothing.
 */
package app.dispatch

import android.view.View
import android.widget.Toast
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity

class TaskRunner(val kind: Int, val target: Any) : java.lang.Runnable {
    override fun run() {
        when (this.kind) {
            5 -> {
                val activity = this.target as ChatActivity
                val manager = activity.locationSharingManager
                val chatId = activity.chatId
                val share = manager.locationShares[chatId]
                if (share != null) {
                    // While the current wall-clock time is before expireAt, the view is refreshed
                    // and this same runnable is posted again in 1000 ms.
                    if (System.currentTimeMillis() < share.expireAt) {
                        activity.updateLocationShareView()
                        activity.handler.postDelayed(this, 1000L)
                        return
                    }
                    // An expired share is stopped for this chat before the layout is hidden.
                    manager.stopLocationShare(chatId)
                }
                val wasVisible = activity.layoutLocationShare.visibility == View.VISIBLE
                activity.layoutLocationShare.visibility = View.GONE
                // The toast appears only if the layout was visible, so a share that was never
                // shown does not trigger it.
                if (wasVisible) {
                    Toast.makeText(activity, R.string.location_share_stopped, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
