/*
 * Robolectric tests of the splash screen's routing. Each run builds a fresh splash activity, lets
 * seven seconds of fake main-looper time pass, and reads which activity it started next. Routing
 * depends on three SharedPreferences files checked in this order: calvotra_locale for the
 * language, calvotra_terms for accepted terms, and calvotra_onboarding for finished onboarding;
 * once all three are set, the main screen comes next. A separate test turns off both Wi-Fi
 * features and expects a dialog, an exit and no next screen.
 */
package hu.calvotra.ui.splash

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import hu.calvotra.ui.LanguageSelectActivity
import hu.calvotra.ui.TermsActivity
import hu.calvotra.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CalvotraSplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Runs the splash (Robolectric's device has Wi-Fi Aware and Direct) and returns the next screen's class. */
    private fun nextScreenAfterSplash(): String? {
        val splash = Robolectric.buildActivity(CalvotraSplashActivity::class.java).setup().get()
        // Only fake time passes, because the main looper is paused. Any navigation the splash
        // posts with a delay of up to seven seconds runs here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertTrue(splash.isFinishing)
        // Pops the intent from the application's started-activity queue, so a second call sees
        // only later starts. It returns null when nothing was started.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun firstStartGoesToLanguageSelect() {
        assertEquals(LanguageSelectActivity::class.java.name, nextScreenAfterSplash())
    }

    @Test
    fun languageChosenButTermsNotAcceptedGoesToTerms() {
        // Any stored app_language counts as a chosen language here, even "system".
        prefs("calvotra_locale").edit().putString("app_language", "system").commit()
        assertEquals(TermsActivity::class.java.name, nextScreenAfterSplash())
    }

    @Test
    fun acceptedTermsGoToOnboardingUntilItIsFinishedThenToMain() {
        prefs("calvotra_locale").edit().putString("app_language", "en").commit()
        prefs("calvotra_terms").edit().putBoolean("terms_accepted", true).putInt("terms_version", 1).commit()
        assertEquals(OnboardingActivity::class.java.name, nextScreenAfterSplash())
        // The second splash is a new activity, so it reads this flag afresh. The onboarding intent
        // was already popped by the first call.
        prefs("calvotra_onboarding").edit().putBoolean("onboarding_completed", true).commit()
        // MainActivity is named by string because its class is not imported.
        assertEquals("hu.calvotra.ui.MainActivity", nextScreenAfterSplash())
    }

    @Test
    fun withoutWifiAwareAndDirectTheHardwareDialogShowsAndExits() {
        shadowOf(app.packageManager).setSystemFeature("android.hardware.wifi.aware", false)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.wifi.direct", false)
        val splash = Robolectric.buildActivity(CalvotraSplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("neither Wi-Fi Aware nor Wi-Fi Direct"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the click's queued work, so the dialog's button can finish the activity.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        // Even after the same seven seconds, leaving through the dialog starts no screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
