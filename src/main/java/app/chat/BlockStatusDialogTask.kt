/*
 * Builds the chat's action menu. A Room query checks whether the current chat partner is on the
 * block list. The dialog's first item then reads block or unblock, followed by delete and ping.
 */
package app.chat

import android.app.AlertDialog
import android.os.CancellationSignal
import app.peers.DaoQueryTask
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

suspend fun ChatActivity.blockStatusDialogTask() {
    val dao = database.blockedUserDao()
    // Asks whether the chat partner is on the block list
    val statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM blocked_users WHERE systemId = ?)", 1)
    // Binds chatId to the single placeholder that acquire reserved one argument slot for.
    statement.bindString(1, chatId)
    // The same blocked flag labels the first item and goes to ChatMenuListener, so that item's
    // handling matches the label shown.
    val blocked = CoroutinesRoom.execute(dao.context as RoomDatabase, false, CancellationSignal(), DaoQueryTask(dao, statement, 0)) as Boolean
    val items = arrayOf(getString(if (blocked) R.string.block_unblock_button else R.string.block_button), getString(R.string.chat_menu_delete), getString(R.string.chat_menu_ping))
    AlertDialog.Builder(this)
        .setItems(items, ChatMenuListener(this, blocked))
        .show()
}
