/*
 * One class serves three unrelated callbacks, and owner and preference change type with the role.
 * For tab setup they hold titles as List<String> and icon ids as IntArray; for the night-mode
 * switch, preference holds a SwitchPreference; on cancel, owner holds an Animator. A field of the
 * wrong type for the callback in use throws ClassCastException.
 */
package app.settings

import android.animation.Animator
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.CancellationSignal
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import hu.calvotra.R

// Night mode switch listener; the settings tabs' titles and icons; also ends an animator when its operation is canceled.
class SwitchOperationListener(
    val owner: Any,
    val preference: Any,
) : Preference.OnPreferenceChangeListener, CancellationSignal.OnCancelListener, TabLayoutMediator.TabConfigurationStrategy {

    @Suppress("UNCHECKED_CAST")
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position indexes both arrays, so each needs at least as many entries as there are tabs.
        tab.text = (owner as List<String>)[position]
        tab.setIcon((preference as IntArray)[position])
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val isEnabled = newValue as Boolean
        // Updates the switch stored in the field, not the preference passed in.
        val target = this.preference as SwitchPreference

        val ctx = target.context

        if (isEnabled) {
            target.setIcon(R.drawable.ic_signal_blue)
            target.summary = ctx.getString(R.string.switch_summary_enable)
        } else {
            target.setIcon(R.drawable.ic_switch_off)
            target.summary = ctx.getString(R.string.switch_summary_disable)
        }

        // Night mode follows the switch state, and setDefaultNightMode applies the change to
        // running activities.
        AppCompatDelegate.setDefaultNightMode(
            if (isEnabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        return true
    }

    /**
     * end() jumps the animator to its final values instead of leaving it partway through. The log
     * line runs only when verbose FragmentManager logging is enabled.
     */
    override fun onCancel() {
        (owner as Animator).end()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation $preference has been canceled.")
        }
    }
}
