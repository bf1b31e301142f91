package app.chat

import androidx.lifecycle.lifecycleScope
import app.profile.ProfileRepository
import app.settings.AvatarRefreshJob
import app.settings.AvatarSettingsFragment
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
                val isPlaying = activity.recording
                // Only the flag and the preview controls are reset, and stopPlayback is never
                // called. The label reverts to the recorded length.
                if (isPlaying) {
                    activity.recording = false
                    activity.buttonPreviewPlay.text = "\u25B6"
                    activity.textPreviewDuration.text = activity.getString(2131951722, activity.audioElapsed)
                }
                Unit
            }
            else -> {
                val fragment = fragment as AvatarSettingsFragment
                ProfileRepository(fragment.requireContext())
                fragment.lifecycleScope.launch { AvatarRefreshJob(fragment) }
                Unit
            }
        }
    }
}
