/*
 * Holds the views of one chat list row. Each view is looked up by id once, when the holder is
 * created, so binding does not search the view tree again.
 */
package app.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hu.calvotra.R

class ChatItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.avatarView)
    val nameText: TextView = view.findViewById(R.id.nameText)
    val lastMessageText: TextView = view.findViewById(R.id.lastMessageText)
    val timeText: TextView = view.findViewById(R.id.timeText)
    /**
     * ChatListAdapter shows or hides this view from isVerified, not from an unread count.
     */
    val unreadBadge: TextView = view.findViewById(R.id.unreadBadge)
}
