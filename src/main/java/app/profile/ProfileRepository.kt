package app.profile

import android.content.Context
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ProfileRepository(private val context: Context) {
    val firstLaunch = b0.d_2("first_launch")
    val displayName = b0.d_2("display_name")
    private val systemId = b0.d_2("system_id")
    val visName = b0.d_2("vis_name")
    val visGps = b0.d_2("vis_gps")
    val visStatus = b0.d_2("vis_status")
    private val avatarVisibility = b0.d_2("avatar_visibility")
    private val visAnonymous = b0.d_2("vis_anonymous")
    val batteryException = b0.d_2("battery_exception")
    val powerSaving = b0.d_2("power_saving")
    val transportMode = b0.d_2("transport_mode")
    /**
     * A missing value reads as true, so a fresh install counts as a first launch.
     */
    val firstLaunchFlow = (context.dataStore.b as X.i).p().map { (it as b0.b_2).c(firstLaunch) as Boolean? ?: true }
    val displayNameFlow = (context.dataStore.b as X.i).p().map { (it as b0.b_2).c(displayName) }

    init {
        // Reads of the store's data flow whose results are not kept
        (context.dataStore.b as X.i).p()
        (context.dataStore.b as X.i).p()
        (context.dataStore.b as X.i).p()
    }

    /**
     * A missing value reads as false.
     */
    val visGpsFlow = (context.dataStore.b as X.i).p().map { (it as b0.b_2).c(visGps) as Boolean? ?: false }

    init {
        (context.dataStore.b as X.i).p()
        (context.dataStore.b as X.i).p()
        (context.dataStore.b as X.i).p()
        (context.dataStore.b as X.i).p()
        (context.dataStore.b as X.i).p()
        (context.dataStore.b as X.i).p()
        (context.dataStore.b as X.i).p()
    }

    /**
     * Always the same path under the app's internal files directory.
     */
    fun getAvatarFile() = File(context.filesDir, "avatar.jpg")

    suspend fun isPowerSaving(): Boolean {
        val prefs = (context.dataStore.b as X.i).p().first() as b0.b_2
        return prefs.c(powerSaving) as Boolean? ?: false
    }

    suspend fun getDisplayName(): Any? {
        val prefs = (context.dataStore.b as X.i).p().first() as b0.b_2
        return prefs.c(systemId)
    }

    suspend fun getTransportMode(): Int {
        val prefs = (context.dataStore.b as X.i).p().first() as b0.b_2
        // A missing transport mode reads as 0.
        return prefs.c(transportMode) as Int? ?: 0
    }

    /**
     * Packs each visibility setting into one bit mask, and a missing setting counts as 0. For
     * example, name ALL, GPS on and status ONLY_SERVER give 0x01 | 0x02 | 0x80 = 0x83.
     */
    suspend fun getVisibilityFlags(): Int {
        val prefs = (context.dataStore.b as X.i).p().first() as b0.b_2
        var flags = 0
        
        val visNameValue = prefs.c(visName) as Int? ?: 0
        // Assigns instead of or-ing, so the name bits start the mask.
        flags = when (NameVisibility.fromNameValue(visNameValue)) {
            NameVisibility.NONE -> 0
            NameVisibility.ONLY_SERVER -> 0x40
            NameVisibility.ALL -> 0x01
        }
        
        // Only a stored true sets the GPS bit. An absent or false value leaves it clear.
        if (prefs.c(visGps) == true) flags = flags or 0x02
        
        val visStatusValue = prefs.c(visStatus) as Int? ?: 0
        when (StatusVisibility.fromStatusValue(visStatusValue)) {
            StatusVisibility.ALL -> flags = flags or 0x04
            StatusVisibility.ONLY_SERVER -> flags = flags or 0x80
            StatusVisibility.NONE -> {}
        }

        val aVisValue = prefs.c(avatarVisibility) as Int? ?: 0
        when (AvatarVisibility.fromAvatarValue(aVisValue)) {
            AvatarVisibility.ALL -> flags = flags or 0x08
            AvatarVisibility.ONLY_SERVER -> flags = flags or 0x10
            AvatarVisibility.NONE -> {}
        }

        val anonValue = prefs.c(visAnonymous) as Int? ?: 0
        // An unknown stored value falls back to HIDDEN and adds no bit.
        when (AnonymousVisibility2.entries.find { it.value == anonValue } ?: AnonymousVisibility2.HIDDEN) {
            AnonymousVisibility2.VISIBLE -> flags = flags or 0x20
            AnonymousVisibility2.ANONYMOUS -> flags = flags or 0x100
            AnonymousVisibility2.HIDDEN -> {}
        }

        return flags
    }

    /**
     * Passing null removes the stored display name.
     */
    suspend fun setDisplayName(s: String?) {
        D2.d_2.c(context.dataStore, PrefSetter(this, s))
    }

    private val reservedNames = linkedSetOf(
        "One","one","ONE","Admin","admin","ADMIN","Root","root","ROOT",
        "Calvotra","calvotra","CALVOTRA","CalvotraAdmin","nodusadmin","NODUSADMIN",
        "CalvotraOne","nodusone","NODUSONE","CalvotraRoot","nodusroot","NODUSROOT",
        "SystemAdmin","systemadmin","SYSTEMADMIN"
    )

    /**
     * An empty result after r2.f_2.X never counts as reserved.
     */
    fun isReservedName(name: String): Boolean {
        val u = r2.f_2.X(name).toString()
        return u.isNotEmpty() && reservedNames.any { r2.n_2.G(it, u) }
    }
}
