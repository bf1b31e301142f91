/*
 * Logs the outcome of one Wi-Fi Direct connect request to the given address; neither callback
 * changes the manager's state, and a failure is logged with its numeric reason.
 */
package mesh

import android.net.wifi.p2p.WifiP2pManager
import android.util.Log

/** Egy Wi-Fi Direct connect() kérés eredménye (csak napló). */
class WifiP2pConnectListener(private val service: WifiDirectManager, private val address: String) : WifiP2pManager.ActionListener {
    override fun onSuccess() {
        Log.i("Calvotra/WifiDirect", "Kapcsolódás kezdeményezve: $address")
    }

    override fun onFailure(reason: Int) {
        Log.w("Calvotra/WifiDirect", "Kapcsolódás sikertelen: $address (ok: $reason)")
    }
}
