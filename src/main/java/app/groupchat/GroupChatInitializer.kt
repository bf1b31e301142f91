package app.groupchat

import androidx.lifecycle.lifecycleScope
import hu.calvotra.ui.groups.GroupChatActivity
import kotlinx.coroutines.launch

/**
 * Loads the local peer and the group, then starts observing the group and its messages.
 */
internal class GroupChatInitializer(
    private val activity: GroupChatActivity
) {
    suspend fun run() {
        activity.localPeerId = activity.settings.getSystemId() ?: "unknown"
        activity.group = activity.database.groupDao().getById(activity.groupId)

        // Only the group's owner is labelled as admin
        activity.isOwner = activity.group?.ownerId == activity.localPeerId
        if (activity.isOwner) {
            activity.textSubtitle.text = "ADMIN"
        } else {
            activity.textSubtitle.text = ""
        }

        activity.lifecycleScope.launch {
            activity.database.groupDao().observeById(activity.groupId)
                .collect(
                    ChatUpdateCollector(activity, 0)
                )
        }

        activity.lifecycleScope.launch {
            activity.database.messageDao().observeByChatId(activity.groupId)
                .collect(
                    ChatUpdateCollector(activity, 1)
                )
        }
    }



}
