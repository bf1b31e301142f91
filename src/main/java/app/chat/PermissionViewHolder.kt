/*
 * Looks up the views of an item_permission_request row once per holder, so
 * PermissionRequestAdapter can fill them on each bind without searching again. Each lookup expects
 * its id in the layout, and a missing id throws when the holder is constructed.
 */
package app.chat

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hu.calvotra.R

class PermissionViewHolder(
    private val adapter: PermissionRequestAdapter,
    view: android.view.View
) : RecyclerView.ViewHolder(view) {
    val avatarView: ImageView = view.findViewById(R.id.imgAvatar)
    val nameText: TextView = view.findViewById(R.id.textPermissionName)
    val systemIdText: TextView = view.findViewById(R.id.textPermissionSystemId)
    val allowButton: Button = view.findViewById(R.id.buttonAllow)
    val denyButton: Button = view.findViewById(R.id.buttonDeny)
}
