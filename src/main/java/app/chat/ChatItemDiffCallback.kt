package app.chat

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback a ChatListAdapter számára.
 */
class ChatItemDiffCallback : DiffUtil.ItemCallback<ChatListItem>() {
    /**
     * chatId is the row identity. Other fields decide only whether the row rebinds.
     */
    override fun areItemsTheSame(oldItem: ChatListItem, newItem: ChatListItem): Boolean =
        oldItem.chatId == newItem.chatId
    override fun areContentsTheSame(oldItem: ChatListItem, newItem: ChatListItem): Boolean =
        oldItem == newItem
}
