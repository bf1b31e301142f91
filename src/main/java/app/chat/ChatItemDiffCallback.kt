/*
 * Tells DiffUtil when two adapter rows are the same entry and when their content changed. The
 * constructor's kind selects which item type and id field is compared, so one class serves several
 * lists.
 */
package app.chat

import androidx.recyclerview.widget.DiffUtil
import hu.calvotra.data.entity.GroupEntity
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.data.entity.PeerEntity

/**
 * Diff callback a ChatListAdapter számára.
 * A kind adja a sor azonosítóját: 0 chatId, 1 msgId, 2 systemId (engedélykérés), 3 groupId,
 * egyébként a peer systemId-ja.
 */
class ChatItemDiffCallback<T : Any>(private val kind: Int = 0) : DiffUtil.ItemCallback<T>() {
    /**
     * Items are cast to the type implied by kind. A list whose element type does not match kind
     * throws ClassCastException here.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        0 -> (oldItem as ChatListItem).chatId == (newItem as ChatListItem).chatId
        1 -> (oldItem as MessageEntity).msgId == (newItem as MessageEntity).msgId
        2 -> (oldItem as PermissionRequestItem).systemId == (newItem as PermissionRequestItem).systemId
        3 -> (oldItem as GroupEntity).groupId == (newItem as GroupEntity).groupId
        else -> (oldItem as PeerEntity).systemId == (newItem as PeerEntity).systemId
    }
    /**
     * Content is compared with equals. For the ChatListItem data class this checks every
     * constructor field, so any field change rebinds the row.
     */
    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem == newItem
}
