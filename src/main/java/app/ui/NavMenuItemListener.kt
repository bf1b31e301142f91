package app.ui

import android.util.Log
import android.view.MenuItem
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView

class NavMenuItemListener(
    private val navController: NavController,
    private val kind: Int
) : NavigationBarView.OnItemSelectedListener {

    /**
     * A kind of 0 gives main-bar handling with default options; any other value gives the
     * expanded-menu handling with single-top, state restore and animations.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = when (kind) {
        0 -> onMainItemSelected(item)
        else -> onFullyExpandedMenuItemSelected(item)
    }

    private fun onMainItemSelected(item: MenuItem): Boolean = with(navController) {
        // Unknown ids return false, so the bar does not mark the item as selected.
        val handled = when (item.itemId) {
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
        handled
    }

    private fun onFullyExpandedMenuItemSelected(item: MenuItem): Boolean = with(navController) {

        // Single-top keeps reselection from stacking a second copy, and restoreState brings back
        // the state saved by the popUpTo below.
        val builder = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)

        // Pop up to the graph's start destination unless the item is in the secondary menu category.
        if ((item.order and 0x30000) == 0)
            builder.setPopUpTo(
                findStartDestination(graph).id,
                inclusive = false,
                saveState = true
            )

        // Activity destinations use anim resources, all other destinations animator resources.
        if (currentDestination!!.parent!!.findNode(item.itemId, true) is ActivityNavigator.Destination) {
            builder.setEnterAnim(2130772012)
                .setExitAnim(2130772013)
                .setPopEnterAnim(2130772014)
                .setPopExitAnim(2130772015)
        } else {
            builder.setEnterAnim(2130837538)
                .setExitAnim(2130837539)
                .setPopEnterAnim(2130837540)
                .setPopExitAnim(2130837541)
        }

        val options = builder.build()
        try {
            // navigate throws IllegalArgumentException when the item's id cannot be reached from
            // the current destination; that case is logged and returns false.
            navigate(item.itemId, null, options)
            // Return true only if the destination we've navigated to matches the MenuItem
            currentDestination?.matchDestination(item.itemId) ?: false
        } catch (e: IllegalArgumentException) {
            Log.i(
                "NavigationUI", "Ignoring onNavDestinationSelected for MenuItem " +
                    "${item.itemId.resourceName(context)} as it cannot be found " +
                    "from the current destination ${currentDestination}", e
            )
            false
        }
    }

}
