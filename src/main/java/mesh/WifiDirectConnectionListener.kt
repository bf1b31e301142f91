/*
 * Reacts to Wi-Fi Direct connection info. As group owner it only logs, and as a client of a formed
 * group it starts a task toward the owner's address.
 */
package mesh

import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import app.tasks.SwitchRunnable

private const val TAG = "Calvotra/WifiDirect"

/** WiFi Direct kapcsolat létrejöttekor szerepkört döntő listener */
internal class WifiDirectConnectionListener(
    private val service: WifiDirectManager
) : WifiP2pManager.ConnectionInfoListener {
    override fun onConnectionInfoAvailable(info: WifiP2pInfo) {
        if (info.groupFormed && info.isGroupOwner) {
            Log.i(TAG, "Group Owner vagyunk: ${info.groupOwnerAddress}")
        } else if (info.groupFormed) {
            Log.i(TAG, "Kliens vagyunk, GO: ${info.groupOwnerAddress}")
            val goAddr: String = info.groupOwnerAddress.hostAddress
            // SwitchRunnable runs on a new thread with type 4 and the owner's host address.
            Thread(SwitchRunnable(4, goAddr, service)).start()
        }
    }
}
