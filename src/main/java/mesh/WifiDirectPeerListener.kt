/*
 * Handles a Wi-Fi Direct peer list by sending a connect request to each listed device not already
 * in the manager's connections.
 */
package mesh

import android.net.MacAddress
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log

private const val TAG = "Calvotra/WifiDirect"

/** Peer felfedezésre reagáló listener */
internal class WifiDirectPeerListener(
    private val service: WifiDirectManager
) : WifiP2pManager.PeerListListener {
    override fun onPeersAvailable(peers: WifiP2pDeviceList) {
        for (device in peers.deviceList) {
            // The hash of the device address is the key checked against connections, so linked
            // devices are skipped each time a new list arrives.
            val deviceId = device.deviceAddress.hashCode()
            if (service.connections.containsKey(deviceId)) continue

            Log.i(TAG, "Peer felfedezve: ${device.deviceName} (${device.deviceAddress})")

            val address = device.deviceAddress
            val config = WifiP2pConfig.Builder()
                .setDeviceAddress(MacAddress.fromString(address))
                .build()
            // A null wifiP2pManager skips the request through the safe call.
            service.wifiP2pManager?.connect(service.channel, config,
                WifiP2pConnectListener(service, address))
        }
    }
}
