package mesh

/** Kapcsolati limit döntés egy új peerről. */
sealed class ConnectionDecision {
    class Replace(val peerHandleId: Int) : ConnectionDecision()
    class Reject(val count: Int) : ConnectionDecision()
    object None : ConnectionDecision()
}
