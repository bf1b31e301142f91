/*
 * Routes each click on the verification screen by the call type fixed at construction. Type 0
 * sends a verification SMS to the typed number, 1 opens the contact picker, and 2 sends the
 * response SMS. Type 3 cancels the running verification, and any other value closes the screen.
 */
package app.verification

import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import hu.calvotra.R
import hu.calvotra.ui.verification.VerificationActivity
import kotlinx.coroutines.launch

class VerificationClickListener(
    private val activity: VerificationActivity,
    private val callType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (callType) {
            0 -> {
                val phone = activity.editPeerPhone.text.toString().trim()

                if (phone.isBlank()) {
                    Toast.makeText(activity, R.string.msg_enter_phone, Toast.LENGTH_SHORT).show()
                    return
                }

                // Without SEND_SMS permission the request is launched and this click ends, so no
                // SMS is sent on this tap.
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestSendSmsPermission.launch(android.Manifest.permission.SEND_SMS)
                    return
                }

                activity.lifecycleScope.launch { activity.sendSms(phone) }
            }
            1 -> activity.pickContact()
            2 -> activity.lifecycleScope.launch { sendResponseSmsCoroutine(activity) }
            3 -> {
                activity.cancelCountdown()
                val pid = activity.peerId
                activity.peerStore.pending.remove(pid)
                val extraFlow = activity.peerStore.peerStates
                // Cancelling drops the peer from both the pending map and the state map, so
                // neither holds an entry for it afterwards.
                extraFlow.value = extraFlow.value - pid
                Log.i("Calvotra/Verify", "Hitelesítés megszakítva: $pid")
                activity.hideAllLayouts()
                activity.textStatus.text = activity.getString(R.string.verification_cancelled)
            }
            else -> activity.finish()
        }
    }
}
