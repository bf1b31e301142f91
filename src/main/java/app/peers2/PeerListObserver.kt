/*
 * Feeds every emission of the view model's online direct peers into a new collector; run suspends
 * until the flow completes or its coroutine is cancelled.
 */
package app.peers2

import android.os.Handler
import android.view.View
import android.widget.TextView
import app.ui.MeshChatViewModel
import hu.calvotra.ui.peers.PeersFragment

class PeerListObserver(private val viewModel: MeshChatViewModel, private val fragment: PeersFragment, private val emptyView: TextView, private val handler: Handler, private val container: View)
{
    suspend fun run()
    {
        viewModel.onlineDirectPeers.collect(app.peers2.PeerListCollector(fragment, emptyView, handler, container))
    }
}
