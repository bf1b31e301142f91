/*
 * Builds the group list screen. onCreateView inflates the layout, binds the list, the add button
 * and the empty-state text, and gives the list a vertical LinearLayoutManager. It then hands the
 * fragment, a ProfileRepository and the shared database to setupGroupsScreen inside a coroutine,
 * and wires the add button to a ClickHandler.
 */
package hu.calvotra.ui.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ClickHandler
import app.groupchat.GroupAdapter
import app.groupchat.setupGroupsScreen
import app.profile.ProfileRepository
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.fragment.app.Fragment
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import kotlinx.coroutines.launch

/**
 * A csoportok listáját megjelenítő képernyő.
 */
class GroupsFragment : Fragment() {

    lateinit var recyclerView: RecyclerView

    lateinit var adapter: GroupAdapter

    lateinit var fabAdd: FloatingActionButton

    lateinit var textEmpty: TextView

    var localPeerId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_groups, container, false)

        recyclerView = root.findViewById<RecyclerView>(R.id.recyclerGroups)
        fabAdd = root.findViewById<FloatingActionButton>(R.id.fabAddGroup)
        textEmpty = root.findViewById<TextView>(R.id.textEmpty)

        recyclerView.setLayoutManager(LinearLayoutManager(requireActivity()))

        val database = MeshDatabase.getInstance(requireContext())

        val settings = ProfileRepository(requireContext())

        // The coroutine is tied to the view's lifecycle rather than the fragment's. It is
        // cancelled when the view is destroyed and started again each time onCreateView rebuilds
        // the view.
        viewLifecycleOwner.lifecycleScope.launch { setupGroupsScreen(this@GroupsFragment, settings, database) }

        fabAdd.setOnClickListener(ClickHandler(6, this))

        return root
    }

}
