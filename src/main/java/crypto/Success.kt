/*
 * Peer state for a successful outcome, with an optional peer name.
 */
package crypto

data class Success(val peerName: String?) : PeerState()
