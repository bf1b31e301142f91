/*
 * Robolectric tests that walk OnboardingActivity through its six steps (welcome, permissions,
 * username, visibility, battery, done) and check what each step stores. Before every test the
 * DataStore is emptied and the keystore stub is installed, and only then is the activity built.
 * The click helper idles the main looper after each press, so posted UI work runs before the next
 * assertion; steps that write to storage are additionally awaited with waitFor. The last test
 * follows the finish path into files, both preference stores, the message table and the started
 * service and activity intents.
 */
package hu.calvotra.ui.onboarding

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import app.profile.dataStore
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import hu.calvotra.waitFor
import hu.calvotra.closeMeshDatabase

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: OnboardingActivity

    @Before
    fun start() = runBlocking<Unit> {
        app.dataStore.edit { it.clear() }
        // Installed before the activity is built, so the activity uses the stub from its first
        // step.
        stubs.AndroidKeyStoreStub.install()
        activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
    }

    @After
    fun closeDatabase() {
        closeMeshDatabase()
    }

    private fun click(id: Int) {
        activity.findViewById<Button>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * A snapshot of the DataStore keyed by preference name; values keep their stored types, so
     * tests can tell Int 2 from Boolean false.
     */
    private fun stored() = runBlocking { app.dataStore.data.first().asMap().mapKeys { it.key.name } }

    private fun toUsernameStep() {
        click(R.id.buttonWelcomeNext)
        // The permissions are granted in the shadow app before the grant button is pressed, so the
        // step reports that all of them are granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS)
        click(R.id.buttonPermissionsGrant)
        assertEquals("All permissions granted", text(R.id.textPermissions))
        click(R.id.buttonPermissionsNext)
        assertEquals("3 / 6", text(R.id.textStep))
    }

    @Test
    fun permissionResultIsShownAndDeniedOnesSaySo() {
        click(R.id.buttonWelcomeNext)
        assertTrue(shown(R.id.stepPermissions))
        // Next stays disabled until a permission result has arrived.
        assertFalse(activity.findViewById<Button>(R.id.buttonPermissionsNext).isEnabled)
        click(R.id.buttonPermissionsGrant)
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric does not answer permission requests, so the result is delivered by hand with
        // -1 (PERMISSION_DENIED) for every entry; Next becomes enabled even when permissions are
        // denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { -1 })
        assertEquals("Some permissions were denied: the mesh may not work fully", text(R.id.textPermissions))
        assertTrue(activity.findViewById<Button>(R.id.buttonPermissionsNext).isEnabled)
    }

    @Test
    fun reservedNamesAndSingleLettersAreRefused() {
        toUsernameStep()
        val edit = activity.findViewById<EditText>(R.id.editUsername)
        edit.setText("Admin")
        click(R.id.buttonUsernameNext)
        // "Admin" is refused as reserved; the settings test shows that lowercase "admin" is
        // refused as well.
        assertEquals("This name is reserved", ShadowToast.getTextOfLatestToast())
        edit.setText("A")
        click(R.id.buttonUsernameNext)
        assertEquals("The name must be at least 2 characters long", ShadowToast.getTextOfLatestToast())
        // After a refused name the activity stays on the username step.
        assertTrue(shown(R.id.stepUsername))
        edit.setText("  Anna ")
        click(R.id.buttonUsernameNext)
        waitFor { shown(R.id.stepVisibility) }
        // The surrounding spaces are trimmed before the name is stored.
        assertEquals("Anna", stored()["display_name"])
    }

    @Test
    fun visibilityChoicesAreStored() {
        toUsernameStep()
        activity.findViewById<EditText>(R.id.editUsername).setText("Anna")
        click(R.id.buttonUsernameNext)
        waitFor { shown(R.id.stepVisibility) }
        activity.findViewById<CheckBox>(R.id.checkVisName).isChecked = true
        activity.findViewById<CheckBox>(R.id.checkVisAnonymous).isChecked = true
        click(R.id.buttonVisibilityNext)
        waitFor { shown(R.id.stepBattery) }
        val prefs = stored()
        // Only the name and anonymous boxes are ticked; they are stored as 2, the untouched GPS
        // choice as false and status as 0.
        assertEquals(2, prefs["vis_name"])
        assertEquals(false, prefs["vis_gps"])
        assertEquals(0, prefs["vis_status"])
        assertEquals(2, prefs["vis_anonymous"])
    }

    @Test
    fun finishWritesTheAvatarSendsTheReportAndRecordsOnboarding() {
        toUsernameStep()
        activity.findViewById<EditText>(R.id.editUsername).setText("Anna")
        click(R.id.buttonUsernameNext)
        waitFor { shown(R.id.stepVisibility) }
        click(R.id.buttonVisibilityNext)
        waitFor { shown(R.id.stepBattery) }
        // Next stays disabled until the battery step gets an answer; Skip is one such answer.
        assertFalse(activity.findViewById<Button>(R.id.buttonBatteryNext).isEnabled)
        click(R.id.buttonBatterySkip)
        assertEquals("Skipped: the mesh may stop in the background", text(R.id.textBatteryStatus))
        click(R.id.buttonBatteryNext)
        waitFor { shown(R.id.stepDone) }
        assertEquals("6 / 6", text(R.id.textStep))

        click(R.id.buttonDoneStart)
        waitFor { activity.isFinishing }
        val avatar = File(app.filesDir, "avatar.jpg")
        assertTrue(avatar.length() > 0)
        assertEquals(false, stored()["first_launch"])
        // Completion is recorded twice: first_launch in the DataStore and onboarding_completed in
        // the calvotra_onboarding shared preferences.
        assertTrue(app.getSharedPreferences("calvotra_onboarding", Context.MODE_PRIVATE).getBoolean("onboarding_completed", false))

        // Started services and started activities are queued separately, so reading the service
        // first does not skip the MainActivity start.
        val service = shadowOf(app).nextStartedService
        assertEquals("hu.calvotra.service.MeshService", service.component!!.className)
        assertEquals("hu.calvotra.SEND_INSTALL_REPORT", service.action)
        assertEquals("1.0", service.getStringExtra("install_version"))
        assertEquals("hu.calvotra.ui.MainActivity", shadowOf(app).nextStartedActivity.component!!.className)
        val sent = runBlocking { MeshDatabase.getInstance(app).messageDao().getByChatId("INSTALL_REPORT_OUTGOING") }
        // The install report is also stored as an outgoing message under the chat id
        // INSTALL_REPORT_OUTGOING, with the exact text "v1.0, ".
        assertEquals("v1.0, ", sent.single().text)
        // the own system id is the key's fingerprint that the mesh sends with
        assertEquals(crypto.SecureChannel(app).fingerprint(), stored()["system_id"])
        assertEquals(stored()["system_id"], sent.single().senderId)
    }
}
