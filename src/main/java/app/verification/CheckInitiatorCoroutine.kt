package app.verification

import crypto.VerificationRole
import kotlinx.coroutines.CoroutineScope
import hu.calvotra.ui.verification.VerificationActivity

suspend fun checkInitiatorCoroutine(activity: VerificationActivity) {
    val pid = activity.peerId
    val pending = activity.peerStore.pending[pid]
    // The peer is marked verified only when this side initiated; the success screen appears
    // either way, even with no pending entry.
    if (pending != null && pending.role == VerificationRole.INITIATOR) {
        activity.messageStore.markVerified(pid)
    }
    activity.showSuccess()
}

/** The job the verification screen launches on a Success state. */
fun VerificationSuccessJob(activity: VerificationActivity): suspend CoroutineScope.() -> Unit =
    { checkInitiatorCoroutine(activity) }
