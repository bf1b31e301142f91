/*
 * Applies SetDefaultSettingsCoroutine as one DataStore edit on the settings' store, then moves
 * onboarding to step 5 once the write completes.
 */
package app.onboarding

import androidx.datastore.preferences.core.edit
import app.profile.DataStoreHolder
import app.profile.SetDefaultSettingsCoroutine
import hu.calvotra.ui.onboarding.OnboardingActivity

internal suspend fun saveDefaultSettings(activity: OnboardingActivity) {
    DataStoreHolder.dataStore(activity.settings.context).edit(SetDefaultSettingsCoroutine(activity.settings))
    activity.showStep(5)
}
