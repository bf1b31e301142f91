/*
 * Passes Wi-Fi Aware discovery events on to owner according to role. Role 0 stores the publish
 * session and reads incoming discovery messages. A CALVOTRA_BEACON text from a peer without a
 * connection makes owner connect as server over the publish session, while a CALVOTRA_BUSY text is
 * only parsed and logged. Role 1 stores the subscribe session and connects as client to each
 * discovered peer. Events outside a callback's role go to the default implementation.
 */
package mesh

import android.net.wifi.aware.DiscoverySessionCallback
import android.net.wifi.aware.PeerHandle
import android.net.wifi.aware.PublishDiscoverySession
import android.net.wifi.aware.SubscribeDiscoverySession
import android.util.Log

/**
 * Role 0 handles the publish session, role 1 the subscribe session;
 * other callbacks fall back to the default implementation.
 */
class WifiAwareDiscoveryCallback(
    private val owner: WifiAwareTransport,
    private val role: Int
) : DiscoverySessionCallback() {

    override fun onPublishStarted(session: PublishDiscoverySession) {
        when (role) {
            0 -> {
                Log.i("Calvotra/WifiAware", "Publish elindítva")
                owner.publishSession = session
                // Each role calls this after its own session starts, so when both sessions start
                // it runs twice.
                owner.logScanStatus()
            }
            else -> super.onPublishStarted(session)
        }
    }

    override fun onSubscribeStarted(session: SubscribeDiscoverySession) {
        when (role) {
            1 -> {
                Log.i("Calvotra/WifiAware", "Subscribe elindítva")
                owner.subscribeSession = session
                owner.logScanStatus()
            }
            else -> super.onSubscribeStarted(session)
        }
    }

    override fun onServiceDiscovered(peer: PeerHandle, serviceSpecificInfo: ByteArray?, matchFilter: List<ByteArray>) {
        when (role) {
            1 -> {
                Log.i("Calvotra/WifiAware", "Calvotra peer felfedezve")
                // Unlike the beacon branch, this path calls connectPeer without checking
                // owner.connections first.
                owner.connectPeer(owner.subscribeSession, peer, isServer = false)
            }
            else -> super.onServiceDiscovered(peer, serviceSpecificInfo, matchFilter)
        }
    }

    override fun onMessageReceived(peer: PeerHandle, message: ByteArray) {
        when (role) {
            0 -> {
                Log.d("Calvotra/WifiAware", "Bejövő discovery üzenet peer-től (${message.size} bájt)")
                // The whole message is decoded as UTF-8 and matched by prefix, so text after the
                // marker does not stop a match.
                val text = String(message, Charsets.UTF_8)
                if (text.startsWith("CALVOTRA_BEACON")) {
                    Log.d("Calvotra/WifiAware", "Beacon fogadva peer-től: $text")
                    // Peers that already have a link are skipped, so repeated beacons do not call
                    // connectPeer again.
                    if (!owner.connections.containsKey(peer)) {
                        owner.connectPeer(owner.publishSession, peer, true)
                    }
                } else if (text.startsWith("CALVOTRA_BUSY")) {
                    // The expected format is "CALVOTRA_BUSY:<conns>:<max>"; for example,
                    // "CALVOTRA_BUSY:3:4" logs 3/4. Shorter messages are ignored, non-numeric fields
                    // read as 0, and the values are only logged.
                    val parts = text.split(":")
                    if (parts.size >= 3) {
                        val peerConns = parts[1].toIntOrNull() ?: 0
                        val peerMax = parts[2].toIntOrNull() ?: 0
                        Log.d("Calvotra/WifiAware", "Peer foglalt: $peerConns/$peerMax kapcsolat, más eszközhöz kapcsolódom")
                    }
                }
            }
            else -> super.onMessageReceived(peer, message)
        }
    }
}
