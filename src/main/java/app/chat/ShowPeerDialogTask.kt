/*
 * Shows a non-cancelable dialog asking whether to let a peer chat. The peer is named by its
 * display name, or by the raw userId when no peer row exists. Allow and deny each get their own
 * answer listener.
 */
package app.chat

import android.app.AlertDialog
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity

suspend fun ChatActivity.showPeerDialogTask(userId: String) {
    val dao = database.peerDao()
    val name = dao.getBySystemId(userId)?.displayName ?: userId
    // The peer lookup suspends, so the activity may have closed meanwhile; this check skips the
    // dialog then.
    if (!(isFinishing || isDestroyed)) {
        AlertDialog.Builder(this)
            .setTitle(R.string.chat_permission_title)
            .setMessage(getString(R.string.chat_permission_request_message, name))
            .setPositiveButton(R.string.chat_permission_allow, ChatPermissionAnswerListener(this, userId, 0))
            .setNegativeButton(R.string.chat_permission_deny, ChatPermissionAnswerListener(this, userId, 1))
            .setCancelable(false)
            .show()
    }
}
