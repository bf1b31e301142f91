/*
 * Starts an SMS verification with this device as initiator: it reads the system ID from settings,
 * stores a pending verification for the peer, texts the system ID to the peer's phone, and on
 * success shows the ID with a countdown. The pending entry is written before sending, so it exists
 * even when sending fails. The peer store then gets either SmsSent or FailedResult under the same
 * key. It updates views and shows toasts, so it is expected to run on the main thread.
 */
package app.verification

import android.telephony.SmsManager
import android.util.Log
import android.view.View
import android.widget.Toast
import crypto.FailedResult
import crypto.PendingVerification
import crypto.VerificationRole as Role
import crypto.SmsSent
import hu.calvotra.R
import hu.calvotra.ui.verification.VerificationActivity

/**
 * SMS küldési logika — rendszer ID-t küld SMS-ben.
 */
class VerificationSmsSender(
    private val activity: VerificationActivity,
    private val peerPhone: String
) {
    suspend fun send() {
        val systemId = activity.settings.getSystemId()  // rendszer ID a beállításokból
        // A missing system ID stops here, before any pending entry is stored or any SMS is sent.
        if (systemId == null) {
            Toast.makeText(activity, R.string.verify_sms_error_no_phone, Toast.LENGTH_SHORT).show()
            return
        }

        val smsManager = activity.getSystemService(SmsManager::class.java)

        // Kulcs ID meghatározása
        val keyId = if (activity.peerId.isBlank())
            "sms:$peerPhone" else activity.peerId

        // The key computed above is the peer ID when one is set; otherwise it is "sms:" plus the
        // phone, e.g. a blank peer ID and phone "123" give "sms:123".
        val peerName = activity.peerName

        // Pending elmentése — role=INITIATOR (SMS küldő = initiator)
        activity.peerStore.pending[keyId] = PendingVerification(
            peerSystemId = keyId,
            peerName = peerName,
            peerPhone = peerPhone,
            mySystemId = systemId,
            createdAt = System.currentTimeMillis(),
            role = Role.INITIATOR
        )

        try {
            // The SMS body is only the system ID, and no sent or delivery intents are passed, so
            // success here means only that the call did not throw.
            smsManager?.sendTextMessage(peerPhone, null, systemId, null, null)
            activity.peerStore.updateVerificationState(keyId, SmsSent(
                peerName = peerName,
                peerPhone = peerPhone
            ))
            Log.i("Calvotra/Verify", "Hitelesítés SMS elküldve: $keyId → $peerPhone, rendszer ID: $systemId")
        } catch (e: Exception) {
            Log.e("Calvotra/Verify", "SMS küldés sikertelen: ${e.message}")
            activity.peerStore.updateVerificationState(keyId, FailedResult(
                reason = "SMS küldés sikertelen: ${e.message}"
            ))
            Toast.makeText(activity, R.string.verify_error, Toast.LENGTH_SHORT).show()
            // Returning here leaves the layouts and the countdown as they were.
            return
        }

        activity.hideAllLayouts()
        activity.layoutCodeDisplay.visibility = View.VISIBLE

        // Code display: rendszer ID megjelenítés
        activity.textCode.text = systemId

        activity.textStatus.text = activity.getString(R.string.verify_code_generated, peerPhone)
        // The earlier countdown is cancelled before the new one is stored. The new timer runs 300
        // s in one-second ticks, e.g. 299,000 ms left shows as 4 min 59 s.
        activity.cancelCountdown()
        activity.textCountdown.visibility = View.VISIBLE
        activity.countdownTimer = VerificationCountdown(activity).start()
    }
}
