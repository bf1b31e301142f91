/*
 * Applies values emitted by a flow to a group chat activity. With kind 0, each value is the group
 * or null, and it sets the title. With any other kind, each value is the message list handed to
 * the adapter.
 */
package app.groupchat

import android.widget.Toast
import hu.calvotra.R
import hu.calvotra.data.entity.GroupEntity
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.ui.groups.GroupChatActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the observed group (kind 0) or the chat's message list (any other kind)
 * into the activity's views.
 */
internal class ChatUpdateCollector(
    private val activity: GroupChatActivity,
    private val kind: Int
) : FlowCollector<Any?> {


    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                activity.group = value as GroupEntity?
                if (activity.group == null) {
                    // A null group means it is gone from the database, so the user gets a toast
                    // and the activity closes.
                    Toast.makeText(
                        activity,
                        R.string.group_deleted_by_admin,
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.finish()
                } else {
                    activity.textTitle.text = activity.group!!.name
                }
            }
            else -> {
                val messages = value as List<MessageEntity>
                activity.adapter.submitList(messages)
                if (messages.isNotEmpty()) {
                    // Scrolls to the newest message at the last index, so five messages scroll to
                    // position 4. An empty list skips this, since it would give -1.
                    activity.recyclerView.scrollToPosition(messages.size - 1)
                }
            }
        }
    }
}
