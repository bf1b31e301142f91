/*
 * Sets up the profile preference page. Avatar taps go to ChatActionCallback kind 1. A new name is
 * trimmed and checked, then saved in a coroutine, after which the row is redrawn by refreshAvatar.
 */
package app.settings

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceFragmentCompat
import app.chat.ChatActionCallback
import app.profile.ProfileRepository
import hu.calvotra.R
import hu.calvotra.ui.settings.AvatarEditTextPreference
import kotlinx.coroutines.launch

/** The system tab: own avatar, name and system ID. */
class AvatarSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_profile, rootKey)
        // With !!, a preference layout without display_name makes page creation throw at once.
        val profile = findPreference<AvatarEditTextPreference>("display_name")!!
        profile.onAvatarClick = ChatActionCallback(1, this)
        profile.setOnPreferenceChangeListener { _, newValue ->
            // Onboarding's name rules and messages: a refused name is not stored.
            val name = (newValue as String).trim()
            // The branches below treat a non-null result as the message to show for a refused name
            // and null as acceptance.
            val refusal = ProfileRepository(requireContext()).nameRefusal(name)
            if (refusal != null) Toast.makeText(requireContext(), refusal, Toast.LENGTH_SHORT).show()
            else lifecycleScope.launch {
                ProfileRepository(requireContext()).setDisplayName(name)
                refreshAvatar(this@AvatarSettingsFragment)
            }
            // Returning true lets the preference keep the typed text at once; storing the name and
            // redrawing the row finish later in the coroutine.
            refusal == null
        }
        // The row is filled once on creation, so the saved avatar, name and system ID show before
        // any edit.
        lifecycleScope.launch { refreshAvatar(this@AvatarSettingsFragment) }
    }
}
