package app.chat

import android.app.AlertDialog
import android.os.CancellationSignal
import app.peers.DaoQueryTask
import hu.calvotra.ui.chat.ChatActivity
import u0.B_2
import u0.C_2
import u0.h_2

suspend fun ChatActivity.blockStatusDialogTask() {
    val dao = database.getPeersAdapter()
    // Asks whether the chat partner is on the block list
    val statement = C_2.a(1, "SELECT EXISTS(SELECT 1 FROM blocked_users WHERE systemId = ?)")
    statement.c(1, chatId)
    val blocked = h_2.c(dao.context as B_2, CancellationSignal(), DaoQueryTask(dao, statement, 0))
    // The blocked flag picks the first item's label and also goes to the listener, so the action
    // taken matches the label shown.
    val items = arrayOf(getString(if (blocked) 2131951688 else 2131951685), getString(2131951730))
    AlertDialog.Builder(this)
        .setItems(items, ChatDeleteDialogListener(this, blocked))
        .show()
}
