/*
 * Shows group entities in a RecyclerView. Each row gets the name, the member count with the last
 * activity time, and an ADMIN label when the group's owner is the current user. A row click passes
 * the bound group to onClick, and list diffing uses a shared item callback.
 */
package app.groupchat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.chat.ChatItemDiffCallback
import hu.calvotra.R
import hu.calvotra.data.entity.GroupEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GroupAdapter(
	private val onClick: (GroupEntity) -> Unit,
	private val currentUserId: String,
) : ListAdapter<GroupEntity, GroupViewHolder>(DIFF_CALLBACK) {

	private val timeFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_group, parent, false)
		return GroupViewHolder(view)
	}

	override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
		val group = getItem(position)
		holder.nameView.text = group.name
		// Any value of zero or below falls back to createdAt. For example, lastActivity 0 shows
		// the creation time instead.
		val lastActivity = if (group.lastActivity > 0) group.lastActivity else group.createdAt
		holder.detailsView.text = "${group.memberCount} tag \u2022 ${timeFormat.format(Date(lastActivity))}"
		val isAdmin = group.ownerId == currentUserId
		holder.adminView.text = if (isAdmin) "ADMIN" else ""
		// GONE rather than INVISIBLE, so non-admin rows keep no space for the label.
		holder.adminView.visibility = if (isAdmin) View.VISIBLE else View.GONE
		holder.itemView.setOnClickListener { onClick(group) }
	}

	companion object {
		val DIFF_CALLBACK: DiffUtil.ItemCallback<GroupEntity> = ChatItemDiffCallback(3)
	}
}
