/*
 * Keeps typed references to one list row's text, image, layout and button views, so a RecyclerView
 * adapter can fill them on each bind without searching the view tree again.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import hu.calvotra.R

/**
 * Resolves every child view once, at construction. Each id must exist in the inflated layout, or
 * construction throws.
 */
class MessageViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
    val title: android.widget.TextView = view.findViewById(R.id.titleText)
    val subtitle: android.widget.TextView = view.findViewById(R.id.subtitleText)
    val detail: android.widget.TextView = view.findViewById(R.id.detailText)
    val icon: android.widget.ImageView = view.findViewById(R.id.itemIcon)
    /**
     * Each view must also be of the declared type, or the inferred findViewById cast throws.
     */
    val leftLayout: android.widget.LinearLayout = view.findViewById(R.id.leftLayout)
    val rightLayout: android.widget.LinearLayout = view.findViewById(R.id.rightLayout)
    val actionButton: android.widget.Button = view.findViewById(R.id.actionButton)
    val badge: android.widget.TextView = view.findViewById(R.id.badgeText)
    val avatarView: android.widget.ImageView = view.findViewById(R.id.avatarView)
}
