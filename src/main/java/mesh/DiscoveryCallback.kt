/*
 * Receives the outcome of starting Wi-Fi Direct peer discovery: success sets the manager's
 * discovering flag and logs, while failure only logs the numeric reason and leaves the flag
 * unchanged.
 */
package mesh

import android.net.wifi.p2p.WifiP2pManager
import android.util.Log

/** A Wi-Fi Direct peer-keresés indításának eredménye. */
class DiscoveryCallback(private val service: WifiDirectManager) : WifiP2pManager.ActionListener {
    override fun onSuccess() {
        service.discovering = true
        Log.i("Calvotra/WifiDirect", "Peer-keresés elindítva")
    }

    override fun onFailure(reason: Int) {
        Log.w("Calvotra/WifiDirect", "Peer-keresés sikertelen (ok: $reason)")
    }
}
