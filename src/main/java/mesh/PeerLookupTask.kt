/*
 * Suspend function object that asks the message store to route to a known peer; a null peerId
 * throws NullPointerException.
 */
package mesh

import kotlinx.coroutines.CoroutineScope

class PeerLookupTask(
    private val meshRouter: MeshRouter,
    private val peerId: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        meshRouter.messageStore.routeToKnownPeer(peerId!!)
    }
}
