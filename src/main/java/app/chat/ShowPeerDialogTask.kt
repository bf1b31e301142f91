package app.chat

import android.app.AlertDialog
import hu.calvotra.ui.chat.ChatActivity

suspend fun ChatActivity.showPeerDialogTask(userId: String) {
    val dao = database.peerDao()
    // Falls back to the raw userId when there is no record or no display name.
    val name = dao.getBySystemId(userId)?.displayName ?: userId
    // The activity may have finished during the lookup, and showing a dialog then would fail.
    if (!(isFinishing || isDestroyed)) {
        AlertDialog.Builder(this)
            .setTitle(2131951744)
            .setMessage(getString(2131951738, name))
            .setPositiveButton(2131951733, ChatDialogClickListener2(this, userId, 0))
            .setNegativeButton(2131951737, ChatDialogClickListener2(this, userId, 1))
            .setCancelable(false)
            .show()
    }
}
