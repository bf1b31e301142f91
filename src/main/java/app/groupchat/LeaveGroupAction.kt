/*
 * Runs the DAO update for the current group in a Room transaction and waits for it, then finishes
 * the activity.
 */
package app.groupchat

import androidx.room.CoroutinesRoom
import app.peers.DaoFlagUpdateTask
import hu.calvotra.ui.groups.GroupChatActivity

suspend fun leaveGroup(activity: GroupChatActivity) {
	val dao = activity.database.groupDao()
	val groupId = activity.groupId
	CoroutinesRoom.execute(dao.database, true, DaoFlagUpdateTask(dao, groupId))

	activity.finish()
}
