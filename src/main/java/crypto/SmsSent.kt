/*
 * Peer state after an SMS went to a phone; name optional.
 */
package crypto

data class SmsSent(val peerName: String?, val peerPhone: String) : PeerState()
