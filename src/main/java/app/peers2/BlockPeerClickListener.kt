package app.peers2

import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.P_2
import app.compat.AppUtils
import app.peers.DaoWriteTask
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.BlockedUserEntity
import hu.calvotra.data.entity.PeerEntity
import hu.calvotra.ui.peers.PeersFragment
import kotlinx.coroutines.launch
import u0.B_2
import u0.h_2

class BlockPeerClickListener(
    private val fragment: PeersFragment,
    private val block: Boolean,
    private val database: MeshDatabase,
    private val peer: PeerEntity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
    P_2.g(fragment.o()).launch {
        // block holds the state before the click: false writes a new blocked-user row stamped now,
        // true passes only systemId to task 1.
        if (!block!!) {
            val dao = database.entityDao;
            h_2.d(dao.db as B_2, DaoWriteTask(0, dao, BlockedUserEntity(peer.systemId, peer.displayName, System.currentTimeMillis())))
            Toast.makeText(fragment.O(), 2131951692, Toast.LENGTH_SHORT).show()
        } else {
            val dao = database.entityDao;
            h_2.d(dao.db as B_2, DaoWriteTask(1, dao, peer.systemId))
            Toast.makeText(fragment.O(), 2131951691, Toast.LENGTH_SHORT).show()
        }
        // Runs after either branch so the blocked list refreshes after both block and unblock.
        AppUtils.requestBlockedRefresh(fragment.O())
    }
    }
}
