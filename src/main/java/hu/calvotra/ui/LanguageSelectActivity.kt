/*
 * Lets the user pick one of three app languages and then moves on to the first screen still
 * needed. Each button gets a LanguageSelectListener built with this activity and an index from 0
 * to 2. applyLanguageAndNavigate saves the language through LocaleUtils and then reads two
 * preference files to choose the target: terms, then onboarding, then main. It opens that target
 * in a fresh task and finishes this activity.
 */
package hu.calvotra.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import hu.calvotra.R
import hu.calvotra.ui.onboarding.OnboardingActivity
import app.ui.LanguageSelectListener
import app.work.LocaleUtils

class LanguageSelectActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.wrapWithLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the layout below is inflated after the
        // locale call.
        LocaleUtils.applyLocale(this, null)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_select)

        findViewById<Button>(R.id.btn_lang_hu).setOnClickListener(LanguageSelectListener(this, 0))
        findViewById<Button>(R.id.btn_lang_en).setOnClickListener(LanguageSelectListener(this, 1))
        findViewById<Button>(R.id.btn_lang_de).setOnClickListener(LanguageSelectListener(this, 2))
    }

    fun applyLanguageAndNavigate(language: String) {
        LocaleUtils.setAppLanguage(this, language)

        val prefs = getSharedPreferences("calvotra_terms", MODE_PRIVATE)
        val termsAccepted = prefs.getBoolean("terms_accepted", false)
        val termsVersion = prefs.getInt("terms_version", 0)
        // With the default stored version 0, terms are shown again even when terms_accepted is
        // true, because 0 < 1.
        val currentTermsVersion = 1

        // Terms first, then onboarding until it has been completed
        val targetActivity = when {
            !termsAccepted || termsVersion < currentTermsVersion -> TermsActivity::class.java
            // The when branches are tested in order, so the onboarding file is read only once the
            // terms check has passed.
            getSharedPreferences("calvotra_onboarding", MODE_PRIVATE)
                .getBoolean("onboarding_completed", false) -> MainActivity::class.java
            else -> OnboardingActivity::class.java
        }

        val intent = Intent(this, targetActivity).apply {
            // Clearing the task leaves nothing behind the target, so back from it cannot return to
            // language selection.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }
}
