/*
 * Casts the peer store's extra value to a flow of peer-state maps and forwards each emitted map to
 * the screen.
 */
package app.verification

import crypto.PeerState
import hu.calvotra.ui.verification.VerificationActivity
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
suspend fun collectFlowCoroutine(activity: VerificationActivity) {
    (activity.peerStore.extra as Flow<Map<String, PeerState>>).collect { states ->
        activity.onVerificationStatesChanged(states)
    }
}
