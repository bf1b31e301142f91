package app.profile

import androidx.datastore.preferences.core.MutablePreferences

// Edits for DataStore.edit, one setting each, written by the onboarding steps.

class NameLevelUpdateTask(private val repository: ProfileRepository, private val level: NameLevelVisibility) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[repository.visName] = level.value
    }
}

class SetGpsVisibilityCoroutine(private val repository: ProfileRepository, private val visible: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[repository.visGps] = visible
    }
}

class SetStatusVisibilityCoroutine(private val repository: ProfileRepository, private val level: StatusVisibility) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[repository.visStatus] = level.value
    }
}

class SetAnonymousVisibilityCoroutine(private val repository: ProfileRepository, private val level: AnonymousVisibility) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[repository.visAnonymous] = level.value
    }
}

// The defaults the reads fall back to: power saving off, transport mode 0.
class SetDefaultSettingsCoroutine(private val repository: ProfileRepository) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[repository.powerSaving] = false
        preferences[repository.transportMode] = 0
    }
}

// The last onboarding step: from now on the app starts without onboarding (firstLaunchFlow false).
class SetFirstLaunchDoneCoroutine(private val repository: ProfileRepository) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[repository.firstLaunch] = false
    }
}
