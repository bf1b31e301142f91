/*
 * Inflates the settings screen, fills a ViewPager2 from SettingsPagerAdapter and links it to a
 * TabLayout whose three tabs take their title and icon by position from two parallel lists. It
 * then writes the app's version name and code into the version label and attaches click listeners
 * to that label and to the fresh-mode button.
 */
package hu.calvotra.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.settings.SettingsClickListener
import app.settings.SettingsPagerAdapter
import app.settings.SwitchOperationListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import hu.calvotra.R

/**
 * CALVOTRA Settings Fragment.
 * Contains a TabLayout with 3 tabs and the app version line.
 */
class SettingsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = view.findViewById<ViewPager2>(R.id.settingsViewPager)

        // Titles and the drawable array below are matched by index, so reordering one list without
        // the other mismatches tab labels and icons.
        val titles = listOf(
            getString(R.string.tab_settings),
            getString(R.string.tab_plumbing),
            getString(R.string.tab_system)
        )

        // The adapter must be set before TabLayoutMediator.attach(), which throws if the
        // ViewPager2 has no adapter yet.
        viewPager.adapter = SettingsPagerAdapter(this)

        TabLayoutMediator(tabLayout, viewPager, SwitchOperationListener(
            titles, intArrayOf(
                R.drawable.ic_settings,
                R.drawable.ic_waves,
                R.drawable.ic_sanitizer
            )
        )
        ).attach()

        // Alkalmazás verzió megjelenítése
        try {
            val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            // versionName may be null, in which case "?" is shown, e.g. "CALVOTRA v? (5)".
            val versionName = packageInfo.versionName ?: "?"
            // longVersionCode is a Long and toInt() keeps only its low 32 bits, which matches it
            // for any code below Int.MAX_VALUE.
            val versionCode = packageInfo.longVersionCode.toInt()
            view.findViewById<android.widget.TextView>(R.id.tvAppVersion).text =
                "CALVOTRA v$versionName ($versionCode)"
        } catch (e: Exception) {
            // On any failure to read package info the label falls back to plain "CALVOTRA".
            view.findViewById<android.widget.TextView>(R.id.tvAppVersion).text = "CALVOTRA"
        }

        // The label is looked up again here because the reference from the try block is out of
        // scope; both branches above leave it with some text before the listener is set.
        view.findViewById<android.widget.TextView>(R.id.tvAppVersion)
            .setOnClickListener(SettingsClickListener(this, 0))

        view.findViewById<android.widget.TextView>(R.id.btnFreshMode)
            .setOnClickListener(SettingsClickListener(this, 1))

    }
}
