package app.chat

import android.widget.Toast
import app.avatar.ChatPermissionHelper
import hu.calvotra.ui.chat.ChatActivity

suspend fun ChatActivity.sendMessageTask() {
    val helper = ChatPermissionHelper(this, settings)
    val dao = database.peerDao()
    dao.getBySystemId(chatId)
    // This sends a chat permission request for this chat, then clears the input field.
    helper.requestChatPermission(chatId)
    Toast.makeText(this, 2131951742, Toast.LENGTH_LONG).show()
    editMessage.text.clear()
}
