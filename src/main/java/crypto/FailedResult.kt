/*
 * Peer state carrying a failure reason, printed as Failed(reason=...).
 */
package crypto

data class FailedResult(val reason: String) : PeerState() {
    override fun toString(): String = "Failed(reason=$reason)"
}
