package app.groupchat

import androidx.lifecycle.lifecycleScope
import app.peers.GroupQueryTask
import app.profile.ProfileRepository
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.ui.groups.GroupsFragment
import kotlinx.coroutines.launch
import room.RoomCoroutineHelper
import room.RoomSqlStatement

private suspend fun setupGroupsScreen(fragment: GroupsFragment, repository: ProfileRepository, database: MeshDatabase) {
	// Falls back to "unknown" when no display name is stored; this same value is the adapter's
	// current user id.
	fragment.query = repository.getDisplayName() ?: "unknown"
	val adapter = GroupAdapter(
		fragment::onGroupSelected,
		fragment.query
	)
	fragment.groupsAdapter = adapter
	fragment.recyclerView.adapter = adapter

	// Tied to the view lifecycle, so collection stops when the view is destroyed.
	fragment.viewLifecycleOwner.lifecycleScope.launch {
		val dao = database.pageDao()
		var statement = RoomSqlStatement.acquire(0, "SELECT * FROM groups ORDER BY lastActivity DESC")


		val query = GroupQueryTask(dao, statement, 0)
		// Emits again whenever the groups table changes; the emitted value is ignored here.
		RoomCoroutineHelper.createFlow(
			dao.database,
			arrayOf("groups"),
			query
		).collect {
			fragment.onGroupsLoaded()
		}
	}
}
