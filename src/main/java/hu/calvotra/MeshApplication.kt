package hu.calvotra

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import app.work.LocaleUtils

/**
 * Az alkalmazás belépési pontja: alkalmazza a mentett témát, és létrehozza az értesítési csatornákat:
 *
 * mesh_service    — IMPORTANCE_LOW (nincs hang)
 * messages        — IMPORTANCE_DEFAULT (hang)
 */
class MeshApplication : Application() {

    /**
     * A base Context-et a `wrapWithLocale()` által becsomagolva adja tovább.
     */
    override fun attachBaseContext(base: Context) {
        // Wrapping here, before onCreate, means every resource lookup in this class, including the
        // channel names and descriptions below, goes through the wrapped context.
        super.attachBaseContext(LocaleUtils.wrapWithLocale(base))
    }

    /**
     * A `dark_theme` beállítás alapján még a `super.onCreate()` előtt beállítja az éjszakai módot,
     * majd létrehozza az értesítési csatornákat.
     */
    override fun onCreate() {
        val prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
        // A missing dark_theme value reads as false, so a fresh install starts in light mode.
        val isDark = prefs.getBoolean("dark_theme", false)
        AppCompatDelegate.setDefaultNightMode(if (isDark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate()
        val nm = getSystemService(NotificationManager::class.java)
        // On Android, recreating a channel with an existing ID keeps the user's importance setting
        // and only updates name and description, so calling this on every start is harmless.
        nm.createNotificationChannel(
            NotificationChannel("mesh_service", getString(R.string.notification_channel_service_name), NotificationManager.IMPORTANCE_LOW)
                .apply { description = getString(R.string.notification_channel_service_desc); setShowBadge(false) }
        )
        nm.createNotificationChannel(
            NotificationChannel("messages", getString(R.string.notification_channel_messages_name), NotificationManager.IMPORTANCE_DEFAULT)
                .apply { description = getString(R.string.notification_channel_messages_desc) }
        )
    }
}
