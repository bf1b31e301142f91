/*
 * Robolectric tests of the profile settings repository over the process-wide DataStore. They cover
 * onboarding writes read back through a second repository instance, visibility levels packed into
 * the flag mask, and the reserved-name check.
 */
package app.profile

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryTest {
    private val context get() = RuntimeEnvironment.getApplication()

    // The DataStore is one per process (the delegate keeps the first instance), so each test
    // starts from an empty store.
    @Before
    fun clearStore() = runBlocking<Unit> {
        context.dataStore.edit { it.clear() }
    }

    @Test
    fun onboardingSettingsAreReadBackByTheMeshService() = runBlocking {
        val settings = ProfileRepository(context)
        // An empty store reports first launch as still pending.
        assertTrue(settings.firstLaunchFlow.first())

        // as the onboarding steps write them
        settings.setDisplayName("Anna")
        // The onboarding steps are transform objects passed straight to the store's edit, not
        // repository setters.
        val store = DataStoreHolder.dataStore(settings.context)
        store.edit(NameLevelUpdateTask(settings, NameLevelVisibility.PUBLIC))
        store.edit(SetGpsVisibilityCoroutine(settings, true))
        store.edit(SetStatusVisibilityCoroutine(settings, StatusVisibility.PUBLIC))
        store.edit(SetAnonymousVisibilityCoroutine(settings, AnonymousVisibility.HIDDEN))
        store.edit(SetDefaultSettingsCoroutine(settings))
        store.edit(SetFirstLaunchDoneCoroutine(settings))
        settings.setSystemId("ab12cd34")
        settings.updateTransportMode(2)

        // as MeshService, HelloSender and ChatPermissionHelper read them
        val service = ProfileRepository(context)
        // A second instance reads every value back, so the values live in the shared store rather
        // than in the writer's fields.
        assertFalse(service.firstLaunchFlow.first())
        assertEquals("Anna", service.displayNameFlow.first())
        assertEquals("Anna", service.getDisplayName())
        assertEquals("ab12cd34", service.getSystemId())
        assertEquals(2, service.transportModeFlow.first())
        assertFalse(service.isPowerSaving())
        // PUBLIC name, GPS on, PUBLIC status and HIDDEN anonymity give 0x01 | 0x02 | 0x04, which
        // is 7.
        assertEquals(0x01 or 0x02 or 0x04, service.getVisibilityFlags())

        // Null clears the name, and the other instance then reads null.
        settings.setDisplayName(null)
        assertNull(service.getDisplayName())
    }

    @Test
    fun visibilityLevelsPackIntoTheBitMask() = runBlocking {
        val settings = ProfileRepository(context)
        // With no stored level the mask is empty.
        assertEquals(0, settings.getVisibilityFlags())

        // the example in getVisibilityFlags: name ALL, GPS on, status ONLY_SERVER
        context.dataStore.edit {
            it[settings.visName] = NameVisibility.ALL.value
            it[settings.visGps] = true
            it[settings.visStatus] = StatusVisibility.ONLY_SERVER.value
        }
        assertEquals(0x83, settings.getVisibilityFlags())

        context.dataStore.edit {
            it[settings.visName] = NameVisibility.ONLY_SERVER.value
            it[settings.visGps] = false
            it[settings.visStatus] = StatusVisibility.NONE.value
            // The avatar level is written through a key built from its stored name.
            it[intPreferencesKey("avatar_visibility")] = AvatarVisibility.ONLY_SERVER.value
            it[settings.visAnonymous] = AnonymousVisibility.ANONYMOUS.value
        }
        // 0x40 | 0x10 | 0x100 is 0x150; the next step shows that 0x40 and 0x100 came from the name
        // and anonymous levels.
        assertEquals(0x40 or 0x10 or 0x100, settings.getVisibilityFlags())

        // unknown stored levels add no bit
        context.dataStore.edit {
            it[settings.visName] = 7
            it[settings.visAnonymous] = 7
        }
        // With name and anonymous set to the unknown level 7, only the 0x10 bit from the unchanged
        // levels is left.
        assertEquals(0x10, settings.getVisibilityFlags())
    }

    @Test
    fun reservedNamesIgnoreCaseAndSurroundingSpaces() {
        val settings = ProfileRepository(context)
        // The check trims and ignores case but matches only whole names, so a longer name or a
        // blank string is not reserved.
        assertTrue(settings.isReservedName("Admin"))
        assertTrue(settings.isReservedName("  aDmIn "))
        assertTrue(settings.isReservedName("calvotraroot"))
        assertFalse(settings.isReservedName("Anna"))
        assertFalse(settings.isReservedName("Admins"))
        assertFalse(settings.isReservedName("   "))
    }
}
