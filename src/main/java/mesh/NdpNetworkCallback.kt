/*
 * Handles the Wi-Fi Aware data path network for one peer and turns it into a socket-based peer
 * link on the client side. When capabilities change, it reads the peer's IPv6 address and port
 * from the transport info. A client that has no entry for the peer yet then opens a socket over
 * that network, stores a PeerLink in owner.connections, starts a PeerDatabase thread and tells the
 * listener. The server side only logs. Losing the network disconnects the peer, and unavailability
 * also posts a RetryConnectTask after 5 seconds.
 */
package mesh

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.aware.PeerHandle
import android.net.wifi.aware.WifiAwareNetworkInfo
import android.util.Log
import java.io.IOException

/**
 * NDP kapcsolat callback kezelése
 */
class NdpNetworkCallback(
    private val owner: WifiAwareTransport,
    private val server: Boolean,
    private val peer: PeerHandle,
    private val retryCount: Int
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        Log.i("Calvotra/WifiAware", "NDP kapcsolat felépült peer-rel (${if (server) "szerver" else "kliens"})")
    }

    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
        // Only Wi-Fi Aware transport info carries the peer address and port, so capability updates
        // without it end here.
        val info = caps.transportInfo as? WifiAwareNetworkInfo ?: return
        val peerIpv6 = info.peerIpv6Addr
        val port = info.port
        Log.i("Calvotra/WifiAware", "Peer IPv6: $peerIpv6, port: $port " + "(mi vagyunk: ${if (server) "szerver" else "kliens"})")

        // Csak kliens oldal nyitja a socketet, egyszer: a callback ugyanarra a hálózatra többször is jön.
        if (!server && !owner.connections.containsKey(peer)) {
            try {
                // The address can be null, or the port not positive, until the peer has reported
                // them; no socket is attempted then.
                if (peerIpv6 != null && port > 0) {
                    // The network's own socket factory binds the socket to this NDP network
                    // instead of the device's default network.
                    val socket = network.socketFactory.createSocket(peerIpv6, port)
                    socket.tcpNoDelay = true
                    val link = PeerLink(peer, socket)
                    // The first call with an address and a port opens the socket; later calls find
                    // the peer linked.
                    owner.connections[peer] = link
                    // The slot is keyed by peer.hashCode(), the same value passed to
                    // onPeerConnected below.
                    owner.peerSlots[peer.hashCode()] = null

                    Thread(PeerDatabase(owner, link, 1)).start()
                    Log.i("Calvotra/WifiAware", "Peer socket kapcsolat aktív (${owner.connections.size} db)")
                    owner.listener?.onPeerConnected(peer.hashCode())
                } else {
                    Log.w("Calvotra/WifiAware", "Nincs peer IPv6/port, socket nem nyitható")
                }
            } catch (e: IOException) {
                Log.e("Calvotra/WifiAware", "Peer kapcsolat beállítás sikertelen: ${e.message}")
            }
        }
    }

    override fun onLost(network: Network) {
        Log.w("Calvotra/WifiAware", "NDP kapcsolat elveszett")
        // Unlike onUnavailable, losing an established network schedules no retry here.
        owner.disconnect(peer)
    }

    override fun onUnavailable() {
        Log.w("Calvotra/WifiAware", "NDP kapcsolat nem elérhető — újrapróbálás 5 mp múlva")
        owner.disconnect(peer)
        // The retryCount this callback was built with is handed on unchanged.
        owner.handler.postDelayed(RetryConnectTask(owner, peer, retryCount), 5_000)
    }
}
