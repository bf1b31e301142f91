/*
 * Runs on a background thread in one of two modes. Type 0 accepts Wi-Fi Direct clients on the
 * manager's server socket, stores each in the manager's connections and peer registry, and starts
 * a reader thread for it. Any other type makes a single peer discovery call.
 */
package mesh

import android.util.Log
import java.io.IOException

private const val TAG = "Calvotra/WifiDirect"

/** Háttérfeladat: type 0 = beérkező kliens kapcsolatok fogadása, egyébként peer felfedezés */
internal class AcceptLoop(
    private val service: WifiDirectManager,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                while (true) {
                    val current = service.serverSocket
                    // The loop ends only when the server socket is null or closed. Closing it
                    // elsewhere makes accept throw, and the next pass returns here.
                    if (current == null || current.isClosed) return
                    try {
                        val clientSocket = service.serverSocket!!.accept()
                        clientSocket.tcpNoDelay = true
                        // The hash code of the remote socket address is the peer id, and the same
                        // key is used for connections and the registry.
                        val peerId = clientSocket.remoteSocketAddress.hashCode()

                        // Ha már van ilyen peerId kapcsolat (pl. ugyanazon IP újracsatlakozik),
                        // éljen a régi, ez félbemaradt session → bezárás
                        if (service.connections.containsKey(peerId)) {
                            clientSocket.close()
                            continue
                        }

                        // The connection is stored and registered before its reader starts and
                        // before the listener is told.
                        val conn = PeerConnection(peerId, clientSocket)
                        service.connections[peerId] = conn
                        service.peerRegistry.register(peerId, null)

                        Thread(ClientSocketReader(service, conn)).start()
                        service.listener?.onClientConnected(peerId)

                        Log.i(TAG, "Kliens csatlakozott (peerId=$peerId, ${service.connections.size} db)")
                    } catch (e: IOException) {
                        val serverSocket = service.serverSocket
                        // An accept error on an open socket is logged and the loop retries. On a
                        // closed socket it stays silent, and the check above then ends the loop.
                        if (serverSocket != null && !serverSocket.isClosed) {
                            Log.w(TAG, "ServerSocket accept hiba: ${e.message}")
                        }
                    }
                }
            }
            else -> service.discoverPeers()
        }
    }
}
