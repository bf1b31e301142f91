package app.verification

import hu.calvotra.ui.verification.VerificationActivity

/**
 * Stores the message, then shows the success screen, in that order.
 */
suspend fun saveMessageCoroutine(activity: VerificationActivity, systemId: String) {
    activity.messageStore.storeMessage(systemId)
    activity.showSuccess()
}
