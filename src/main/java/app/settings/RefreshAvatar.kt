package app.settings

import android.graphics.BitmapFactory
import app.avatar.AvatarUtils
import app.profile.ProfileRepository
import hu.calvotra.ui.settings.AvatarEditTextPreference

/** Shows the saved own avatar (or one generated from the name), the name and the system ID on the profile row. */
suspend fun refreshAvatar(fragment: AvatarSettingsFragment) {
    val repo = ProfileRepository(fragment.requireContext())
    val profile = fragment.findPreference<AvatarEditTextPreference>("display_name") ?: return
    val name = repo.getDisplayName() ?: ""
    val file = repo.getAvatarFile()
    profile.avatarBitmap = (if (file.exists()) BitmapFactory.decodeFile(file.path) else null)
        ?: AvatarUtils.generateAvatar(name)
    profile.text = name
    profile.summary = name + "\n" + (repo.getSystemId() ?: "")
}
