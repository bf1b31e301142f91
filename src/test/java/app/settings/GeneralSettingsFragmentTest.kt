/*
 * Drives the general settings fragment inside a bare AppCompatActivity under Robolectric and
 * checks what each preference click stores, starts, stops or shows. The tests cover theme,
 * language, notification sound, mesh switch and transport mode, sharing, exit, APK sharing over
 * Bluetooth, and a password-protected backup round trip. Clicks go through preferences found by
 * key, and results come back through the shadow activity. Asynchronous effects are awaited by
 * waitFor polling. Each test starts from a cleared DataStore; night mode and the database are
 * reset afterwards.
 */
package app.settings

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import app.profile.ProfileRepository
import app.profile.dataStore
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.PeerEntity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import stubs.AndroidKeyStoreStub
import hu.calvotra.service.MeshService
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import hu.calvotra.waitFor
import hu.calvotra.closeMeshDatabase

@RunWith(RobolectricTestRunner::class)
class GeneralSettingsFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity
    private lateinit var settings: GeneralSettingsFragment

    /**
     * The store is cleared before the fragment is attached, so nothing from an earlier test is
     * read while it is created; commitNow and idle make the fragment ready before any click.
     */
    @Before
    fun openSettingsTab() = runBlocking<Unit> {
        app.dataStore.edit { it.clear() }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        settings = GeneralSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        idle()
    }

    @After
    fun tearDown() {
        // AppCompatDelegate's default night mode is process-wide, so without this the dark-theme
        // test would carry over into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        closeMeshDatabase()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A missing key fails at once with a NullPointerException from the !!.
     */
    private fun click(key: String) = settings.findPreference<Preference>(key)!!.performClick()
    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun darkThemeIsStoredAppliedAndShown() {
        val pref = settings.findPreference<SwitchPreference>("dark_theme")!!
        // One click turns the switch on from off, which the stored true and MODE_NIGHT_YES
        // confirm.
        pref.performClick()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("dark_theme", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("Dark theme is on", pref.summary.toString())
    }

    @Test
    fun languageChoiceIsStored() {
        click("language")
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Index 1 of the language list stores "hu" in its own preferences file, not in the default
        // one.
        dialog.listView.performItemClick(null, 1, 1L)
        assertEquals("hu", app.getSharedPreferences("calvotra_locale", Context.MODE_PRIVATE).getString("app_language", null))
        assertEquals("Restart the app to apply the language", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun notificationSoundFromTheRingtonePicker() {
        click("notif_sound")
        // The picker is started for a result, and receiveResult feeds the chosen sound back to the
        // fragment as the ringtone picker would.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        val sound = Uri.parse("content://media/internal/audio/media/7")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound))
        assertEquals(sound.toString(), PreferenceManager.getDefaultSharedPreferences(app).getString("notif_sound", null))
        assertTrue(settings.findPreference<Preference>("notif_sound")!!.summary!!.isNotEmpty())
    }

    @Test
    fun meshSwitchAndTransportModeAreStoredAndTheServiceRestarts() = runBlocking {
        // switched off, the mesh service stops; switched on, it starts
        click("mesh_enabled")
        // The first click turns mesh_enabled off; waitFor polls every 50 ms because the store
        // write finishes asynchronously.
        waitFor(step = Duration.ofMillis(50)) { runBlocking { app.dataStore.data.first()[booleanPreferencesKey("mesh_enabled")] } == false }
        // The stop and the restart show up as the next stopped and started service intents on the
        // application shadow.
        waitFor { shadowOf(app).nextStoppedService?.component?.className == MeshService::class.java.name }
        click("mesh_enabled")
        waitFor { shadowOf(app).nextStartedService?.component?.className == MeshService::class.java.name }

        val transport = settings.findPreference<ListPreference>("transport_mode")!!
        // callChangeListener runs the fragment's change listener directly with "2"; the listener
        // stores it as the integer 2 and restarts the service, stop before start.
        transport.callChangeListener("2")
        waitFor(step = Duration.ofMillis(50)) { ShadowToast.getTextOfLatestToast() == "Mesh restarted in the new mode" }
        assertEquals(2, app.dataStore.data.first()[intPreferencesKey("transport_mode")])
        assertEquals(MeshService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(MeshService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals("Auto (NAN + Direct)", transport.summary.toString())
    }

    @Test
    fun shareTextAndAppDetails() {
        click("share_app")
        // The share text is wrapped in a chooser, so the plain send intent is read from its
        // EXTRA_INTENT.
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://project.example"))

        click("app_settings")
        val details = started()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:hu.calvotra", details.dataString)
    }

    @Test
    fun exitStopsTheMeshAndClosesTheApp() {
        // Exit stops the mesh service, finishes the activity and kills the app's own process,
        // which ShadowProcess records instead of ending the test run.
        click("exit")
        assertEquals(MeshService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    @Test
    fun apkOverBluetoothAsksPermissionsAndBluetoothThenShares() {
        // The four clicks walk the checks in order: no Bluetooth gives a toast, missing
        // permissions give a request, a disabled adapter gives an enable request, and only an
        // enabled adapter with permissions shares the APK.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        click("share_apk_bluetooth")
        assertEquals("Bluetooth is not available", ShadowToast.getTextOfLatestToast())
        ShadowBluetoothAdapter.setIsBluetoothSupported(true)

        click("share_apk_bluetooth")
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.BLUETOOTH_CONNECT))

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = shadowOf(app.getSystemService(BluetoothManager::class.java).adapter)
        adapter.setEnabled(false)
        click("share_apk_bluetooth")
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, started().action)

        adapter.setEnabled(true)
        click("share_apk_bluetooth")
        // The share intent arrives asynchronously, so the test waits until an activity start is
        // queued before taking it.
        waitFor(step = Duration.ofMillis(50)) { shadowOf(app).peekNextStartedActivity() != null }
        val share = started()
        // The APK goes to the Bluetooth app directly, served through the app's file provider.
        assertEquals("com.android.bluetooth", share.`package`)
        assertEquals("application/vnd.android.package-archive", share.type)
        assertEquals("hu.calvotra.fileprovider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }

    private fun typePassword(password: String) {
        // The password field is the first child of the dialog's custom frame; the positive button
        // submits it, and idle lets the result run.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        (dialog.findViewById<ViewGroup>(android.R.id.custom).getChildAt(0) as EditText).setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * The chip dialog is accepted as shown, and then the password dialog follows.
     */
    private fun allChipsThenPassword(password: String) {
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        typePassword(password)
    }

    @Test
    fun backupExportThenImportIntoAClearedAppRestoresPeersAndName() = runBlocking {
        // Installs the keystore stub before any backup key is needed.
        AndroidKeyStoreStub.install()
        ProfileRepository(app).setDisplayName("Anna")
        MeshDatabase.getInstance(app).peerDao()
            .insert(PeerEntity("ND-BBBB", "Béla", byteArrayOf(1, 2), false, lastSeen = 1L, avatarHash = null))
        // the document the system picker hands back
        val file = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Acalvotra_backup.ndbk")
        val saved = ByteArrayOutputStream()
        // Output and input are registered on the same document URI, so the import reads back
        // exactly the bytes the export wrote.
        shadowOf(app.contentResolver).registerOutputStream(file, saved)
        shadowOf(app.contentResolver).registerInputStreamSupplier(file) { ByteArrayInputStream(saved.toByteArray()) }

        click("backup_export")
        allChipsThenPassword("titok")
        // After the password, the fragment asks the system to create the document, and the
        // returned URI is the registered one.
        val create = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.action)
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, Intent().setData(file))
        waitFor(step = Duration.ofMillis(50)) { ShadowToast.getTextOfLatestToast() == "Backup saved" }

        // The database singleton must exist at this point; closing it, deleting its file and
        // clearing the store make the import start from an empty app.
        checkNotNull(MeshDatabase.INSTANCE)
        closeMeshDatabase()
        app.deleteDatabase("calvotra_mesh.db")
        app.dataStore.edit { it.clear() }
        // A wrong password must first end in the error toast; the export password then restores
        // the one stored peer.
        for ((password, toast) in listOf("rossz" to "Hibás jelszó vagy sérült fájl", "titok" to "Restored: 1 peers")) {
            click("backup_import")
            val open = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.action)
            shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, Intent().setData(file))
            // idle lets the open-document result bring up the chip dialog before the helper looks
            // for it.
            idle()
            allChipsThenPassword(password)
            waitFor(step = Duration.ofMillis(50)) { ShadowToast.getTextOfLatestToast() == toast }
        }
        // The peer list and the display name both come back from the backup file alone.
        val peers = MeshDatabase.getInstance(app).peerDao().observeAll().first()
        assertEquals(listOf("ND-BBBB" to "Béla"), peers.map { it.systemId to it.displayName })
        assertEquals("Anna", ProfileRepository(app).getDisplayName())
    }
}
