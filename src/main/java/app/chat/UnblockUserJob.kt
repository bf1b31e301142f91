package app.chat

import android.widget.Toast
import app.compat.AppUtils
import app.peers.DaoWriteTask
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import kotlinx.coroutines.CoroutineScope
import u0.B_2
import u0.h_2

class UnblockUserJob(private val chatActivity: ChatActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val entityDao = chatActivity.database.getEntityDao()
        val chatId = chatActivity.chatId
        // The toast and blocked-list refresh come after this write, so they run only if it returns
        // without throwing.
        h_2.d(entityDao.context as B_2, DaoWriteTask(1, entityDao, chatId))
        Toast.makeText(chatActivity, R.string.contact_unblocked_message, 0).show()
        AppUtils.requestBlockedRefresh(chatActivity)
    }
}
