/*
 * Recomputes Send's enabled state after every edit. Kind 0 casts the activity to ChatActivity and
 * any other kind to GroupChatActivity, so the kind must match the activity passed in.
 */
package app.chat

import android.text.Editable
import android.text.TextWatcher
import hu.calvotra.ui.chat.ChatActivity
import hu.calvotra.ui.groups.GroupChatActivity

/**
 * Send gomb enabled állapota szöveg alapján.
 */
internal class SendButtonTextWatcher : TextWatcher {

    private val kind: Int
    private val activity: androidx.appcompat.app.AppCompatActivity

    constructor(activity: androidx.appcompat.app.AppCompatActivity, kind: Int) {
        this.kind = kind
        this.activity = activity
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                val activity = activity as ChatActivity
                // Send is enabled only for non-blank text of at most 5000 characters. For example,
                // "   " or a 5001-character text disables it. Clearing the field after a send
                // therefore also disables it.
                activity.buttonSend.isEnabled = s != null && !s.isBlank() && s.length <= 5000
            }
            else -> {
                val activity = activity as GroupChatActivity
                activity.buttonSend.isEnabled = s != null && !s.isBlank() && s.length <= 5000
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
