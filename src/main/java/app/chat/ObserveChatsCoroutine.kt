package app.chat

import app.ui.ChatListCollector
import hu.calvotra.ui.chat.ChatListFragment

// ─── Chat lista figyelése ────────────────────────────────────────────────────

internal suspend fun ChatListFragment.observeChats() {
    // Never returns while collecting. Each emission of chat ids becomes the list's rows and the
    // empty view's visibility.
    viewModel.chatIds.collect(ChatListCollector(2, this, textEmpty))
}
