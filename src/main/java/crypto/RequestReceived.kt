package crypto

/**
 * Only the requester id is stored, so no name can be reported.
 */
data class RequestReceived(
    val requesterId: String
) : PeerState() {
    // The requester's name is always reported as null
    override fun toString(): String = "RequestReceived(requesterName=null, requesterId=$requesterId)"
}
