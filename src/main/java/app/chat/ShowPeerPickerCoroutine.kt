/*
 * Loads all peers from the database and either shows a long Toast when there are none or opens a
 * dialog listing them. The list index of a tapped entry matches the peers list, which is passed to
 * the click listener.
 */
package app.chat

import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.ui.chat.ChatListFragment

/**
 * Megnyitja a peer picker AlertDialogot, ami a peers táblából listázza az elérhető
 * identitásokat.
 */
// ─── Peer picker ────────────────────────────────────────────────────────────────

internal suspend fun ChatListFragment.showPeerPicker(database: MeshDatabase) {
    val peers = database.peerDao().getAllPeers()

    if (peers.isEmpty()) {
        android.widget.Toast.makeText(
            requireContext(),
            R.string.no_peers_available,
            android.widget.Toast.LENGTH_LONG
        ).show()
        // With no peers the function ends here and no dialog is built.
        return
    }

    // Each label is the displayName, or the first 16 characters of systemId when the name is null,
    // with " ✓" appended for verified peers.
    val peerNames = peers.map { peer ->
        val name = peer.displayName ?: peer.systemId.take(16)
        if (peer.isVerified) "$name ✓" else name
    }.toTypedArray()

    android.app.AlertDialog.Builder(requireContext())
        .setTitle(R.string.peer_picker_title)
        .setItems(peerNames, DialogClickListener(2, peers, this))
        .setNegativeButton(R.string.cancel, null)
        .show()
}
