/*
 * Routes the settings screen's preference changes, preference clicks and activity results to
 * actions chosen by the integer kind, so one instance serves one preference or one launcher. Mesh
 * and transport-mode changes are saved through ProfileRepository, and then MeshService is stopped
 * or started from the fragment's lifecycle scope. Backup export and restore pass state through the
 * fragment's pendingPassword and backupOptions fields: the click path stores them before a
 * document launcher runs, and the result path reads and clears them. Other kinds open system
 * screens, the ringtone picker, a language chooser or a feedback dialog, or begin sharing the APK
 * over Bluetooth once the permissions and the adapter allow it.
 */
package app.settings

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import app.profile.ProfileRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import crypto.BackupOptions
import hu.calvotra.R
import hu.calvotra.service.MeshService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Change, click and activity-result callbacks of GeneralSettingsFragment; [kind] selects the action.
class PreferenceActionHandler(
    val settings: GeneralSettingsFragment,
    val kind: Int,
) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, ActivityResultCallback<Any?> {

    /**
     * Kind 2 handles the mesh switch, and any other kind treats the preference as the
     * transport-mode list. Both branches return true, so the preference framework accepts and
     * keeps the new value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
        2 -> {
            // A non-Boolean newValue throws ClassCastException here, so this kind only works on a
            // two-state preference.
            val enabled = newValue as Boolean
            val repo = ProfileRepository(settings.requireContext())
            // The repository write finishes before the service is started or stopped, because both
            // steps run in order inside one coroutine. That coroutine ends if the fragment's
            // lifecycle scope is canceled first.
            settings.lifecycleScope.launch {
                repo.setMeshEnabled(enabled)
                // Kikapcsolva a Mesh Service leáll, bekapcsolva elindul
                val intent = Intent(settings.requireContext(), MeshService::class.java)
                if (enabled) settings.requireContext().startForegroundService(intent)
                else settings.requireContext().stopService(intent)
            }
            return true
        }
        else -> {
            // Transport mode list
            val modeStr = newValue as String

            // Nem szám érték → mód 0
            val mode = modeStr.toIntOrNull() ?: 0

            // The cast throws if this kind is attached to any preference that is not a
            // ListPreference.
            val listPref = preference as ListPreference
            settings.setTransportModeTitle(listPref, modeStr)

            val repo = ProfileRepository(settings.requireContext())
            settings.lifecycleScope.launch {
                // Stores the parsed mode: "2" stores 2, while a non-numeric string such as "auto"
                // stores 0, even though the title above was set from the raw string.
                repo.updateTransportMode(mode)

                // Mesh Service leállítása és újraindítása az új módban
                val stopIntent = Intent(settings.requireContext(), MeshService::class.java)
                // The service is stopped and then restarted so that it runs in the new mode. The
                // 500 ms pause between the two calls sits inside the coroutine, so it does not
                // block the UI thread.
                settings.requireContext().stopService(stopIntent)
                
                // 500 ms késleltetés az újraindítás előtt
                delay(500)

                val startIntent = Intent(settings.requireContext(), MeshService::class.java)
                settings.requireContext().startForegroundService(startIntent)

                // Hír a felhasználónak
                android.widget.Toast.makeText(
                    settings.requireContext(),
                    R.string.mode_restart_toast,
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
            return true
        }
        }
    }

    /**
     * Results arrive untyped, so each kind casts to what its launcher produces: a permission map
     * for 6, a document Uri for 7 and 8, and an ActivityResult for any other kind. A mismatched
     * registration throws ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
        6 -> {
            val results = result as Map<String, Boolean>
            // all returns true on an empty map, so a result that holds no permissions also counts
            // as granted and goes on to shareApp.
            val allGranted = results.values.all { it }
            if (allGranted) {
                settings.shareApp()
            } else {
                android.widget.Toast.makeText(settings.requireContext(), R.string.bt_not_available, android.widget.Toast.LENGTH_SHORT).show()
            }
            return
        }
        7 -> {
            // The password and options come from the export click path, kind 3, which stores them
            // before it launches the document creator. A null Uri means no file was chosen.
            val uri = result as Uri?
            val password = settings.pendingPassword
            if (uri != null && password != null) {
                // Without stored options, everything is included, which matches the three true
                // defaults of the selection dialog.
                val opts = settings.backupOptions ?: BackupOptions(true, true, true)
                settings.lifecycleScope.launch {
                    settings.backupExport(uri, password, opts)
                }
            }
            // Both fields are cleared on every result, a canceled picker included, so the password
            // is not kept for a later attempt.
            settings.pendingPassword = null
            settings.backupOptions = null
            return
        }
        8 -> {
            val uri = result as Uri?
            if (uri != null) {
                // The chosen Uri is kept on the fragment, but the restore below uses the captured
                // local uri.
                settings.selectedUri = uri
                val ctx = settings.requireContext()
                // Minden adattípus külön választható
                val checkedItems = booleanArrayOf(true, true, true) // alapból mind kijelölve
                // The labels line up by index with checkedItems and with the BackupOptions
                // arguments: 0 chats only, 1 messages only, 2 both.
                val chipLabels = arrayOf<CharSequence>(
                    settings.getString(R.string.backup_chip_chats_only),
                    settings.getString(R.string.backup_chip_messages_only),
                    settings.getString(R.string.backup_chip_both)
                )
                // Chip kiválasztó dialog — mindig rákérdez, nincs skip shortcut
                AlertDialog.Builder(ctx)
                    .setTitle(R.string.restore_select_backup_source)
                    .setMultiChoiceItems(chipLabels, checkedItems) { _, which, isChecked ->
                        if (which == 2 && isChecked) {
                            // "Mindkettő" kiválasztva → a többi kikapcsol
                            checkedItems[0] = false; checkedItems[1] = false
                        } else if (isChecked) {
                            // Más választva → "Mindkettő" lekapcsol
                            checkedItems[2] = false
                        }
                    }
                    .setPositiveButton(R.string.restore_proceed) { dialog, _ ->
                        val anyChecked = checkedItems[0] || checkedItems[1] || checkedItems[2]
                        // The listener above keeps "both" exclusive. Checking index 2 clears 0 and
                        // 1, and checking 0 or 1 clears 2, so ticking chats and then both leaves
                        // only both set. With nothing checked, this returns before any options are
                        // stored or a password is asked for.
                        if (!anyChecked) {
                            Toast.makeText(ctx, R.string.backup_select_at_least_one, Toast.LENGTH_SHORT).show()
                            return@setPositiveButton
                        }
                        // The options are stored before the password prompt so that its positive
                        // button can read them back.
                        settings.backupOptions = BackupOptions(
                            checkedItems[0],
                            checkedItems[1],
                            checkedItems[2]
                        )

                        val input = android.widget.EditText(ctx)
                        input.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                        input.hint = settings.getString(R.string.backup_password_hint)
                        AlertDialog.Builder(ctx)
                            .setTitle(R.string.backup_password_prompt_title)
                            .setMessage(settings.getString(R.string.backup_password_hint))
                            .setView(input)
                            .setPositiveButton(R.string.restore_proceed) { _, _ ->
                                val pass = input.text.toString()
                                // An empty password is rejected with the wrong-password toast and
                                // nothing is restored.
                                if (pass.isEmpty()) {
                                    Toast.makeText(ctx, R.string.backup_wrong_password, Toast.LENGTH_SHORT).show()
                                    settings.pendingPassword = null
                                } else {
                                    settings.pendingPassword = pass
                                    // backupOptions was set just above, so the all-true fallback
                                    // applies only if the field was cleared while the prompt was
                                    // open, for example by a kind 7 result.
                                    val restoreOpts = settings.backupOptions ?: BackupOptions(true, true, true)
                                    settings.lifecycleScope.launch {
                                        settings.backupRestore(uri, pass, restoreOpts)
                                    }
                                }
                            }
                            .setNegativeButton(R.string.backup_cancel) { _, _ ->
                                settings.pendingPassword = null
                            }.show()
                        // The selection dialog is dismissed only after the password dialog has
                        // been shown, so the prompt takes its place.
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.backup_cancel, null)
                    .show()
            }
            return
        }
        else -> {
            // Ringtone picker result
            val res = result as ActivityResult
            // Only RESULT_OK writes, so a canceled picker leaves the stored sound unchanged.
            if (res.resultCode == Activity.RESULT_OK) {
                val intent = res.data
                val uri = intent?.let {
                    // API 33 added the typed getParcelableExtra overload, and older releases use
                    // the deprecated untyped call.
                    if (Build.VERSION.SDK_INT >= 33) it.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri::class.java) else {
                        @Suppress("DEPRECATION")
                        (it.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI))
                    }
                }
                // A missing Uri is stored as an empty string rather than removing the key, and
                // kind 10 reads an empty value as no existing selection.
                val uriStr = uri?.toString() ?: ""
                val ctx = settings.requireContext()
                PreferenceManager.getDefaultSharedPreferences(ctx)
                    .edit().putString("notif_sound", uriStr).apply()
                // apply() updates the in-memory preferences at once, so the refreshed summary
                // reads the new value.
                settings.updateNotifSoundSummary()
            }
            return
        }
        }
    }

    /**
     * Every branch ends in returning true, which marks the click as handled; the
     * missing-permission path returns early with the same value.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val ctx = settings.requireContext()
        when (kind) {
        0 -> {
            // Share App
            val shareText = settings.getString(R.string.share_app_text, "https://project.example")
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "CALVOTRA")
                putExtra(Intent.EXTRA_TEXT, shareText)
            }
            val shareIntent = Intent.createChooser(sendIntent, settings.getString(R.string.pref_share_app))
            settings.startActivity(shareIntent)
        }
        1 -> {
            // App settings
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // A package: Uri carrying this app's own package name opens the app's system
                // details screen.
                data = Uri.fromParts("package", ctx.packageName, null)
            }
            settings.startActivity(intent)
        }
        3 -> {
            // Backup Export
            val checkedItems = booleanArrayOf(true, true, true)
            // Uses the same three-item selection as the restore dialog in onActivityResult kind 8,
            // with the same exclusive handling of index 2.
            val chipLabels = arrayOf<CharSequence>(
                settings.getString(R.string.backup_chip_chats_only),
                settings.getString(R.string.backup_chip_messages_only),
                settings.getString(R.string.backup_chip_both)
            )
            // Chip kiválasztó dialog — mindig rákérdez, nincs skip shortcut
            AlertDialog.Builder(ctx)
                .setTitle(R.string.backup_select_what_to_save)
                .setMultiChoiceItems(chipLabels, checkedItems) { _, which, isChecked ->
                    if (which == 2 && isChecked) {
                        checkedItems[0] = false; checkedItems[1] = false
                    } else if (isChecked) {
                        checkedItems[2] = false
                    }
                }
                .setPositiveButton(R.string.backup_proceed) { dialog, _ ->
                    val anyChecked = checkedItems[0] || checkedItems[1] || checkedItems[2]
                    // Returns before storing options when nothing is checked, so the password
                    // prompt never opens.
                    if (!anyChecked) {
                        Toast.makeText(ctx, R.string.backup_select_at_least_one, Toast.LENGTH_SHORT).show()
                        return@setPositiveButton
                    }
                    settings.backupOptions = BackupOptions(
                        checkedItems[0],
                        checkedItems[1],
                        checkedItems[2]
                    )
                    
                    // Password prompt dialog
                    val input = android.widget.EditText(ctx)
                    input.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                    input.hint = settings.getString(R.string.backup_password_hint)
                    AlertDialog.Builder(ctx)
                        .setTitle(R.string.backup_password_prompt_title)
                        .setMessage(settings.getString(R.string.backup_password_hint))
                        .setView(input)
                        .setPositiveButton(R.string.backup_encrypt) { _, _ ->
                            val pass = input.text.toString()
                            // An empty password clears pendingPassword, and the document creator
                            // is not launched.
                            if (pass.isEmpty()) {
                                Toast.makeText(ctx, R.string.backup_wrong_password, Toast.LENGTH_SHORT).show()
                                settings.pendingPassword = null
                            } else {
                                // The password is stored before the launch because the result
                                // arrives later in a separate callback, where kind 7 reads it
                                // together with backupOptions.
                                settings.pendingPassword = pass
                                // The suggested file name is fixed, and the user can change it in
                                // the system document creator.
                                settings.createDocumentLauncher.launch(
                                    "calvotra_backup.ndbk"
                                )
                            }
                        }
                        .setNegativeButton(R.string.backup_cancel) { _, _ ->
                            settings.pendingPassword = null
                        }.show()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.backup_cancel, null)
                .show()
        }
        4 -> {
            // Backup Import
            val mimeTypes = arrayOf("application/octet-stream", "*/*")
            settings.openDocumentLauncher.launch(mimeTypes)
        }
        5 -> {
            // Exit: stop mesh service, close the activities and kill the process
            val stopIntent = Intent(settings.requireContext(), MeshService::class.java)
            // The stop request is sent and every activity in the task is finished before the
            // process is killed, since nothing after killProcess runs.
            settings.requireContext().stopService(stopIntent)
            settings.requireActivity().finishAffinity()
            android.os.Process.killProcess(android.os.Process.myPid())
        }
        10 -> {
            // Értesítési hang választó — RingtonePicker
            val existingUri = PreferenceManager.getDefaultSharedPreferences(ctx)
                .getString("notif_sound", "") ?: ""
            // The picker is preselected with the stored sound. An empty stored value passes null
            // as the existing Uri instead.
            val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
                putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
                putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
                putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                if (existingUri.isNotEmpty())
                    putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existingUri.toUri())
                else
                    putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, null as Parcelable?)
            }
            settings.ringtonePickerLauncher.launch(intent)
        }
        12 -> {
            // Nyelv választó dialog
            val prefs = ctx.getSharedPreferences("calvotra_locale", Context.MODE_PRIVATE)
            val currentLang = prefs.getString("app_language", "system") ?: "system"
            val langValues = arrayOf("system", "hu", "en")
            val langLabels = arrayOf<CharSequence>(
                settings.getString(R.string.settings_language_system),
                "\ud83c\udded\ud83c\uddfa Magyar",
                "\ud83c\uddec\ud83c\udde7 English"
            )
            // A stored value that is not in langValues falls back to index 0: "de" gives indexOf
            // -1 and selects the system entry.
            val checkedIdx = langValues.indexOf(currentLang).let { if (it >= 0) it else 0 }
            MaterialAlertDialogBuilder(ctx)
                .setTitle(R.string.settings_language_title)
                .setSingleChoiceItems(langLabels, checkedIdx) { dialog, which ->
                    val selected = langValues[which]
                    // Only the stored preference changes in this branch; nothing here applies the
                    // locale, and the toast asks for a restart.
                    prefs.edit().putString("app_language", selected).apply()
                    dialog.dismiss()
                    android.widget.Toast.makeText(ctx,
                        settings.getString(R.string.settings_language_restart_toast),
                        android.widget.Toast.LENGTH_LONG).show()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
        14 -> {
            // Visszajelzés: a beírt szöveg a mesh szolgáltatásnak (SEND_FEEDBACK); üres szöveg nem megy el
            val input = android.widget.EditText(ctx)
            AlertDialog.Builder(ctx)
                .setTitle(R.string.pref_feedback)
                .setView(input)
                .setPositiveButton(R.string.feedback_send) { _, _ ->
                    val text = input.text.toString().trim()
                    // The trimmed text goes to MeshService as a started-service command.
                    // Whitespace-only input is dropped without any message to the user.
                    if (text.isNotEmpty()) ctx.startService(Intent(ctx, MeshService::class.java)
                        .setAction("hu.calvotra.SEND_FEEDBACK").putExtra("feedback_text", text))
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
        else -> {
            // Share the APK over Bluetooth
            val btManager = ctx.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            // If there is no Bluetooth service or adapter, the branch ends with a toast.
            val adapter = btManager?.adapter
            if (adapter == null) {
                Toast.makeText(ctx, R.string.bt_not_available, Toast.LENGTH_LONG).show()
            } else {
                // Android 12+ needs the Bluetooth runtime permissions
                if (Build.VERSION.SDK_INT >= 31) {
                    // On API 31 and later, CONNECT and SCAN are both checked. Any missing ones are
                    // requested together and the branch stops there; the kind 6 result path calls
                    // shareApp only when every requested permission was granted.
                    val missingPerms = ArrayList<String>()
                    if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.BLUETOOTH_CONNECT)
                        != PackageManager.PERMISSION_GRANTED) {
                        missingPerms.add(Manifest.permission.BLUETOOTH_CONNECT)
                    }
                    if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.BLUETOOTH_SCAN)
                        != PackageManager.PERMISSION_GRANTED) {
                        missingPerms.add(Manifest.permission.BLUETOOTH_SCAN)
                    }
                    
                    if (missingPerms.isNotEmpty()) {
                        settings.bluetoothPermissionLauncher.launch(missingPerms.toTypedArray())
                        return true
                    }
                }
                
                // If Bluetooth is off, the system enable request is shown and sharing does not
                // start on this tap; the toast tells the user. A SecurityException from the
                // request is logged and reported instead.
                if (!adapter.isEnabled) {
                    try {
                        settings.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                        Toast.makeText(ctx, R.string.bt_enable_toast, Toast.LENGTH_LONG).show()
                    } catch (e: SecurityException) {
                        Log.e("Calvotra/Settings", "Bluetooth engedélyezés hiba: ${e.message}", e)
                        Toast.makeText(ctx, R.string.nearby_multi_file_unsupported, Toast.LENGTH_LONG).show()
                    }
                } else {
                    // With the adapter on and the permissions present, shareApp runs directly.
                    settings.shareApp()
                }
            }
        }
        }
        return true
    }

}
