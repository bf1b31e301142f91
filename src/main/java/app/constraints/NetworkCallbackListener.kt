/*
 * Network callback that logs each capability change or lost connection. It then recomputes the
 * active network state through the tracker's connectivity manager and passes it to the tracker's
 * setState.
 */
package app.constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import logging.Logger

public class NetworkCallbackListener(tracker: NetworkStateTracker) : ConnectivityManager.NetworkCallback() {
	private val tracker: NetworkStateTracker


	init {
		this.tracker = tracker
	}

	override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
		Logger.get().debug(TAG, "Network capabilities changed: $networkCapabilities")
		// Reads the active network, not the network passed in, so every callback re-reads the
		// default.
		this.tracker.setState(this.tracker.connectivityManager.getActiveNetworkState())
	}

	override fun onLost(network: Network) {
		Logger.get().debug(TAG, "Network connection lost")
		this.tracker.setState(this.tracker.connectivityManager.getActiveNetworkState())
	}
}
