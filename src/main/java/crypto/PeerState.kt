package crypto

/** Verification state of one peer: SmsSent, RequestReceived, Success or FailedResult. */
sealed class PeerState
