package app.work

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Az alkalmazás nyelve: `calvotra_locale`.`app_language` ("hu", "en" vagy "system").
 * "system" vagy hiányzó érték esetén a rendszer nyelve marad.
 */
object LocaleUtils {

    private fun localeOf(language: String?): Locale? = when (language) {
        "hu", "en" -> Locale(language)
        else -> null
    }

    private fun storedLanguage(context: Context): String? =
        context.getSharedPreferences("calvotra_locale", Context.MODE_PRIVATE).getString("app_language", null)

    fun setAppLanguage(context: Context, language: String) {
        context.getSharedPreferences("calvotra_locale", Context.MODE_PRIVATE).edit()
            .putString("app_language", language).apply()
    }

    /** A mentett nyelvű Context; "system" esetén maga a base. */
    fun wrapWithLocale(base: Context): Context {
        val locale = localeOf(storedLanguage(base)) ?: return base
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }

    /** Az activity erőforrásaira alkalmazza a megadott (null: a mentett) nyelvet. */
    @Suppress("DEPRECATION")
    fun applyLocale(activity: Activity, language: String?) {
        val locale = localeOf(language ?: storedLanguage(activity)) ?: return
        val config = Configuration(activity.resources.configuration)
        config.setLocale(locale)
        activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
    }
}
