package app.verification

import android.telephony.SmsManager
import android.util.Log
import android.widget.Toast
import crypto.FailedResult
import crypto.Success
import hu.calvotra.R
import hu.calvotra.ui.verification.VerificationActivity

suspend fun sendResponseSmsCoroutine(activity: VerificationActivity) {
    // Without an own system ID nothing is sent and no verification state changes.
    val mySystemId = activity.settings.getSystemId() ?: run {
        Toast.makeText(activity, R.string.msg_no_connection, Toast.LENGTH_SHORT).show()
        return
    }

    val smsManager = activity.getSystemService(SmsManager::class.java)
    val pid = activity.peerId
    val pending = activity.peerStore.pending[pid]
    if (pending == null) {
        Toast.makeText(activity, R.string.cannot_send_response, Toast.LENGTH_SHORT).show()
        return
    }

    // Check TTL
    if (System.currentTimeMillis() - pending.createdAt > 300000L) {
        Log.w("Calvotra/Verify", "Hitelesítés lejárt: $pid")
        activity.peerStore.updateVerificationState(pid, FailedResult("Lejárt a hitelesítés"))
        activity.peerStore.pending.remove(pid)
        Toast.makeText(activity, R.string.cannot_send_response, Toast.LENGTH_SHORT).show()
        return
    }

    val peerPhone = pending.peerPhone
    var sendError: Exception? = null
    try {
        // The SMS body is the own system ID; a null SmsManager sends nothing and raises no error.
        smsManager?.sendTextMessage(peerPhone, null, mySystemId, null, null)
    } catch (e: Exception) {
        sendError = e
    }
    if (sendError == null) {
        Log.i("Calvotra/Verify", "Válasz SMS elküldve: $pid → $peerPhone, rendszer ID: $mySystemId")
    }
    // A failed send leaves the request pending, so the user can confirm again.
    if (sendError != null) {
        Log.e("Calvotra/Verify", "Válasz SMS küldés sikertelen: ${sendError.message}")
        Toast.makeText(activity, R.string.cannot_send_response, Toast.LENGTH_SHORT).show()
        return
    }
    activity.peerStore.updateVerificationState(pid, Success(pending.peerName))
    Log.i("Calvotra/Verify", "Hitelesítés sikeres (responder): $pid")
    activity.cancelCountdown()

    // The peer is marked verified under its id.
    activity.messageStore.markVerified(pid)

    activity.showSuccess()
}
