/*
 * Loads the verification preference page. A tap on verify opens a list dialog of verify_methods,
 * and the chosen item goes to DialogClickListener kind 1 with this fragment.
 */
package app.settings

import android.app.AlertDialog
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ui.DialogClickListener
import hu.calvotra.R

/** The verification tab: "verify" asks how, by SMS or by typing the other device's ID. */
class VerificationFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_verify, rootKey)
        findPreference<Preference>("verify")!!.setOnPreferenceClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_verify_title)
                .setItems(resources.getStringArray(R.array.verify_methods), DialogClickListener(1, this))
                .show()
            // Returning true marks the click as handled, so the preference does no default
            // handling of its own.
            true
        }
    }
}
