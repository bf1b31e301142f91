/*
 * Builds the chat list screen: it inflates the layout, sets up one list of chats and one of
 * pending permission requests whose allow and deny actions share a type, and obtains a
 * MeshChatViewModel through a factory given the database. Three coroutines in the view lifecycle
 * scope then keep the status text, the chat list and the pending requests in step with their
 * sources, and they are cancelled when the view is destroyed.
 */
package hu.calvotra.ui.chat

import app.dispatch.ClickHandler
import app.chat.ChatListAdapter
import app.chat.ChatStateCollector
import app.chat.bindStatus
import app.chat.observeChats
import app.chat.PermissionRequestAdapter
import app.chat.SystemIdAction
import app.ui.MeshChatViewModel
import app.ui.ViewModelFactory
import app.verification.VerificationStringHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import kotlinx.coroutines.launch

class ChatListFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    lateinit var adapter: ChatListAdapter
    lateinit var viewModel: MeshChatViewModel
    private lateinit var layoutNoChats: android.widget.LinearLayout
    private lateinit var recyclerPermissionRequests: RecyclerView
    lateinit var permissionAdapter: PermissionRequestAdapter
    lateinit var textEmpty: TextView
    lateinit var layoutPermissionRequests: android.widget.LinearLayout
    lateinit var textPermissionCount: TextView

    /**
     * Adapters, view model lookup and coroutines are all set up here, so each newly created view
     * gets fresh collectors bound to its own lifecycle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_chat_list, container, false)
        recyclerView = view.findViewById(R.id.recyclerChats)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = ChatListAdapter(VerificationStringHandler(2, this))
        recyclerView.adapter = adapter

        val statusText = view.findViewById<TextView>(R.id.textStatus)
        layoutNoChats = view.findViewById(R.id.layoutNoChats)
        recyclerPermissionRequests = view.findViewById(R.id.recyclerPermissionRequests)
        textEmpty = view.findViewById(R.id.textEmpty)
        layoutPermissionRequests = view.findViewById(R.id.layoutPermissionRequests)
        textPermissionCount = view.findViewById(R.id.textPermissionCount)

        // Engedélykérések listája
        recyclerPermissionRequests.layoutManager = LinearLayoutManager(requireContext())
        // Approve and deny share one action type, told apart by the flag passed.
        permissionAdapter = PermissionRequestAdapter(
            onAllow = SystemIdAction(this, true),
            onDeny = SystemIdAction(this, false)
        )
        recyclerPermissionRequests.adapter = permissionAdapter

        // FAB - csatlakozás gomb
        view.findViewById<View>(R.id.fabConnect).setOnClickListener(
            ClickHandler(3, this)
        )

        // ViewModel inicializálása
        val db = MeshDatabase.getInstance(requireContext())
        val factory = ViewModelFactory(db)
        // Scoped to this fragment, so the same view model instance comes back when the view is
        // recreated; the factory supplies the database it is built with.
        viewModel = ViewModelProvider(this, factory)[MeshChatViewModel::class.java]

        // Felcsatolás állapot figyelése
        viewLifecycleOwner.lifecycleScope.launch { bindStatus(statusText) }

        // Beszélgetéslista figyelése
        viewLifecycleOwner.lifecycleScope.launch { observeChats() }

        // Függő engedélykérések figyelése
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted value of pending requests goes to ChatStateCollector; collect keeps
            // suspending for as long as the view lifecycle scope lives.
            viewModel.pendingPermissionRequests.collect(ChatStateCollector(1, this@ChatListFragment))
        }

        return view
    }
}
