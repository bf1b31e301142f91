/*
 * Drives the splash screen as Runnables posted on the main looper, each running one phase. Phase 0
 * staggers a scale-in of each logo letter, and the last letter's listener posts phase 1. Phase 1
 * slides in the slogan and posts phase 2, which fades in the beta label, and phase 3. Phase 3, or
 * any other number, picks the next screen from stored preferences and finishes the splash.
 */
package app.splash

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import hu.calvotra.ui.LanguageSelectActivity
import hu.calvotra.ui.MainActivity
import hu.calvotra.ui.TermsActivity
import hu.calvotra.ui.onboarding.OnboardingActivity
import hu.calvotra.ui.splash.CalvotraSplashActivity

class SplashSequence(private val activity: CalvotraSplashActivity, private val phase: Int) : Runnable {
    override fun run() {
        when (phase) {
            0 -> {
                for (i in activity.logoLetters.indices) {
                    val letter = activity.logoLetters[i]
                    // Letter i starts i * 150 ms after this phase runs, so the fourth letter (i =
                    // 3) starts at 450 ms; each letter grows from its centre over 400 ms.
                    Handler(Looper.getMainLooper()).postDelayed({
                        ScaleAnimation(
                            0f, 1f, 0f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                        ).apply {
                            interpolator = AccelerateDecelerateInterpolator()
                            duration = 400
                            setAnimationListener(LetterAnimationListener(letter, i, activity))
                        }.let { letter.startAnimation(it) }
                    }, i * 150L)
                }
            }
            1 -> {
                activity.textSlogan.visibility = View.VISIBLE
                // The slogan starts 40 px below its place and transparent, then rises and fades in
                // over 800 ms.
                activity.textSlogan.translationY = 40f
                activity.textSlogan.alpha = 0f
                activity.textSlogan.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(800)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()

                Handler(Looper.getMainLooper()).postDelayed(SplashSequence(activity, 2), 400)
                // Both delays count from this phase, so phase 2 runs at 400 ms and phase 3 at 4300
                // ms.
                Handler(Looper.getMainLooper()).postDelayed(SplashSequence(activity, 3), 3900 + 400)
            }
            2 -> {
                activity.textBeta.visibility = View.VISIBLE
                activity.textBeta.alpha = 0f
                activity.textBeta.animate().alpha(1f).setDuration(400).start()
            }
            else -> {
                // A missing language key routes to language selection; otherwise the user goes to
                // terms, then onboarding, then the main screen, each only once the earlier step is
                // done.
                val needsSetup = !activity.getSharedPreferences("calvotra_locale", Context.MODE_PRIVATE)
                    .contains("app_language")

                // The terms preferences are only read once a language has been chosen
                val target = if (needsSetup) {
                    LanguageSelectActivity::class.java
                } else {
                    val termsPrefs = activity.getSharedPreferences("calvotra_terms", Context.MODE_PRIVATE)
                    // Terms count as accepted only with the flag set and a stored version of at
                    // least 1, so a version of 0 routes to the terms screen again.
                    val termsAccepted = termsPrefs.getBoolean("terms_accepted", false) &&
                            termsPrefs.getInt("terms_version", 0) >= 1
                    if (!termsAccepted) TermsActivity::class.java
                    else if (activity.getSharedPreferences("calvotra_onboarding", Context.MODE_PRIVATE)
                            .getBoolean("onboarding_completed", false)) MainActivity::class.java
                    else OnboardingActivity::class.java
                }
                activity.startActivity(Intent(activity, target).apply {
                    // Clearing the task leaves the chosen screen alone in a new task, so back
                    // cannot reach the splash.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                activity.finish()
            }
        }
    }
}
