/*
 * Collects viewModel.chatIds without returning and writes each emitted value's toString() into the
 * given TextView.
 */
package app.chat

import android.widget.TextView
import hu.calvotra.ui.chat.ChatListFragment

// ─── Állapot kijelzés ─────────────────────────────────────────────────────────

internal suspend fun ChatListFragment.bindStatus(statusText: TextView) {
    viewModel.chatIds
        .collect { status ->
            statusText.text = status.toString()
        }
}
