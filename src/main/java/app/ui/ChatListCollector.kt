/*
 * Turns each list from a flow into UI state, and the `kind` value decides how. With kind 0,
 * message entities become permission-request items named from the peer table, and these are
 * emitted to `owner` as a downstream collector. With any other kind, the list is taken as chat
 * ids, the chat list in `owner` is rebuilt, and `target` is shown or hidden as the empty view. The
 * roles of `owner` and `target` depend on `kind`, so any mismatch fails with a ClassCastException
 * at the casts. For kind 0, `owner` is a FlowCollector and `target` a MeshChatViewModel. Otherwise
 * `owner` is a ChatListFragment and `target` a TextView.
 */
package app.ui

import android.view.View
import android.widget.TextView
import app.chat.ChatListItem
import app.chat.PermissionRequestItem
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.ui.chat.ChatListFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class ChatListCollector(
    private val kind: Int,
    private val owner: Any,
    private val target: Any
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The peer lookup runs once for each entity, and the label falls back to the raw
                // chatId when no peer row or display name exists.
                val mapped = (value as List<MessageEntity>).map { entity ->
                    PermissionRequestItem(
                        systemId = entity.chatId,
                        displayName = (target as MeshChatViewModel)
                            .database
                            .peerDao()
                            .getBySystemId(entity.chatId)?.displayName
                            ?: entity.chatId
                    )
                }
                (owner as FlowCollector<List<PermissionRequestItem>>).emit(mapped)
            }

            else -> refreshChatList(value as List<String>)
        }
    }

    suspend fun refreshChatList(value: List<String>) {

        val chatListEntries = value.map { systemId ->
            val latestMessage = (owner as ChatListFragment).viewModel.latestMessage(systemId)

            val isSystem = latestMessage?.isSystemMessage == true

            // The two install-report ids get fixed labels only when their latest message is a
            // system message. If "SYSTEM_INSTALL_REPORTS" has no latest message, it falls through
            // to peerName and then to the id itself. FEEDBACK_OUTBOX is labelled whatever its
            // latest message is.
            val displayName = when {
                isSystem && systemId == "SYSTEM_INSTALL_REPORTS" ->
                    "Telepítések (rendszer)"
                isSystem && systemId == "INSTALL_REPORT_OUTGOING" ->
                    "Telepítés jelentés (küldve)"
                systemId == "FEEDBACK_OUTBOX" ->
                    "Visszajelzések"
                else ->
                    owner.viewModel.peerName(systemId) ?: systemId
            }

            val isVerified = owner.viewModel.isPeerVerified(systemId)

            // Only hour and minute in the device locale are shown, with no date. A chat with no
            // messages gets an empty time text.
            val timeText = latestMessage
                ?.timestamp
                ?.let { timestamp ->
                    SimpleDateFormat("HH:mm", Locale.getDefault())
                        .format(Date(timestamp))
                } ?: ""

            ChatListItem(
                chatId = systemId,
                displayName = displayName,
                lastMessage = latestMessage?.text.orEmpty(),
                timeText = timeText,
                isVerified = isVerified
            )
        }

        (owner as ChatListFragment).adapter.submitList(chatListEntries)

        val empty = target as TextView
        if (chatListEntries.isEmpty()) {
            empty.visibility = View.VISIBLE
        } else {
            empty.visibility = View.GONE
        }
    }
}
