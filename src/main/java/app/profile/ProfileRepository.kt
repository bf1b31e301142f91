/*
 * Keeps profile and device settings in the shared preferences store and reads them back, either as
 * flows that re-emit on each change or as one-shot snapshots taken with first(). Each setting has
 * a typed key here, and reads substitute a default when the key is absent. Writes go through edit,
 * so each one is a single atomic update. getVisibilityFlags folds the separate visibility settings
 * into one bit mask. The name checks return a string resource id for a refused user name, or null.
 */
package app.profile

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import hu.calvotra.R
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ProfileRepository(val context: Context) {
    /**
     * Public keys let other classes, such as PrefSetter, address the same entries; the private
     * keys are reached only through this class's methods.
     */
    val firstLaunch = booleanPreferencesKey("first_launch")
    val displayName = stringPreferencesKey("display_name")
    private val systemId = stringPreferencesKey("system_id")
    val visName = intPreferencesKey("vis_name")
    val visGps = booleanPreferencesKey("vis_gps")
    val visStatus = intPreferencesKey("vis_status")
    private val avatarVisibility = intPreferencesKey("avatar_visibility")
    val visAnonymous = intPreferencesKey("vis_anonymous")
    val batteryException = booleanPreferencesKey("battery_exception")
    val powerSaving = booleanPreferencesKey("power_saving")
    val transportMode = intPreferencesKey("transport_mode")
    private val meshEnabled = booleanPreferencesKey("mesh_enabled")
    /**
     * An absent flag reads as true, so a store that was never written reports a first launch.
     */
    val firstLaunchFlow = context.dataStore.data.map { it[firstLaunch] ?: true }
    /**
     * Emits null while no name is stored.
     */
    val displayNameFlow: Flow<String?> = context.dataStore.data.map { it[displayName] }
    val visNameFlow = context.dataStore.data.map { it[visName] ?: 0 }
    val transportModeFlow = context.dataStore.data.map { it[transportMode] ?: 0 }

    val visGpsFlow = context.dataStore.data.map { it[visGps] ?: false }

    /**
     * Only builds the path inside the app's internal files directory; the file need not exist.
     */
    fun getAvatarFile() = File(context.filesDir, "avatar.jpg")

    /**
     * Takes a single snapshot of the store and returns, so later changes are not seen.
     */
    suspend fun isPowerSaving(): Boolean {
        val prefs = context.dataStore.data.first()
        return prefs[powerSaving] ?: false
    }

    suspend fun getDisplayName(): String? {
        val prefs = context.dataStore.data.first()
        return prefs[displayName]
    }

    suspend fun getSystemId(): String? = context.dataStore.data.first()[systemId]

    suspend fun setSystemId(id: String) {
        context.dataStore.edit { it[systemId] = id }
    }

    suspend fun getTransportMode(): Int {
        val prefs = context.dataStore.data.first()
        return prefs[transportMode] ?: 0
    }

    suspend fun getTransportSettings() = getTransportMode()

    suspend fun updateTransportMode(mode: Int) {
        context.dataStore.edit { it[transportMode] = mode }
    }

    suspend fun setMeshEnabled(enabled: Boolean) {
        context.dataStore.edit { it[meshEnabled] = enabled }
    }

    /** A missing value reads as true, as the settings switch's default. */
    suspend fun isMeshEnabled(): Boolean = context.dataStore.data.first()[meshEnabled] ?: true

    /**
     * Each setting adds its own bit. Example: name ALL, GPS on, status ONLY_SERVER, avatar NONE,
     * anonymous HIDDEN gives 0x01 | 0x02 | 0x80 = 0x83.
     */
    suspend fun getVisibilityFlags(): Int {
        val prefs = context.dataStore.data.first()
        var flags = 0
        
        val visNameValue = prefs[visName] ?: 0
        // This is assigned rather than or-ed, which works only because flags is still 0 here.
        flags = when (NameVisibility.fromNameValue(visNameValue)) {
            NameVisibility.NONE -> 0
            NameVisibility.ONLY_SERVER -> 0x40
            NameVisibility.ALL -> 0x01
        }
        
        // Only an explicit true sets the GPS bit; a missing key counts as off.
        if (prefs[visGps] == true) flags = flags or 0x02
        
        val visStatusValue = prefs[visStatus] ?: 0
        when (StatusVisibility.fromStatusValue(visStatusValue)) {
            StatusVisibility.ALL -> flags = flags or 0x04
            StatusVisibility.ONLY_SERVER -> flags = flags or 0x80
            StatusVisibility.NONE -> {}
        }

        val aVisValue = prefs[avatarVisibility] ?: 0
        when (AvatarVisibility.fromAvatarValue(aVisValue)) {
            AvatarVisibility.ALL -> flags = flags or 0x08
            AvatarVisibility.ONLY_SERVER -> flags = flags or 0x10
            AvatarVisibility.NONE -> {}
        }

        val anonValue = prefs[visAnonymous] ?: 0
        // A stored value that matches no entry falls back to HIDDEN and adds no bit.
        when (AnonymousVisibility.entries.find { it.value == anonValue } ?: AnonymousVisibility.HIDDEN) {
            AnonymousVisibility.VISIBLE -> flags = flags or 0x20
            AnonymousVisibility.ANONYMOUS -> flags = flags or 0x100
            AnonymousVisibility.HIDDEN -> {}
        }

        return flags
    }

    suspend fun setDisplayName(s: String?) {
        // PrefSetter writes or removes the name inside edit's transaction, so passing null clears
        // the key and displayNameFlow then emits null.
        context.dataStore.edit(PrefSetter(this, s))
    }

    private val reservedNames = linkedSetOf(
        "One","one","ONE","Admin","admin","ADMIN","Root","root","ROOT",
        "Calvotra","calvotra","CALVOTRA","CalvotraAdmin","nodusadmin","NODUSADMIN",
        "CalvotraOne","nodusone","NODUSONE","CalvotraRoot","nodusroot","NODUSROOT",
        "SystemAdmin","systemadmin","SYSTEMADMIN"
    )

    /**
     * An empty result after trimming never counts as reserved.
     */
    fun isReservedName(name: String): Boolean {
        // Example: "  ADMIN " trims to ADMIN, which equals admin when case is ignored, so it
        // counts as reserved.
        val u = name.trim()
        return u.isNotEmpty() && reservedNames.any { it.equals(u, ignoreCase = true) }
    }

    /**
     * The user name rules of onboarding and the profile's name row: the message of the first rule
     * the trimmed name breaks, reserved before too short, or null. An empty name passes both.
     */
    fun nameRefusal(name: String): Int? = when {
        // The reserved check runs first, so a reserved name gets this message rather than the
        // length one.
        name.isNotEmpty() && isReservedName(name) -> R.string.onboarding_username_existing
        // Example: "a" is non-empty and shorter than 2, so it is refused as too short; "ab"
        // passes.
        name.isNotEmpty() && name.length < 2 -> R.string.onboarding_username_too_short
        else -> null
    }
}
