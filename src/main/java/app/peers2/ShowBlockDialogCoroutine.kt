package app.peers2

import android.app.AlertDialog
import android.os.CancellationSignal
import app.peers.DaoQueryTask
import u0.B_2
import u0.C_2
import u0.h_2

suspend fun showBlockDialogCoroutine(
    database: hu.calvotra.data.db.MeshDatabase,
    peer: hu.calvotra.data.entity.PeerEntity,
    fragment: hu.calvotra.ui.peers.PeersFragment
) {
    val dao = database.entityDao;
    val statement = C_2.a(1, "SELECT EXISTS(SELECT 1 FROM blocked_users WHERE systemId = ?)")
    statement.c(1, peer.systemId)
    // EXISTS yields 0 or 1, read here as a Boolean.
    val isBlocked = h_2.c(dao.db as B_2, CancellationSignal(), DaoQueryTask(dao, statement, 0)) as Boolean
    
    // Peers without a display name are shown by systemId.
    val name = peer.displayName ?: peer.systemId
    val title = if (isBlocked) fragment.m(2131951690, name) else fragment.m(2131951687, name)
    val message = if (isBlocked) fragment.l(2131951689) else fragment.l(2131951686)
    val posBtn = if (isBlocked) fragment.l(2131951688) else fragment.l(2131951685)

    AlertDialog.Builder(fragment.O())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(posBtn, BlockPeerClickListener(fragment, isBlocked, database, peer))
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
