/*
 * Asks the database whether the peer's systemId is in blocked_users, then builds an unblock or
 * block dialog from that answer. The answer becomes the listener's block flag, so the positive
 * button reverses the current state.
 */
package app.peers2

import android.app.AlertDialog
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.peers.DaoQueryTask
import hu.calvotra.R

suspend fun showBlockDialogCoroutine(
    database: hu.calvotra.data.db.MeshDatabase,
    peer: hu.calvotra.data.entity.PeerEntity,
    fragment: hu.calvotra.ui.peers.PeersFragment
) {
    val dao = database.blockedUserDao();
    // bindString indexes are 1-based, so index 1 fills the only placeholder.
    val statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM blocked_users WHERE systemId = ?)", 1)
    statement.bindString(1, peer.systemId)
    // false runs the query outside a transaction; the result is cast to Boolean, so query mode 0
    // must return one.
    val isBlocked = CoroutinesRoom.execute(dao.db as RoomDatabase, false, CancellationSignal(), DaoQueryTask(dao, statement, 0)) as Boolean
    
    // A missing display name falls back to the systemId in the title.
    val name = peer.displayName ?: peer.systemId
    val title = if (isBlocked) fragment.getString(R.string.block_unblock_title, name) else fragment.getString(R.string.block_title, name)
    val message = if (isBlocked) fragment.getString(R.string.block_unblock_message) else fragment.getString(R.string.block_message)
    val posBtn = if (isBlocked) fragment.getString(R.string.block_unblock_button) else fragment.getString(R.string.block_button)

    // Cancel has no listener and only closes the dialog.
    AlertDialog.Builder(fragment.requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(posBtn, BlockPeerClickListener(fragment, isBlocked, database, peer))
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
