package app.groupchat

import app.peers.DaoFlagUpdateTask
import hu.calvotra.ui.groups.GroupChatActivity
import room.RoomCoroutineHelper

/**
 * The screen closes only after the transaction call returns, never while it is still pending.
 */
private suspend fun deleteGroup(activity: GroupChatActivity) {
	val dao = activity.database.pageDao()
	val groupId = activity.groupId
	var it = DaoFlagUpdateTask(dao, groupId)

	RoomCoroutineHelper.executeTransactionWith(dao.database, it)

	activity.finish()
}
