/*
 * Checks for a newer release away from the main thread. It then either opens the update screen or
 * schedules another check an hour later on the activity's retry handler.
 */
package app.ui

import android.content.Intent
import app.update.CalvotraUpdater
import hu.calvotra.ui.MainActivity
import hu.calvotra.update.UpdateActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import update.LatestVersionChecker
import update.UpdateResult.UpdateAvailable
import update.UpdateResult

class UpdateCheckCoroutine(private val activity: MainActivity) {
    suspend fun run() {

        try {
            val updateState: UpdateResult =
                withContext(Dispatchers.IO) {
                    LatestVersionChecker(CalvotraUpdater(activity, 1)).check()
                }

            when (updateState) {
                is UpdateAvailable -> {
                    // Pending retries are cleared before leaving, so none fires after the update
                    // screen takes over. NEW_TASK with CLEAR_TASK finishes the current task's
                    // activities.
                    activity.retryHandler?.removeCallbacksAndMessages(null)
                    activity.startActivity(
                        Intent(activity, UpdateActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    )
                }
                else -> {
                    // 3_600_000 ms is one hour. When retryHandler is null, no further check is
                    // scheduled.
                    activity.retryHandler?.postDelayed(MainActivityTask(activity, 2), 3_600_000L)
                }
            }
        } catch (_: Exception) {
            // A failed check is retried after the same hour, with a different task value from the
            // no-update case.
            activity.retryHandler?.postDelayed(MainActivityTask(activity, 3), 3_600_000L)
        }

    }
}
