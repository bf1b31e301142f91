package app.groupchat

import androidx.lifecycle.lifecycleScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.chat.ChatStateCollector
import app.peers.GroupQueryTask
import app.profile.ProfileRepository
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.ui.groups.GroupsFragment
import kotlinx.coroutines.launch
import mesh.ResultHandler

suspend fun setupGroupsScreen(fragment: GroupsFragment, repository: ProfileRepository, database: MeshDatabase) {
	// Falls back to "unknown" when no system id is stored; this same value is the adapter's
	// current user id.
	fragment.localPeerId = repository.getSystemId() ?: "unknown"
	val adapter = GroupAdapter(
		ResultHandler(2, fragment)::invoke,
		fragment.localPeerId
	)
	fragment.adapter = adapter
	fragment.recyclerView.adapter = adapter

	// Tied to the view lifecycle, so collection stops when the view is destroyed.
	fragment.viewLifecycleOwner.lifecycleScope.launch {
		val dao = database.groupDao()
		var statement = RoomSQLiteQuery.acquire("SELECT * FROM groups ORDER BY lastActivity DESC", 0)


		val query = GroupQueryTask(dao, statement, 0)
		// Emits again whenever the groups table changes; each list goes to the adapter.
		CoroutinesRoom.createFlow(
			dao.database,
			false,
			arrayOf("groups"),
			query
		).collect(ChatStateCollector(2, fragment))
	}
}
