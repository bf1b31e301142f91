/*
 * Saves the username as the display name, with an empty one stored as null, then shows onboarding
 * step 3.
 */
package app.onboarding

import hu.calvotra.ui.onboarding.OnboardingActivity

internal suspend fun saveUsername(activity: OnboardingActivity, username: String) {
    activity.settings.setDisplayName(
        if (username.isNotEmpty()) username else null
    )
    activity.showStep(3)
}
