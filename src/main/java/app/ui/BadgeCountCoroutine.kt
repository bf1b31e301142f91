package app.ui

import android.os.CancellationSignal
import app.peers.PeerQueryCallable
import com.google.android.material.bottomnavigation.BottomNavigationView
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.ui.MainActivity
import kotlin.math.max
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import hu.calvotra.R
import java.util.concurrent.Callable

/**
 * Shows on the chat item of the bottom navigation bar a badge with the number of online,
 * directly connected and unverified peers, and removes the badge when there are none.
 */

class BadgeCountCoroutine(
    private val activity: MainActivity,
    private val bottomNavView: BottomNavigationView
) {
    suspend fun run() {

    val peerDao = MeshDatabase.lock.getInstance(activity).peerDao()
    val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM peers WHERE isOnline = 1 AND hopCount = 0 AND isVerified = 0", 0)
    val signal = CancellationSignal()
    val callable = PeerQueryCallable(peerDao, statement, 10) as Callable<Any>
    val count = (CoroutinesRoom.execute(peerDao.database, false, signal, callable) as Number).toInt()

    if (count > 0) {
        // getOrCreateBadge reuses an existing badge, so repeated runs update one badge.
        val badge = bottomNavView.getOrCreateBadge(R.id.chatDestinations)

        badge.setVisible(true)

        badge.number = max(0, count)

        badge.backgroundColor = activity.getColor(R.color.error_red)

    } else {
        // A zero count removes the badge instead of showing "0".
        bottomNavView.removeBadge(R.id.chatDestinations)
        }
    }
}
