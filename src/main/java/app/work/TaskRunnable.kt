package app.work

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Delayed view work of a screen. Kind 2: the peer list's empty view, shown for an empty list,
 * fades out and leaves its place in the container.
 */
class TaskRunnable(private val container: View, private val fragment: Fragment, private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2 && fragment.isAdded) {
            view.animate().alpha(0f).withEndAction {
                view.visibility = View.GONE
                container.requestLayout()
            }
        }
    }
}
