/*
 * Listens to one logo letter's scale animation and leaves the letter fully visible at normal scale
 * when it ends; the last letter's end posts splash phase 1 after 200 ms.
 */
package app.splash

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.widget.TextView
import hu.calvotra.ui.splash.CalvotraSplashActivity

class LetterAnimationListener(
    private val view: TextView,
    private val index: Int,
    private val activity: CalvotraSplashActivity
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        view.alpha = 1f
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.scaleX = 1f
        view.scaleY = 1f
        view.alpha = 1f
        view.clearAnimation()
        // Letters start 150 ms apart with equal durations, so the last index ends last.
        if (index == activity.logoLetters.size - 1) {
            Handler(Looper.getMainLooper()).postDelayed(SplashSequence(activity, 1), 200)
        }
    }
    override fun onAnimationRepeat(animation: Animation?) {}
}
