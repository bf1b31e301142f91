/*
 * Runs one of three actions chosen by an integer kind, casting target and argument to the types
 * that kind expects. The actions are connecting to a Wi-Fi Direct group owner, passing a peer
 * request to the verification activity, and ending a location share.
 */
package app.tasks

import android.util.Log
import hu.calvotra.ui.verification.VerificationActivity
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import mesh.ClientSocketReader
import mesh.PeerConnection
import mesh.WifiDirectManager
import transport.LocationSharingManager

/**
 * Any other kind does nothing. A target or argument of the wrong type throws ClassCastException
 * from run.
 */
class SwitchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                val ownerAddress = target as String
                val manager = argument as WifiDirectManager
                try {
                    // Connects over TCP to port 7331 with Nagle disabled and a 10-second timeout.
                    // The connection is stored and registered before the reader thread starts and
                    // before the listener is told, so both find it in place. On IOException only
                    // an error is logged and nothing is registered.
                    val socket = Socket()
                    socket.tcpNoDelay = true
                    socket.connect(InetSocketAddress(ownerAddress, 7331), 10_000)
                    val fakeGoPeerId = ownerAddress.hashCode()   // IP-ből determinisztikus peerId
                    val conn = PeerConnection(fakeGoPeerId, socket)
                    manager.connections[fakeGoPeerId] = conn
                    manager.peerRegistry.register(fakeGoPeerId, null)
                    Thread(ClientSocketReader(manager, conn, 1)).start()
                    manager.listener?.onPeerConnected(fakeGoPeerId)
                    Log.i("Calvotra/WifiDirect", "Csatlakozva a Group Owner-hez: $ownerAddress:7331")
                } catch (e: IOException) {
                    Log.e("Calvotra/WifiDirect", "Csatlakozás GO-hoz sikertelen: ${e.message}")
                }
            }
            7 -> {
                val activity = target as VerificationActivity
                val senderId = argument as String
                activity.onPeerRequest(senderId)
            }
            3 -> {
                val sharingManager = target as LocationSharingManager
                val shares = sharingManager.locationShares
                val chatId = argument as String
                // Stops the share only if it is still listed, so a share that has already ended is
                // left alone.
                if (shares.containsKey(chatId)) {
                    sharingManager.stopLocationShare(chatId)
                    Log.i("Calvotra/Location", "Tartózkodási hely megosztás lejárt: chatId=$chatId")
                }
            }
        }
    }
}
