/*
 * Immutable data for one chat list row, compared by value in diffing.
 */
package app.chat

data class ChatListItem(
    val chatId: String,
    val displayName: String,
    val lastMessage: String?,
    val timeText: String?,
    val unreadCount: Int = 0,
    val isVerified: Boolean
)
