package app.tasks

import android.util.Log
import hu.calvotra.ui.verification.VerificationActivity
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import mesh.ClientSocketReader
import mesh.PeerConnection
import mesh.WifiDirectManager
import transport.DualTransport

/**
 * kind picks the action. target and argument must have the types that branch casts to, or run()
 * throws ClassCastException.
 */
class SwitchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            4 -> {
                val b = target as String
                val c = argument as WifiDirectManager
                try {
                    val socket = Socket()
                    socket.tcpNoDelay = true
                    // Connects to port 7331 with a 10-second timeout, blocking this thread until
                    // it connects or fails.
                    socket.connect(InetSocketAddress(b, 7331), 10_000)
                    val fakeGoPeerId = b.hashCode()   // IP-ből determinisztikus peerId
                    val conn = PeerConnection(fakeGoPeerId, socket)
                    // The connection is registered before the reader thread starts and before the
                    // listener hears of it. An existing entry for the same address is replaced.
                    c.connections[fakeGoPeerId] = conn
                    c.peerRegistry.register(fakeGoPeerId, null)
                    Thread(ClientSocketReader(c, conn, 1)).start()
                    c.listener?.onPeerConnected(fakeGoPeerId)
                    Log.i("Calvotra/WifiDirect", "Csatlakozva a Group Owner-hez: $b:7331")
                } catch (e: IOException) {
                    Log.e("Calvotra/WifiDirect", "Csatlakozás GO-hoz sikertelen: ${e.message}")
                }
            }
            7 -> {
                val b = target as VerificationActivity
                val c = argument as String
                b.onPeerRequest(c)
            }
            3 -> {
                val b = target as DualTransport
                val e = b.locationShares
                val c = argument as String
                // The share is stopped only if it is still active, so an expiry after a manual
                // stop does nothing.
                if (e.containsKey(c)) {
                    b.stopLocationShare(c)
                    Log.i("Calvotra/Location", "Tartózkodási hely megosztás lejárt: chatId=$c")
                }
            }
        }
    }
}
