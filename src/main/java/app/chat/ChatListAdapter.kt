/*
 * Shows ChatListItem rows in a RecyclerView, using ChatItemDiffCallback with kind 0, so rows are
 * matched by chatId. Binding fills the text fields and toggles the badge from isVerified. It loads
 * a stored peer avatar PNG when one exists, otherwise a generated one. A tap reports the row's
 * chatId and displayName to the callback given at construction.
 */
package app.chat

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import hu.calvotra.R

// ─── Chat lista adapter ──────────────────────────────────────────────────────

class ChatListAdapter(
    private val onChatClick: (String, String) -> Unit
) : ListAdapter<ChatListItem, ChatItemViewHolder>(ChatItemDiffCallback()) {

    /**
     * attachToRoot is false because RecyclerView adds the view itself. The parent is still passed
     * so the layout params from item_chat_list apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_chat_list, parent, false)
        return ChatItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChatItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.nameText.text = item.displayName
        holder.lastMessageText.text = item.lastMessage
        holder.timeText.text = item.timeText

        // Megbízhatóság jelző
        holder.unreadBadge.visibility = if (item.isVerified) View.VISIBLE else View.GONE

        // Avatar betöltés — peer profil kép próbálás, fallback: generált avatar
        val avatarFile = java.io.File(holder.itemView.context.filesDir, "peer_avatars/${item.chatId}.png")
        // The path is filesDir/peer_avatars/<chatId>.png. If no such file exists, the row gets
        // generateAvatar(chatId).
        if (avatarFile.exists()) {
            try {
                val bmp = android.graphics.BitmapFactory.decodeFile(avatarFile.absolutePath)
                // decodeFile returns null for an unreadable file, which falls back to the
                // generated avatar just like a thrown exception does.
                if (bmp != null) holder.avatar.setImageBitmap(bmp)
                else holder.avatar.setImageBitmap(app.avatar.AvatarUtils.generateAvatar(item.chatId))
            } catch (_: Exception) {
                Log.w("Calvotra/ChatList", "Avatar betöltés sikertelen: ${item.chatId}")
                holder.avatar.setImageBitmap(app.avatar.AvatarUtils.generateAvatar(item.chatId))
            }
        } else {
            holder.avatar.setImageBitmap(app.avatar.AvatarUtils.generateAvatar(item.chatId))
        }

        // The listener captures the item bound at this position, so a later rebind replaces it
        // with the new row's data.
        holder.itemView.setOnClickListener { onChatClick(item.chatId, item.displayName) }
    }
}
