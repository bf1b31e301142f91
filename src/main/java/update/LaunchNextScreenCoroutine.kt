/*
 * Opens onboarding on first launch and the main screen otherwise, using only the first value of
 * the first-launch flow. NEW_TASK with CLEAR_TASK clears the existing task, so back cannot return
 * to this screen.
 */
package update

import android.content.Intent
import app.profile.ProfileRepository
import hu.calvotra.ui.MainActivity
import hu.calvotra.ui.onboarding.OnboardingActivity
import hu.calvotra.update.UpdateActivity
import kotlinx.coroutines.flow.first

class LaunchNextScreenCoroutine(
    private val settings: ProfileRepository,
    private val activity: UpdateActivity
) {
    suspend fun run() {
        val firstLaunch = settings.firstLaunchFlow.first()
        val next = if (firstLaunch) OnboardingActivity::class.java else MainActivity::class.java
        val intent = Intent(activity, next).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
