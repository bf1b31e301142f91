/*
 * Passes the current chat id to DaoWriteTask with first argument 1 inside a Room transaction, in
 * contrast to BlockUserJob's entity write with 0. After that it shows the unblocked toast and
 * requests a blocked-list refresh.
 */
package app.chat

import android.widget.Toast
import app.compat.AppUtils
import app.peers.DaoWriteTask
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import kotlinx.coroutines.CoroutineScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase

class UnblockUserJob(private val chatActivity: ChatActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val entityDao = chatActivity.database.blockedUserDao()
        val chatId = chatActivity.chatId
        CoroutinesRoom.execute(entityDao.context as RoomDatabase, true, DaoWriteTask(1, entityDao, chatId))
        Toast.makeText(chatActivity, R.string.contact_unblocked_message, Toast.LENGTH_SHORT).show()
        AppUtils.requestBlockedRefresh(chatActivity)
    }
}
