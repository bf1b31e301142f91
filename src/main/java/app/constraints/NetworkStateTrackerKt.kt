/*
 * Builds a NetworkState snapshot from a ConnectivityManager. Connected and not-roaming come from
 * the active network info, validated comes from the active network's capabilities, and metered
 * comes from the manager itself.
 */
package app.constraints

import android.net.ConnectivityManager
import app.flow.NetworkState
import logging.Logger
import network.ActiveNetworkCompat
import network.NetworkCapabilitiesCompat

val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")

public fun ConnectivityManager.getActiveNetworkState(): NetworkState {
	val activeNetworkInfo = this.activeNetworkInfo
	// When there is no active network info, connected and notRoaming are both false.
	val connected = activeNetworkInfo != null && activeNetworkInfo.isConnected
	var validated: Boolean
	try {
		val networkCapabilities = NetworkCapabilitiesCompat.getNetworkCapabilities(this, ActiveNetworkCompat.getActiveNetwork(this))
		// 16 = NetworkCapabilities.NET_CAPABILITY_VALIDATED
		validated = if (networkCapabilities != null) NetworkCapabilitiesCompat.hasCapability(networkCapabilities, 16) else false
	} catch (e: SecurityException) {
		// A SecurityException while reading capabilities gives validated false instead of failing.
		Logger.get().warning(TAG, "Unable to validate active network", e)
		validated = false
	}
	val metered = this.isActiveNetworkMetered
	val notRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming
	return NetworkState(connected, validated, metered, notRoaming)
}
