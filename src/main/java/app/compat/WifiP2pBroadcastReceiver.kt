/*
 * Turns Wi-Fi Direct system broadcasts into calls on the manager. P2P becoming enabled starts peer
 * discovery. A peers or connection change asks the manager's WifiP2pManager for the current list
 * or the connection info, and a new listener wrapping the manager receives the answer. Any kind
 * other than 2, and any other action, is ignored.
 */
package app.compat

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.p2p.WifiP2pManager
import mesh.WifiDirectConnectionListener
import mesh.WifiDirectManager
import mesh.WifiDirectPeerListener

/** Rendszer broadcastok fogadása; kind 2 = Wi-Fi Direct (P2P) események a WifiDirectManager-nek. */
class WifiP2pBroadcastReceiver(private val kind: Int, private val target: Any) : BroadcastReceiver() {
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            2 -> {
                val service = target as WifiDirectManager
                when (intent.action) {
                    WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> {
                        // A missing extra reads as -1, which, like the disabled state, starts
                        // nothing.
                        val state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1)
                        if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) service.discoverPeers()
                    }
                    WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION ->
                        service.wifiP2pManager?.requestPeers(service.channel, WifiDirectPeerListener(service))
                    WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION ->
                        service.wifiP2pManager?.requestConnectionInfo(service.channel, WifiDirectConnectionListener(service))
                }
            }
        }
    }
}
