package app.verification

import hu.calvotra.ui.verification.VerificationActivity

/**
 * Marks the peer verified, then shows the success screen, in that order.
 */
suspend fun markVerifiedCoroutine(activity: VerificationActivity, systemId: String) {
    activity.messageStore.markVerified(systemId)
    activity.showSuccess()
}
