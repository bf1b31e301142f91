/*
 * Adapts a two-string callback to one of three actions chosen by call type. On the verification
 * screen it forwards a peer confirmation (both strings) or a peer verification (first string
 * only). On the chat list it opens a chat, with the strings as its id and name.
 */
package app.verification

import android.content.Intent
import hu.calvotra.ui.chat.ChatActivity
import hu.calvotra.ui.chat.ChatListFragment
import hu.calvotra.ui.verification.VerificationActivity

class VerificationStringHandler(
    private val callType: Int, // 0=peerConfirmed, 1=peerVerified, 2=chatClick
    private val owner: Any
) : (String, String) -> Unit {
    override fun invoke(arg1: String, arg2: String) {
        when (callType) {
            0 -> {
                val verificationActivity = owner as VerificationActivity
                // runOnUiThread lets this callback be invoked from any thread.
                verificationActivity.runOnUiThread { verificationActivity.handlePeerConfirmed(arg1, arg2) }
            }
            1 -> {
                val verificationActivity = owner as VerificationActivity
                verificationActivity.runOnUiThread { verificationActivity.handlePeerVerified(arg1) }
            }
            else -> {
                val fragment = owner as ChatListFragment
                val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                intent.putExtra("chat_id", arg1)
                intent.putExtra("chat_name", arg2)
                fragment.startActivity(intent)
            }
        }
    }
}
