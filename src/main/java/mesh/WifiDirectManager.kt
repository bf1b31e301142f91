/*
 * Runs a Wi-Fi Direct transport. start() gets the P2P service, checks permissions, opens a
 * channel, registers a broadcast receiver, opens a TCP server on port 7331 and starts discovery.
 * An accept thread wraps each incoming socket in a PeerConnection keyed by the remote address hash
 * and starts one reader thread per peer. Frames are a 4-byte big-endian length followed by a
 * serialized MeshMessage. readLoop records HELLO system ids and hands every message to the flow
 * and the router. broadcast writes the same framing to all peers. Any failure ends in
 * disconnectPeer, and stop() tears down what start() set up.
 */
package mesh

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.protobuf.InvalidProtocolBufferException
import app.compat.PermissionUtil
import app.compat.WifiP2pBroadcastReceiver
import crypto.SecureChannel
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import registry.PeerRegistry
import java.io.IOException
import java.net.ServerSocket
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow

class WifiDirectManager(
    private val context: Context,
    private val meshRouter: MeshRouter,
    cryptoManager: SecureChannel
) : MeshTransport {

    /**
     * Assigned in start(); it stays null when there is no P2P service, so the ?. calls in
     * discoverPeers and stop are skipped.
     */
    var wifiP2pManager: WifiP2pManager? = null
    var channel: WifiP2pManager.Channel? = null

    /**
     * stop() calls stopPeerDiscovery only while this is true, then clears it.
     */
    var discovering = false

    // Aktív kapcsolatok: peerId → PeerConnection
    val connections = ConcurrentHashMap<Int, PeerConnection>()

    /**
     * Maps a peer id to the system id from its HELLO. registerPeer fills it, systemIdOf reads it,
     * and disconnectPeer and stop clear it.
     */
    private val peerNames = ConcurrentHashMap<Int, String>()

    val peerRegistry = PeerRegistry()

    /**
     * With a 64-message buffer, tryEmit in readLoop never suspends. If slow subscribers fill the
     * buffer, it returns false and that message skips the flow, though the router still gets it.
     */
    private val _messageFlow = MutableSharedFlow<MeshMessage>(extraBufferCapacity = 64)

    var serverSocket: ServerSocket? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    override var listener: PeerEventListener? = null

    /**
     * Stops a second start() from registering the receiver twice, and lets stop() unregister only
     * after a registration.
     */
    private var receiverRegistered = false

    private val broadcastReceiver = WifiP2pBroadcastReceiver(2, this)

    /**
     * Runs on its own thread, blocked in accept() until the server socket is closed, which makes
     * accept throw and ends the loop.
     */
    private inner class AcceptLoop : Runnable {
        override fun run() {
            // The field is read once, so if start() later replaces serverSocket, this thread keeps
            // serving the old one.
            val socket = serverSocket
            while (socket != null && !socket.isClosed) {
                try {
                    val clientSocket = socket.accept()
                    // Two sockets from the same remote address get the same id, so the later one
                    // replaces the earlier one in connections.
                    val peerId = clientSocket.inetAddress.hashCode()
                    val pc = PeerConnection(peerId, clientSocket)
                    connections[peerId] = pc
                    // Each peer gets one reader thread, which calls disconnectPeer when it exits.
                    Thread { readLoop(pc) }.start()
                } catch (e: IOException) {
                    // ServerSocket lezárult
                    break
                }
            }
        }
    }

    /**
     * Peers whose write throws are collected and disconnected only after the loop over connections
     * finishes.
     */
    override fun broadcast(message: MeshMessage) {
        val bytes = message.toByteArray()
        val failed = ArrayList<Int>()
        for ((peerId, pc) in connections) {
            try {
                val outputStream = pc.socket.getOutputStream()
                // Frame írás: 4 byte hossz (big-endian) + adat
                val length = bytes.size
                // Example: a 300-byte message gets the header 00 00 01 2C, which readLoop decodes
                // back to 300.
                outputStream.write(
                    byteArrayOf(
                        (length shr 24).toByte(),
                        (length shr 16).toByte(),
                        (length shr 8).toByte(),
                        length.toByte()
                    )
                )
                outputStream.write(bytes)
                outputStream.flush()
            } catch (e: IOException) {
                Log.e("Calvotra/DirectConn", "Üzenet küldés sikertelen: ${e.message}")
                failed.add(peerId)
            }
        }
        for (peerId in failed) {
            disconnectPeer(peerId)
        }
    }

    override fun connectionCount(): Int = connections.size

    /**
     * Returns null until a HELLO from that peer has been read.
     */
    override fun systemIdOf(peerId: Int): String? = peerNames[peerId]

    /**
     * Closing the socket makes that peer's blocked readLoop throw and call this again from its
     * finally block, so the listener can hear about one peer twice.
     */
    fun disconnectPeer(peerId: Int) {
        val pc = connections.remove(peerId)
        if (pc != null) {
            try { pc.socket.close() } catch (_: IOException) {}
        }
        listener?.onPeerDisconnected(peerId)
        peerRegistry.unregister(peerId)
        peerNames.remove(peerId)
    }

    /**
     * Does nothing if permissions are missing or start() has not set wifiP2pManager.
     */
    fun discoverPeers() {
        if (!hasPermissions()) {
            return
        }
        // The local function carries the lint suppression, because the permission check happens in
        // a separate method.
        @SuppressLint("MissingPermission")
        fun doDiscover() {
            wifiP2pManager?.discoverPeers(channel, DiscoveryCallback(this))
        }
        doDiscover()
    }

    /**
     * Fine location is always required, and from API 33 NEARBY_WIFI_DEVICES is too. Every listed
     * permission must be granted.
     */
    fun hasPermissions(): Boolean {
        val required = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            required.add(Manifest.permission.NEARBY_WIFI_DEVICES)
        }
        return required.all {
            PermissionUtil.checkPermission(context, it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Blocking frame reader on its own thread. It returns at EOF and stops on a bad length or an
     * I/O error. The finally block disconnects the peer in every case.
     */
    fun readLoop(pc: PeerConnection) {
        val socket = pc.socket
        val peerId = pc.peerId
        try {
            val inputStream = socket.getInputStream()

            while (!socket.isClosed) {
                // Frame olvasás: 4 byte hossz (big-endian) + adat
                val lengthBuf = ByteArray(4)
                // read may return fewer bytes than asked for, so the header and the body are each
                // filled in a loop until complete.
                var offset = 0
                while (offset < 4) {
                    val n = inputStream.read(lengthBuf, offset, 4 - offset)
                    if (n < 0) return // EOF
                    offset += n
                }

                // Masking with 0xFF prevents sign extension. Example: header 00 01 00 00 decodes
                // to 65536, the largest length accepted.
                val length = ((lengthBuf[0].toInt() and 0xFF) shl 24) or
                        ((lengthBuf[1].toInt() and 0xFF) shl 16) or
                        ((lengthBuf[2].toInt() and 0xFF) shl 8) or
                        (lengthBuf[3].toInt() and 0xFF)

                // Zero, negative (top bit set) or over-65536 lengths end the connection instead of
                // skipping a frame, since the next header cannot be located.
                if (length <= 0 || length > 65536) {
                    Log.w("Calvotra/WifiDirect", "Érvénytelen üzenet hossz: $length")
                    break
                }

                val data = ByteArray(length)
                offset = 0
                while (offset < length) {
                    val n = inputStream.read(data, offset, length - offset)
                    if (n < 0) return // EOF
                    offset += n
                }

                // Protobuf deserializálás
                try {
                    // A body that fails to parse is logged and skipped. Framing stays aligned
                    // because the whole body was already read.
                    val message = MeshMessage.parseFrom(data)

                    // HELLO feldolgozás — a direkt kapcsolat azonosítása
                    if (message.type == MessageType.HELLO && message.hasHello()) {
                        // Binds this socket's peer id to the sender's system id; a later HELLO on
                        // the same socket overwrites it.
                        registerPeer(peerId, message.hello.systemId)
                    }

                    // Üzenet routing a MeshRouter-nek
                    _messageFlow.tryEmit(message)
                    // Every parsed message, HELLO included, is passed on to the router.
                    meshRouter.handleIncoming(message)

                } catch (e: InvalidProtocolBufferException) {
                    Log.w("Calvotra/WifiDirect", "Érvénytelen protobuf üzenet: ${e.message}")
                }
            }

        } catch (e: IOException) {
            Log.w("Calvotra/WifiDirect", "Peer kapcsolat lezárult: ${e.message}")
        } finally {
            disconnectPeer(peerId)
        }
    }

    private fun registerPeer(peerId: Int, systemId: String) {
        peerRegistry.register(peerId, systemId)
        peerNames[peerId] = systemId
    }

    /**
     * A missing P2P service or missing permissions abort before the channel, receiver or server
     * exist. A server socket failure is only logged, and discovery still runs.
     */
    override fun start() {
        wifiP2pManager = context.getSystemService(Context.WIFI_P2P_SERVICE) as? WifiP2pManager
        if (wifiP2pManager == null) {
            Log.e("Calvotra/WifiDirect", "Wi-Fi Direct nem támogatott ezen az eszközön")
            return
        }

        // Engedélyek ellenőrzése — nélkülük nem indítjuk el
        if (!hasPermissions()) {
            Log.e("Calvotra/WifiDirect", "Hiányzó engedélyek a Wi-Fi Direct használatához")
            return
        }

        @SuppressLint("MissingPermission")
        fun doManagerInit() {
            // Channel callbacks run on the main looper, and the null listener means no callback if
            // the channel is lost.
            channel = wifiP2pManager!!.initialize(context, Looper.getMainLooper(), null)
        }
        doManagerInit()

        // BroadcastReceiver regisztrálása
        if (!receiverRegistered) {
            val filter = IntentFilter().apply {
                addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
                addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
            }
            context.registerReceiver(broadcastReceiver, filter)
            receiverRegistered = true
        }

        // ServerSocket indítása
        try {
            val ss = ServerSocket(7331) // a kliensek ezen a porton kapcsolódnak a Group Owner-hez
            // A timeout of 0 makes accept block with no limit, so AcceptLoop exits only when the
            // socket is closed.
            ss.soTimeout = 0
            serverSocket = ss
            Log.i("Calvotra/WifiDirect", "ServerSocket indítva port ${ss.localPort}-on")
            // Accept loop — háttérszálon
            Thread(AcceptLoop()).start()
        } catch (e: IOException) {
            Log.e("Calvotra/WifiDirect", "ServerSocket indítás sikertelen: ${e.message}")
        }

        // Peer-discovery indítása
        discoverPeers()

        Log.i("Calvotra/WifiDirect", "Wi-Fi Direct DCM elindítva")
    }

    /**
     * Closing each peer socket makes its readLoop throw and run disconnectPeer. Closing the server
     * socket makes AcceptLoop's accept throw and exit.
     */
    override fun stop() {
        // Discovery leállítása
        if (discovering) {
            wifiP2pManager?.stopPeerDiscovery(channel, null)
            discovering = false
        }

        // Összes aktív kapcsolat zárása
        connections.values.forEach { pc ->
            try { pc.socket.close() } catch (_: IOException) {}
        }
        // The maps are cleared here at once, because the reader threads' own disconnectPeer calls
        // run later on their threads.
        connections.clear()
        peerNames.clear()

        // ServerSocket lezárása — megállítja az accept loop-ot is
        try { serverSocket?.close() } catch (_: IOException) {}
        serverSocket = null

        @SuppressLint("MissingPermission")
        fun doRemoveGroup() {
            wifiP2pManager?.removeGroup(channel, null)
        }

        doRemoveGroup()

        // BroadcastReceiver kiregisztrálása
        if (receiverRegistered) {
            // Any exception is swallowed, so an unregister failure does not abort stop() before
            // the flag is reset.
            try { context.unregisterReceiver(broadcastReceiver) } catch (_: Exception) {}
            receiverRegistered = false
        }

        Log.i("Calvotra/WifiDirect", "Wi-Fi Direct leállítva")
    }
}
