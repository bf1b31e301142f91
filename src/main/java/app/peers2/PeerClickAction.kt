/*
 * Handles a tap on a peer as a callback whose behaviour is fixed by mode: mode 0 opens the
 * verification screen as initiator with the peer's id and name, and any other mode opens a block
 * dialog in a coroutine.
 */
package app.peers2

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.PeerEntity
import hu.calvotra.ui.peers.PeersFragment
import hu.calvotra.ui.verification.VerificationActivity
import kotlinx.coroutines.launch

class PeerClickAction(private val fragment: PeersFragment, private val mode: Int) : Function1<PeerEntity, Unit>
{
     override fun invoke(peer: PeerEntity) {
        when (mode)
        {
            0 -> {
                val intent = Intent(fragment.requireContext(), VerificationActivity::class.java).apply {
                    putExtra("peer_id", peer.systemId)
                    putExtra("peer_name", peer.displayName)
                    putExtra("mode", "initiator")
                }
                fragment.startActivity(intent)
            }
            else -> {
                val database = MeshDatabase.getInstance(fragment.requireContext())
                // Launching in the view lifecycle scope cancels the dialog coroutine when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    app.peers2.showBlockDialogCoroutine(database, peer, fragment)
                }
            }
        }
    }
}
