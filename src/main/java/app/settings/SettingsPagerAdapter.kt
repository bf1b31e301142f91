package app.settings

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The settings tabs in the order of their titles: settings, plumbing (peer verification), system (own profile). */
class SettingsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> GeneralSettingsFragment()
        1 -> VerificationFragment()
        else -> AvatarSettingsFragment()
    }
}
