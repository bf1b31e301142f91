/*
 * Drives the first-run screens. LanguageSelectActivity stores the chosen language in the
 * calvotra_locale preferences and starts TermsActivity, whose texts then follow that choice.
 * TermsActivity enables Accept only after the box is ticked, records acceptance and the terms
 * version in calvotra_terms, and then starts onboarding in a new, cleared task. Decline asks for
 * confirmation before exiting. The tests read the shared preferences directly to see what each
 * screen wrote.
 */
package hu.calvotra.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import hu.calvotra.R
import hu.calvotra.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LanguageAndTermsTest {
    /**
     * A getter, so each access returns the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Taps a language button and opens the screen the language screen started. */
    private fun chooseLanguage(buttonId: Int): TermsActivity {
        // The language screen closes itself after a choice, and the intent it starts is recorded
        // by Robolectric rather than delivered.
        val select = Robolectric.buildActivity(LanguageSelectActivity::class.java).setup().get()
        select.findViewById<Button>(buttonId).performClick()
        assertTrue(select.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(TermsActivity::class.java.name, next.component!!.className)
        // TermsActivity is built from the recorded intent, so it starts the way the language
        // screen launched it.
        return Robolectric.buildActivity(TermsActivity::class.java, next).setup().get()
    }

    @Test
    fun englishChoiceIsStoredAndTheTermsShowInEnglish() {
        val terms = chooseLanguage(R.id.btn_lang_en)
        assertEquals("en", prefs("calvotra_locale").getString("app_language", null))
        // Checking the button's text confirms the stored choice took effect on the next screen.
        assertEquals("Accept", terms.findViewById<Button>(R.id.btn_accept).text.toString())
        assertEquals("I have read and accept the terms", terms.findViewById<CheckBox>(R.id.check_agree).text.toString())
    }

    @Test
    fun hungarianChoiceIsStoredAndTheTermsShowInHungarian() {
        val terms = chooseLanguage(R.id.btn_lang_hu)
        assertEquals("hu", prefs("calvotra_locale").getString("app_language", null))
        assertEquals("Elfogadom", terms.findViewById<Button>(R.id.btn_accept).text.toString())
    }

    @Test
    fun acceptWorksOnlyAfterTheBoxIsTickedAndIsStored() {
        val terms = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        val accept = terms.findViewById<Button>(R.id.btn_accept)
        // Accept starts disabled, and ticking the checkbox enables it and hides the hint.
        assertFalse(accept.isEnabled)
        terms.findViewById<CheckBox>(R.id.check_agree).performClick()
        assertTrue(accept.isEnabled)
        assertEquals(android.view.View.GONE, terms.findViewById<TextView>(R.id.tv_hint).visibility)
        accept.performClick()
        assertTrue(prefs("calvotra_terms").getBoolean("terms_accepted", false))
        // The accepted terms version is stored as 1.
        assertEquals(1, prefs("calvotra_terms").getInt("terms_version", 0))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        // Exactly these two flags are set, so onboarding replaces the whole task and back cannot
        // return to the terms.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(terms.isFinishing)
    }

    @Test
    fun declineAsksFirstThenExits() {
        val terms = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        terms.findViewById<Button>(R.id.btn_decline).performClick()
        // Decline opens a dialog instead of leaving at once.
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You cannot use Calvotra without accepting the terms. Exit the app?",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // "Back" keeps the terms screen
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The main looper is idled so the dialog's click handling finishes before the activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(terms.isFinishing)
        terms.findViewById<Button>(R.id.btn_decline).performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(terms.isFinishing)
        // Exiting through decline writes no acceptance.
        assertFalse(prefs("calvotra_terms").getBoolean("terms_accepted", false))
    }
}
