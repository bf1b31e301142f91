package hu.calvotra

import android.os.Looper
import hu.calvotra.data.db.MeshDatabase
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds, failing after [timeoutMs]. With [step] each round also
 * moves the looper's clock on by that much, for work posted with a delay.
 */
fun waitFor(what: String = "condition", timeoutMs: Long = 20_000, step: Duration? = null, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        if (step == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out: $what" }
        Thread.sleep(10)
    }
}

/**
 * Closes the shared database and forgets it. It is opened first, so that no query of a screen or
 * service that is still running is opening it while it closes (Room would deadlock there).
 */
fun closeMeshDatabase() {
    MeshDatabase.INSTANCE?.openHelper?.writableDatabase
    MeshDatabase.INSTANCE?.close()
    MeshDatabase.INSTANCE = null
}
