package app.settings

import android.os.Bundle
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
        val profile = findPreference<AvatarEditTextPreference>("display_name")!!
        profile.onAvatarClick = ChatActionCallback(1, this)
        profile.setOnPreferenceChangeListener { _, newValue ->
            lifecycleScope.launch {
                ProfileRepository(requireContext()).setDisplayName(newValue as String)
                AvatarRefreshJob(this@AvatarSettingsFragment)
            }
            true
        }
        lifecycleScope.launch { AvatarRefreshJob(this@AvatarSettingsFragment) }
    }
}
