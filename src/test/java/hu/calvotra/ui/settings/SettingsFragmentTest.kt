/*
 * Robolectric tests for SettingsFragment: its three tabs and their child preference pages, the
 * version line, fresh mode, manual peer verification, feedback and the profile name and avatar.
 * The Before hook empties the DataStore and hosts the fragment in a plain AppCompatActivity; the
 * After hook resets the night mode and closes the database. page<T>() idles the main looper and
 * returns the single attached child fragment of type T, so it works only once the matching tab has
 * been selected; the general page is reached without selecting a tab. Dialogs are found through
 * ShadowDialog and their inputs through fixed child positions in the custom view.
 */
package hu.calvotra.ui.settings

import android.os.Looper
import android.provider.Settings
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.edit
import androidx.preference.Preference
import app.profile.ProfileRepository
import app.profile.dataStore
import app.settings.AvatarSettingsFragment
import app.settings.GeneralSettingsFragment
import app.settings.VerificationFragment
import com.google.android.material.tabs.TabLayout
import hu.calvotra.R
import hu.calvotra.service.MeshService
import hu.calvotra.update.UpdateActivity
import hu.calvotra.ui.verification.VerificationActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import hu.calvotra.waitFor
import hu.calvotra.closeMeshDatabase

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity
    private lateinit var settings: SettingsFragment

    @Before
    fun openSettingsTab() = runBlocking<Unit> {
        app.dataStore.edit { it.clear() }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        settings = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        idle()
    }

    @After
    fun tearDown() {
        // AppCompatDelegate keeps the default night mode in a static field, so it is set back to
        // follow-system after each test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        closeMeshDatabase()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * reified lets filterIsInstance check T at runtime; single() fails if there is no page of that
     * type or more than one.
     */
    private inline fun <reified T> page(): T {
        idle()
        return settings.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun prefs() = page<GeneralSettingsFragment>()
    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun threeTabsWithTitlesIconsAndTheVersionLine() {
        val tabs = settings.requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Settings", "Mesh", "System"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue((0 until 3).all { tabs.getTabAt(it)!!.icon != null })
        // The version line is fixed text: "CALVOTRA v1.0 (1)".
        assertEquals("CALVOTRA v1.0 (1)", settings.requireView().findViewById<TextView>(R.id.tvAppVersion).text.toString())
        assertNotNull(prefs().findPreference<Preference>("backup_export"))
    }

    @Test
    fun versionLineLooksForAnUpdateAndFreshModeRestartsTheMesh() {
        settings.requireView().findViewById<TextView>(R.id.tvAppVersion).performClick()
        assertEquals(UpdateActivity::class.java.name, started().component!!.className)

        settings.requireView().findViewById<TextView>(R.id.btnFreshMode).performClick()
        // Advances the clock by 500 ms so that work the fresh-mode button posted with a delay
        // runs; the mesh service is expected to be stopped and then started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(MeshService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(MeshService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun verificationPageOpensTheScreenForATypedId() {
        // Tab 1 holds the verification page.
        settings.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        page<VerificationFragment>().findPreference<Preference>("verify")!!.performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 1, 1L)
        val entry = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val custom = entry.findViewById<ViewGroup>(android.R.id.custom)
        ((custom.getChildAt(0) as ViewGroup).getChildAt(0) as EditText).setText(" ND-BBBB ")
        entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val open = started()
        assertEquals(VerificationActivity::class.java.name, open.component!!.className)
        assertEquals("initiator", open.getStringExtra("mode"))
        assertEquals("ND-BBBB", open.getStringExtra("peer_id"))
    }

    @Test
    fun feedbackTypedInSettingsGoesToTheServiceAndAnEmptyOneDoesNot() {
        // Each call opens the feedback dialog, types the text, confirms, and idles so any service
        // start is recorded.
        fun send(text: String) {
            prefs().findPreference<Preference>("feedback")!!.performClick()
            val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
            (dialog.findViewById<ViewGroup>(android.R.id.custom).getChildAt(0) as EditText).setText(text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        send("  ")
        // Whitespace-only feedback starts no service.
        assertNull(shadowOf(app).nextStartedService)
        send(" Jó app ")
        val service = shadowOf(app).nextStartedService
        assertEquals("hu.calvotra.SEND_FEEDBACK", service.action)
        // The feedback text reaches the service trimmed.
        assertEquals("Jó app", service.getStringExtra("feedback_text"))
    }

    @Test
    fun profilePageShowsTheAvatarAndAClickReloadsIt() = runBlocking {
        ProfileRepository(app).setDisplayName("Anna")
        // Tab 2 holds the avatar page.
        settings.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        val page = page<AvatarSettingsFragment>()
        val profile = page.findPreference<AvatarEditTextPreference>("display_name")!!
        waitFor(step = Duration.ofMillis(50)) { profile.avatarBitmap != null }
        // The summary is the display name followed by a newline.
        assertEquals("Anna\n", profile.summary.toString())

        // Clearing the bitmap by hand lets the test prove that clicking the avatar image loads it
        // again.
        profile.avatarBitmap = null
        waitFor(step = Duration.ofMillis(50)) { page.listView.findViewById<ImageView>(R.id.avatarImage) != null }
        page.listView.findViewById<ImageView>(R.id.avatarImage).performClick()
        waitFor(step = Duration.ofMillis(50)) { profile.avatarBitmap != null }
    }

    @Test
    fun nameChangeRefusesWhatOnboardingRefuses() = runBlocking {
        ProfileRepository(app).setDisplayName("Anna")
        settings.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        val profile = page<AvatarSettingsFragment>().findPreference<AvatarEditTextPreference>("display_name")!!
        fun rename(name: String): String? {
            // Reset so that a toast from an earlier rename is not read as this one's; null then
            // means the new name was accepted.
            ShadowToast.reset()
            profile.performClick()
            idle()
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            dialog.findViewById<EditText>(android.R.id.edit)!!.setText(name)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            return ShadowToast.getTextOfLatestToast()
        }
        // "One" and "admin" are refused as reserved and "Z" as too short, matching the rules
        // checked during onboarding.
        assertEquals("This name is reserved", rename("One"))
        assertEquals("This name is reserved", rename("admin"))
        assertEquals("The name must be at least 2 characters long", rename("Z"))
        // The refused renames leave the stored name unchanged.
        assertEquals("Anna", ProfileRepository(app).getDisplayName())
        assertEquals(null, rename("Kata B."))
        // After an accepted rename the summary and the stored name update asynchronously, so the
        // summary is awaited first.
        waitFor(step = Duration.ofMillis(50)) { profile.summary.toString().startsWith("Kata B.\n") }
        assertEquals("Kata B.", ProfileRepository(app).getDisplayName())
    }
}
