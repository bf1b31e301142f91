package app.profile

import androidx.datastore.preferences.core.MutablePreferences

// Stores the given display name, or removes it when the value is null
internal class PrefSetter(private val repository: ProfileRepository, private val newValue: String?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // A null value removes the key instead of writing null, so later reads see no display
        // name.
        if (newValue != null) {
            preferences[repository.displayName] = newValue
        } else {
            preferences.remove(repository.displayName)
        }
    }
}
