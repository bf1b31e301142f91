package tasks

import android.os.Handler
import androidx.lifecycle.lifecycleScope
import app.ui.BadgeCountCoroutine
import com.google.android.material.bottomnavigation.BottomNavigationView
import hu.calvotra.ui.MainActivity
import kotlinx.coroutines.launch

/**
 * A főképernyő jelvény-ciklusa: lefuttatja a BadgeCountCoroutine-t (nem ellenőrzött, közvetlen,
 * online társak száma a chat fülön), majd [INTERVAL_MS] múlva újra, amíg az activity él.
 */
class BadgeRefreshLoop(
    private val activity: MainActivity,
    private val handler: Handler,
    private val navView: BottomNavigationView
) : Runnable {

    override fun run() {
        if (activity.isDestroyed) return
        activity.lifecycleScope.launch { BadgeCountCoroutine(activity, navView).run() }
        handler.postDelayed(this, INTERVAL_MS)
    }

    companion object {
        const val INTERVAL_MS = 5_000L
    }
}
