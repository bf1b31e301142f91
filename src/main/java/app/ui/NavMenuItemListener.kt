/*
 * Passes bottom navigation bar selections to a NavController. The `kind` value chooses between
 * direct navigation for the four main destinations and NavigationUI's standard menu handling.
 */
package app.ui

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView
import hu.calvotra.R

class NavMenuItemListener(
    private val navController: NavController,
    private val kind: Int
) : NavigationBarView.OnItemSelectedListener {

    /**
     * A kind of 0 gives main-bar handling with default options; any other value gives
     * NavigationUI's own menu handling (single-top, pop to the start destination, animations).
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = when (kind) {
        0 -> onMainItemSelected(item)
        else -> NavigationUI.onNavDestinationSelected(item, navController)
    }

    /**
     * Each known item id navigates to the destination with the same id and returns true, which the
     * bar takes as a selection. Any other id returns false, so the bar does not mark it selected.
     * The navigate calls pass no NavOptions, unlike the NavigationUI path.
     */
    private fun onMainItemSelected(item: MenuItem): Boolean = with(navController) {
        when (item.itemId) {
            R.id.mainDestinations  -> true.also {
                navigate(R.id.mainDestinations)
            }
            R.id.topologyDestinations -> true.also {
                navigate(R.id.topologyDestinations)
            }
            R.id.chatDestinations  -> true.also {
                navigate(R.id.chatDestinations)
            }
            R.id.settingsDestinations -> true.also {
                navigate(R.id.settingsDestinations)
            }
            else -> false
        }
    }

}
