package app.verification

import hu.calvotra.ui.verification.VerificationActivity

suspend fun collectFlowCoroutine(activity: VerificationActivity) {
    // Each emission passes the whole states value to the activity; this suspends as long as the
    // flow keeps emitting.
    activity.peerStore.extra.collect { states ->
        activity.onVerificationStatesChanged(states)
    }
}
