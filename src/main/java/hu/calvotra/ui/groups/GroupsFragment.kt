package hu.calvotra.ui.groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ClickHandler
import app.groupchat.GroupAdapter
import app.groupchat.GroupsScreenSetup
import app.profile.ProfileRepository
import com.google.android.material.floatingactionbutton.FloatingActionButton
import g0.w_2
import hu.calvotra.data.db.MeshDatabase
import kotlinx.coroutines.launch

/**
 * A csoportok listáját megjelenítő képernyő.
 */
class GroupsFragment : w_2() {

    lateinit var recyclerView: RecyclerView

    lateinit var adapter: GroupAdapter

    lateinit var fabAdd: FloatingActionButton

    lateinit var textEmpty: TextView

    var localPeerId: String = ""

    override fun y(
        inflater: (LayoutInflater),
        container: (ViewGroup?),
    ): (View?) {
        // The inflated view is not attached to container here; it is returned for the caller to
        // attach.
        val root = inflater.inflate(2131492921, container, false)

        recyclerView = root.findViewById<RecyclerView>(2131296721)
        fabAdd = root.findViewById<FloatingActionButton>(2131296500)
        textEmpty = root.findViewById<TextView>(2131296843)

        h()

        recyclerView.setLayoutManager(LinearLayoutManager(1))

        val database = MeshDatabase.getInstance(O())

        val settings = ProfileRepository(O())

        // The views above are assigned before this launch, because the setup coroutine receives
        // this fragment and may start at once. It also gets the settings and database created for
        // this view.
        o().lifecycleScope.launch(block = GroupsScreenSetup(this, settings, database, null))

        fabAdd.setOnClickListener(ClickHandler(6, this))

        return root
    }

}
