package app.dispatch

import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.work.Worker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import java.util.concurrent.locks.Lock
import mesh.LocationShare

/**
 * One Runnable whose behaviour is chosen by kind; target is cast to the type that kind expects, so
 * a mismatched target throws ClassCastException when run() is reached.
 */
class TaskRunner(val kind: Int, val target: Any) : java.lang.Runnable {
    override fun run() {
        when (this.kind) {
            5 -> {
                val activity = this.target as ChatActivity
                val manager = activity.locationSharingManager
                val chatId = activity.chatId
                val share = (manager.locationShares as LinkedHashMap<*, *>)[chatId] as LocationShare?
                if (share != null) {
                    // While the share has not expired, this re-posts itself every second. Once it
                    // expires, the share is removed and this stops rescheduling.
                    if (System.currentTimeMillis() < share.expireAt) {
                        activity.updateLocationShareView()
                        activity.handler.postDelayed(this, 1000L)
                        return
                    }
                    manager.stopLocationShare(chatId)
                }
                val wasVisible = activity.layoutLocationShare.visibility == View.VISIBLE
                val v = activity.layoutLocationShare
                v.visibility = View.GONE
                // The toast shows only when the layout was visible, so later runs after hiding it
                // stay silent.
                if (wasVisible) {
                    Toast.makeText(activity, R.string.location_share_stopped, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
