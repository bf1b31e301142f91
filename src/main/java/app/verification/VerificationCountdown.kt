package app.verification

import android.os.CountDownTimer
import android.widget.Toast
import hu.calvotra.R
import hu.calvotra.ui.verification.VerificationActivity

/**
 * 5 perces countdown timer a hitelesítéshez.
 */
class VerificationCountdown(
    private val activity: VerificationActivity
) : CountDownTimer(300_000, 1000) {

    /**
     * Splits the remaining time into minutes and seconds. For example, 125_000 ms gives 2 and 5.
     * The 300-second timer ticks about once per second.
     */
    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        val min = seconds / 60
        val sec = seconds % 60
        activity.textCountdown.text = activity.getString(R.string.verify_timer, min, sec)
    }

    /**
     * Hiding all layouts on expiry removes the displayed code from view; dropping the pending
     * entry makes a late reply do nothing.
     */
    override fun onFinish() {
        activity.textCountdown.text = activity.getString(R.string.verify_timer_expired)
        Toast.makeText(activity, R.string.verify_code_expired, Toast.LENGTH_SHORT).show()
        activity.hideAllLayouts()
        activity.peerStore.pending.remove(activity.peerId)
        activity.textStatus.text = activity.getString(R.string.verify_code_expired)
    }
}
