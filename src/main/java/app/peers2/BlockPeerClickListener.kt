/*
 * Handles the positive button of the block dialog. In the fragment's view lifecycle scope it runs
 * one write through the blocked-user DAO, shows a matching toast, and then requests a blocked-list
 * refresh. block false writes a new BlockedUserEntity; block true runs write mode 1 with the
 * peer's systemId and shows the unblocked toast.
 */
package app.peers2

import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.compat.AppUtils
import app.peers.DaoWriteTask
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.BlockedUserEntity
import hu.calvotra.data.entity.PeerEntity
import hu.calvotra.ui.peers.PeersFragment
import kotlinx.coroutines.launch

class BlockPeerClickListener(
    private val fragment: PeersFragment,
    private val block: Boolean,
    private val database: MeshDatabase,
    private val peer: PeerEntity
) : DialogInterface.OnClickListener {
    /**
     * The button index is ignored. The launch is tied to the fragment's view, so if the view is
     * destroyed mid-write, the toast and refresh are skipped.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        if (!block) {
            val dao = database.blockedUserDao();
            // true runs the task in a transaction. execute suspends until the write finishes, so
            // the toast follows it. The entity is stamped with the current time in milliseconds.
            CoroutinesRoom.execute(dao.db as RoomDatabase, true, DaoWriteTask(0, dao, BlockedUserEntity(peer.systemId, peer.displayName, System.currentTimeMillis())))
            Toast.makeText(fragment.requireContext(), R.string.blocked_toast, Toast.LENGTH_SHORT).show()
        } else {
            val dao = database.blockedUserDao();
            CoroutinesRoom.execute(dao.db as RoomDatabase, true, DaoWriteTask(1, dao, peer.systemId))
            Toast.makeText(fragment.requireContext(), R.string.block_unblocked_toast, Toast.LENGTH_SHORT).show()
        }
        // Runs after either branch.
        AppUtils.requestBlockedRefresh(fragment.requireContext())
    }
    }
}
