/*
 * Reads the four visibility checkboxes of the onboarding screen and writes each choice as its own
 * DataStore edit, in the order name, GPS, status, anonymous, then shows step 4. The edits are
 * separate transactions, so if one throws, earlier choices stay saved, later ones are not written
 * and the step does not advance.
 */
package app.onboarding

import androidx.datastore.preferences.core.edit
import app.profile.AnonymousVisibility
import app.profile.DataStoreHolder
import app.profile.NameLevelUpdateTask
import app.profile.NameLevelVisibility
import app.profile.SetAnonymousVisibilityCoroutine
import app.profile.SetGpsVisibilityCoroutine
import app.profile.SetStatusVisibilityCoroutine
import app.profile.StatusVisibility
import hu.calvotra.ui.onboarding.OnboardingActivity

internal suspend fun saveVisibility(activity: OnboardingActivity) {
    val nameVis = if (activity.checkVisName!!.isChecked) NameLevelVisibility.PUBLIC else NameLevelVisibility.HIDDEN
    DataStoreHolder.dataStore(activity.settings.context).edit(NameLevelUpdateTask(activity.settings, nameVis))

    // GPS is passed as a plain Boolean, while the other three map checked to PUBLIC and unchecked
    // to HIDDEN.
    val gpsVis = activity.checkVisGps!!.isChecked
    DataStoreHolder.dataStore(activity.settings.context).edit(SetGpsVisibilityCoroutine(activity.settings, gpsVis))

    val statusVis = if (activity.checkVisStatus!!.isChecked) StatusVisibility.PUBLIC else StatusVisibility.HIDDEN
    DataStoreHolder.dataStore(activity.settings.context).edit(SetStatusVisibilityCoroutine(activity.settings, statusVis))

    val anonVis = if (activity.checkVisAnonymous!!.isChecked) AnonymousVisibility.PUBLIC else AnonymousVisibility.HIDDEN
    DataStoreHolder.dataStore(activity.settings.context).edit(SetAnonymousVisibilityCoroutine(activity.settings, anonVis))

    activity.showStep(4)
}
