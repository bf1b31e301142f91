package app.chat

import hu.calvotra.ui.chat.ChatListFragment

// ─── Chat lista figyelése ────────────────────────────────────────────────────

internal suspend fun ChatListFragment.observeChats() {
    // Never returns while collecting. submitList diffs each emission against the current list.
    viewModel.contacts.collect { chats ->
        adapter.submitList(chats)
    }
}
