/*
 * Wires the general settings page. Each preference and each activity-result launcher is handed to
 * a PreferenceActionHandler or a SwitchOperationListener, and a number picks the action.
 * backupExport and backupRestore take a document Uri plus a password and options. They pass the
 * data through a temporary file in cacheDir on the IO dispatcher, then report the outcome in a
 * toast. The helpers keep the summaries of the transport mode and notification sound rows current.
 */
package app.settings

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import app.avatar.BackupManager
import app.profile.ProfileRepository
import crypto.BackupOptions
import hu.calvotra.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The settings tab's preference page: every preference is wired to a [PreferenceActionHandler] kind.
 */
@Suppress("UNCHECKED_CAST")
class GeneralSettingsFragment : PreferenceFragmentCompat() {

    // Export: options and password wait here for the created document; import: the chosen file.
    var pendingPassword: String? = null
    var backupOptions: BackupOptions? = null
    var selectedUri: Uri? = null

    /**
     * registerForActivityResult must be called before the fragment is started; creating the
     * launchers as property initialisers does this during construction.
     */
    val createDocumentLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.CreateDocument(), PreferenceActionHandler(this, 7) as ActivityResultCallback<Uri?>
    )
    val openDocumentLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.OpenDocument(), PreferenceActionHandler(this, 8) as ActivityResultCallback<Uri?>
    )
    val bluetoothPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PreferenceActionHandler(this, 6) as ActivityResultCallback<Map<String, Boolean>>
    )
    val ringtonePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PreferenceActionHandler(this, 10) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        val darkTheme = findPreference<SwitchPreference>("dark_theme")!!
        darkTheme.onPreferenceChangeListener = SwitchOperationListener(this, darkTheme)

        findPreference<Preference>("language")!!.onPreferenceClickListener = PreferenceActionHandler(this, 12)
        // Kind 10 serves both the sound row's click and the ringtone picker's result.
        findPreference<Preference>("notif_sound")!!.onPreferenceClickListener = PreferenceActionHandler(this, 10)
        // The summary shows the sound stored at page creation; updateNotifSoundSummary must run
        // again to show a newly chosen one.
        updateNotifSoundSummary()

        findPreference<Preference>("mesh_enabled")!!.onPreferenceChangeListener = PreferenceActionHandler(this, 2)
        val transport = findPreference<ListPreference>("transport_mode")!!
        transport.onPreferenceChangeListener = PreferenceActionHandler(this, 11)
        // With no stored transport mode the title is worked out for "0".
        setTransportModeTitle(transport, transport.value ?: "0")

        findPreference<Preference>("share_app")!!.onPreferenceClickListener = PreferenceActionHandler(this, 0)
        findPreference<Preference>("app_settings")!!.onPreferenceClickListener = PreferenceActionHandler(this, 1)
        findPreference<Preference>("backup_export")!!.onPreferenceClickListener = PreferenceActionHandler(this, 3)
        findPreference<Preference>("backup_import")!!.onPreferenceClickListener = PreferenceActionHandler(this, 4)
        findPreference<Preference>("exit")!!.onPreferenceClickListener = PreferenceActionHandler(this, 5)
        findPreference<Preference>("share_apk_bluetooth")!!.onPreferenceClickListener = PreferenceActionHandler(this, 13)
        findPreference<Preference>("feedback")!!.onPreferenceClickListener = PreferenceActionHandler(this, 14)
    }

    fun setTransportModeTitle(pref: ListPreference, value: String) {
        val index = pref.findIndexOfValue(value)
        // findIndexOfValue gives -1 for a value not among the entry values, and the raw value is
        // shown then; with values ["0","1"], "1" shows the second entry's label.
        pref.summary = if (index >= 0) pref.entries[index] else value
    }

    fun updateNotifSoundSummary() {
        val ctx = requireContext()
        val uriStr = PreferenceManager.getDefaultSharedPreferences(ctx).getString("notif_sound", "") ?: ""
        // An empty stored string, and a missing key, both mean silent.
        findPreference<Preference>("notif_sound")!!.summary = if (uriStr.isEmpty()) {
            getString(R.string.notif_sound_silent)
        } else {
            // getRingtone may give null for a URI it cannot open, and then the raw URI string is
            // shown.
            RingtoneManager.getRingtone(ctx, uriStr.toUri())?.getTitle(ctx) ?: uriStr
        }
    }

    fun shareApp() {
        val ctx = requireContext()
        lifecycleScope.launch {
            // Runs in lifecycleScope, so destroying the fragment cancels a share that has not
            // finished.
            sharePackage(buildApkShareUri(this@GeneralSettingsFragment, ctx), this@GeneralSettingsFragment, ctx)
        }
    }

    suspend fun backupExport(uri: Uri, password: String, options: BackupOptions) {
        val ctx = requireContext()
        // A fixed file name in cacheDir, so each export writes over the previous temporary file.
        val temp = File(ctx.cacheDir, "backup_export.tmp")
        // && writes the document only after exportBackup reports success; saved is true only if
        // openOutputStream gave a stream and the copy completed.
        val saved = withContext(Dispatchers.IO) {
            BackupManager(ctx, ProfileRepository(ctx)).exportBackup(password, temp, options) &&
                ctx.contentResolver.openOutputStream(uri)?.use { out -> temp.inputStream().use { it.copyTo(out) } } != null
        }
        // The temporary file is removed whether the export succeeded or not.
        temp.delete()
        Toast.makeText(ctx, if (saved) R.string.backup_saved else R.string.backup_failed, Toast.LENGTH_LONG).show()
    }

    suspend fun backupRestore(uri: Uri, password: String, options: BackupOptions) {
        val ctx = requireContext()
        val temp = File(ctx.cacheDir, "backup_import.tmp")
        // Both the copy from the chosen document into the cache file and importBackup, which reads
        // that file, run on the IO dispatcher.
        val result = withContext(Dispatchers.IO) {
            ctx.contentResolver.openInputStream(uri)?.use { input -> temp.outputStream().use { input.copyTo(it) } }
            BackupManager(ctx, ProfileRepository(ctx)).importBackup(password, temp, options)
        }
        temp.delete()
        // The stored password and options are cleared after every restore attempt, successful or
        // not.
        pendingPassword = null
        backupOptions = null
        // Success formats restoredCount into restore_done; on failure the importer's own message
        // is preferred, with backup_failed when it gives none.
        val message = if (result.success) getString(R.string.restore_done, result.restoredCount)
            else result.errorMessage ?: getString(R.string.backup_failed)
        Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()
    }
}
