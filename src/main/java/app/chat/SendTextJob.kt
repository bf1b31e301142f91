/*
 * Sends a text message from the chat screen only when ChatPermissionHelper reports the chat as
 * approved. Otherwise it shows a dialog whose positive button goes to ChatDialogClickListener with
 * argument 1, and nothing is sent.
 */
package app.chat

import android.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.avatar.ChatPermissionHelper
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

class SendTextJob(private val chatActivity: ChatActivity, private val text: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val settings = chatActivity.settings
        val chatPermissionHelper = ChatPermissionHelper(chatActivity, settings)
        if (!chatPermissionHelper.isChatApproved(chatActivity.chatId)) {
            AlertDialog.Builder(chatActivity).setTitle(R.string.permission_dialog_title)
                .setMessage(chatActivity.getString(R.string.permission_dialog_message))
                .setPositiveButton(R.string.request_permission, ChatDialogClickListener(chatActivity, 1))
                .setNegativeButton(R.string.cancel, null).show()
            return
        }
        // Each send gets a new random UUID as its id, and the timestamp is taken here, before
        // sendMessageCoroutine starts.
        val messageId = UUID.randomUUID().toString()
        val currentTimeMillis = System.currentTimeMillis()
        // The send is launched in the activity's lifecycleScope, not the invoking scope, so invoke
        // returns without waiting and the send is cancelled with the activity's lifecycle.
        chatActivity.lifecycleScope.launch(
            block = { sendMessageCoroutine(chatActivity, messageId, text, currentTimeMillis) }
        )
    }
}
