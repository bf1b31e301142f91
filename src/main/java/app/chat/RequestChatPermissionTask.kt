/*
 * Sends a chat-permission request for the current chatId, shows a long toast, then clears the
 * message input.
 */
package app.chat

import android.widget.Toast
import app.avatar.ChatPermissionHelper
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity

suspend fun ChatActivity.requestChatPermissionTask() {
    val helper = ChatPermissionHelper(this, settings)
    helper.requestChatPermission(chatId)
    Toast.makeText(this, R.string.chat_permission_request_sent, Toast.LENGTH_LONG).show()
    // Clearing runs only after the request call returns.
    editMessage.text.clear()
}
