package app.onboarding

import androidx.datastore.preferences.core.edit
import app.profile.AnonymousVisibility2
import app.profile.DataStoreHolder
import app.profile.NameLevelUpdateTask
import app.profile.NameLevelVisibility
import app.profile.SetAnonymousVisibilityCoroutine
import app.profile.SetGpsVisibilityCoroutine
import app.profile.SetStatusVisibilityCoroutine
import app.profile.StatusVisibility
import hu.calvotra.ui.onboarding.OnboardingActivity

/**
 * Each setting is written in its own edit. If one fails, the earlier writes stay and step 4 is not
 * shown.
 */
internal suspend fun saveVisibility(activity: OnboardingActivity) {
    val nameVis = if (activity.checkVisibilityOne!!.isChecked) NameLevelVisibility.PUBLIC else NameLevelVisibility.HIDDEN
    DataStoreHolder.dataStore(activity.settings.context).edit(NameLevelUpdateTask(activity.settings, nameVis))

    // GPS takes the checkbox value directly; the other three map it to PUBLIC or HIDDEN.
    val gpsVis = activity.checkVisibilityTwo!!.isChecked
    DataStoreHolder.dataStore(activity.settings.context).edit(SetGpsVisibilityCoroutine(activity.settings, gpsVis))

    val statusVis = if (activity.checkVisibilityThree!!.isChecked) StatusVisibility.PUBLIC else StatusVisibility.HIDDEN
    DataStoreHolder.dataStore(activity.settings.context).edit(SetStatusVisibilityCoroutine(activity.settings, statusVis))

    val anonVis = if (activity.checkVisibilityFour!!.isChecked) AnonymousVisibility2.PUBLIC else AnonymousVisibility2.HIDDEN
    DataStoreHolder.dataStore(activity.settings.context).edit(SetAnonymousVisibilityCoroutine(activity.settings, anonVis))

    activity.showStep(4)
}
