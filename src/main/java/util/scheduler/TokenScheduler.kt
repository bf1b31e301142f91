package util.scheduler

import android.os.Handler
import app.avatar.CheckAccess
import app.avatar.WorkSpecDependencies
import app.tasks.SwitchRunnable
import app.work.SchedulerToken
import java.util.concurrent.TimeUnit

/**
 * Posts a delayed runnable on the scheduler's handler for each token; a token's
 * pending runnable can be cancelled before it runs.
 */
class TokenScheduler(
    val runnableScheduler: CheckAccess,
    val callback: WorkSpecDependencies?
) {

    // Delay before a scheduled token's runnable runs (90 minutes).
    val timeoutMillis = TimeUnit.MINUTES.toMillis(90)

    val lock = Object()
    /**
     * Null keys are allowed; a null token is stored like any other.
     */
    val pending: MutableMap<SchedulerToken?, Runnable>

    /**
     * Cancels a token.
     */
    fun cancel(token: SchedulerToken) {
        // Null when the token was never scheduled or was already removed; then the handler has
        // nothing to cancel.
        val runnable = synchronized(lock) { pending.remove(token) }
        if (runnable != null) {
            (runnableScheduler.handler as Handler).removeCallbacks(runnable)
        }
    }

    /**
     * Schedules work for a given token.
     */
    fun schedule(token: SchedulerToken?) {
        val runnable = SwitchRunnable(2, this, token)
        // Scheduling the same token again replaces its entry, so cancel removes only the latest
        // runnable.
        synchronized(lock) { pending[token] = runnable }
        (runnableScheduler.handler as Handler).postDelayed(runnable, timeoutMillis)
    }

    init {
        pending = LinkedHashMap()
    }
}
