/*
 * Shows PermissionRequestItem rows, each with a name, a system id, an avatar, and allow and deny
 * buttons. The buttons pass the row's systemId to the onAllow or onDeny callback. The avatar comes
 * from peer_avatars/<systemId>.png in the app files directory. If that file is missing, cannot be
 * decoded or throws while loading, AvatarUtils.generateAvatar is used instead. Diffing goes
 * through ChatItemDiffCallback, as in the message list.
 */
package app.chat

import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.avatar.AvatarUtils
import hu.calvotra.R
import java.io.File

class PermissionRequestAdapter(
    private val onAllow: (String) -> Unit,
    private val onDeny: (String) -> Unit
) : androidx.recyclerview.widget.ListAdapter<PermissionRequestItem, PermissionViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = ChatItemDiffCallback<PermissionRequestItem>(2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_permission_request, parent, false)
        return PermissionViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        val item = getItem(position)
        holder.nameText.text = item.displayName
        val systemId = item.systemId
        holder.systemIdText.text = systemId

        // Avatar betöltés – always load or generate custom
        // Try to load peer avatar from fixed folder
        val avatarFile = File(
            holder.itemView.context.filesDir,
            "peer_avatars/${systemId}.png"
        )
        if (avatarFile.exists()) {
            try {
                val bitmap = BitmapFactory.decodeFile(avatarFile.absolutePath)
                // decodeFile returns null instead of throwing for a file it cannot decode, so this
                // null check and the catch both end in the generated avatar.
                if (bitmap != null) {
                    holder.avatarView.setImageBitmap(bitmap)
                } else {
                    holder.avatarView.setImageBitmap(AvatarUtils.generateAvatar(systemId))
                }
            } catch (e: Exception) {
                Log.w("Calvotra/PermReq", "Avatar betöltés sikertelen: $systemId")
                holder.avatarView.setImageBitmap(AvatarUtils.generateAvatar(systemId))
            }
        } else {
            holder.avatarView.setImageBitmap(AvatarUtils.generateAvatar(systemId))
        }

        // The listeners capture this item's systemId and are replaced on every bind, so a recycled
        // row always reports its current item.
        holder.allowButton.setOnClickListener {
            onAllow(item.systemId)
        }
        holder.denyButton.setOnClickListener {
            onDeny(item.systemId)
        }
    }
}
