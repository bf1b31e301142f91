/*
 * Records the current chat as blocked: a BlockedUserEntity with the chat's id, its name and the
 * current time goes to DaoWriteTask with first argument 0 inside a Room transaction, then a toast
 * and a blocked-list refresh follow.
 */
package app.chat

import android.widget.Toast
import app.compat.AppUtils
import app.peers.DaoWriteTask
import hu.calvotra.R
import hu.calvotra.data.entity.BlockedUserEntity
import hu.calvotra.ui.chat.ChatActivity
import kotlinx.coroutines.CoroutineScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase

class BlockUserJob(private val chatActivity: ChatActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val entityDao = chatActivity.database.blockedUserDao()
        val item = BlockedUserEntity(chatActivity.chatId, chatActivity.chatName, System.currentTimeMillis())
        // Execute suspends until the write finishes, so the toast and refresh run only after it
        // returns without throwing.
        CoroutinesRoom.execute(entityDao.context as RoomDatabase, true, DaoWriteTask(0, entityDao, item))
        Toast.makeText(chatActivity, R.string.contact_blocked_message, Toast.LENGTH_SHORT).show()
        AppUtils.requestBlockedRefresh(chatActivity)
    }
}
