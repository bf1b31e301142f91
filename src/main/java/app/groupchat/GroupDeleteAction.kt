package app.groupchat

import androidx.room.CoroutinesRoom
import app.peers.DaoFlagUpdateTask
import hu.calvotra.ui.groups.GroupChatActivity

/**
 * The screen closes only after the transaction call returns, never while it is still pending.
 */
suspend fun deleteGroup(activity: GroupChatActivity) {
	val dao = activity.database.groupDao()
	val groupId = activity.groupId
	var it = DaoFlagUpdateTask(dao, groupId)

	CoroutinesRoom.execute(dao.database, true, it)

	activity.finish()
}
