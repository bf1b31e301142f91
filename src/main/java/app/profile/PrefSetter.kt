package app.profile

// Stores the given display name, or removes it when the value is null
internal class PrefSetter(private val repository: ProfileRepository, private val newValue: String?) : suspend (b0.b_2) -> Unit {
    override suspend fun invoke(preferences: b0.b_2) {
        // A null value removes the key instead of writing null, so later reads see no display
        // name.
        if (newValue != null) {
            preferences.d(repository.displayName, newValue)
        } else {
            val key = repository.displayName
            preferences.b()
            preferences.a.remove(key)
        }
    }
}
