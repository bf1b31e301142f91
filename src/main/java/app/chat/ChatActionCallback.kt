/*
 * Runs one of two UI follow-ups, chosen by the kind given at construction. Kind 0 resets a chat's
 * voice-preview state after playback ends. Any other kind starts an avatar refresh for a settings
 * fragment.
 */
package app.chat

import androidx.lifecycle.lifecycleScope
import app.profile.ProfileRepository
import app.settings.refreshAvatar
import app.settings.AvatarSettingsFragment
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import kotlinx.coroutines.launch

/**
 * The fragment is cast by kind: ChatActivity for 0, AvatarSettingsFragment otherwise.
 */
internal class ChatActionCallback : Function0<Unit> {

    private val kind: Int
    private val fragment: Any

    constructor(kind: Int, fragment: Any) {
        this.kind = kind
        this.fragment = fragment
    }

    override fun invoke(): Unit {
        return when (kind) {
            0 -> {
                val activity = fragment as ChatActivity
                // Only acts while the preview is marked as playing, so a second call leaves the
                // label and button unchanged.
                if (activity.previewPlaying) {
                    activity.previewPlaying = false
                    activity.buttonPreviewPlay.text = "\u25B6"
                    // The label shows the clip length that was stored when recording stopped, not
                    // a playback position.
                    activity.textPreviewDuration.text = activity.getString(R.string.chat_audio_preview, activity.audioElapsed)
                }
                Unit
            }
            else -> {
                val fragment = fragment as AvatarSettingsFragment
                ProfileRepository(fragment.requireContext())
                // Launching in the fragment's lifecycleScope ties the refresh to the fragment's
                // lifecycle, so it is cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch { refreshAvatar(fragment) }
                Unit
            }
        }
    }
}
