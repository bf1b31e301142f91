/*
 * Runs a Wi-Fi Aware mesh transport that publishes and subscribes to one service, so each device
 * both advertises itself and looks for others. A discovered publisher, or a message arriving at
 * the publish session, leads to connectPeer. connectPeer enforces the slot limit, opens a per-peer
 * server socket on the publisher side, sends a beacon and requests a data path, and its callback
 * connects the client socket. Each socket becomes a PeerLink that readLoop parses on its own
 * thread until disconnect() tears it down. send() writes to every link in the same framing, and
 * stop() releases everything.
 */
package mesh

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.aware.AttachCallback
import android.net.wifi.aware.DiscoverySession
import android.net.wifi.aware.DiscoverySessionCallback
import android.net.wifi.aware.PeerHandle
import android.net.wifi.aware.PublishConfig
import android.net.wifi.aware.PublishDiscoverySession
import android.net.wifi.aware.SubscribeConfig
import android.net.wifi.aware.SubscribeDiscoverySession
import android.net.wifi.aware.WifiAwareManager
import android.net.wifi.aware.WifiAwareNetworkInfo
import android.net.wifi.aware.WifiAwareNetworkSpecifier
import android.net.wifi.aware.WifiAwareSession
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.protobuf.InvalidProtocolBufferException
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import crypto.SecureChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.IOException
import java.net.ServerSocket
import java.util.concurrent.ConcurrentHashMap
import registry.PeerRegistry

/**
 * Wi-Fi Aware (NAN) transzport — helyiségen belüli mesh.
 *
 * Mesh topológia:
 * - Publish: mindenki hirdeti magát
 * - Subscribe: mindenki keresi egymást
 * - A publisher szerverként, a subscriber kliensként kapcsolódik
 */
@SuppressLint("MissingPermission")
class WifiAwareTransport(
    private val context: Context,
    private val meshRouter: MeshRouter,
    cryptoManager: SecureChannel
) : MeshSender {

    /**
     * Read by the Wi-Fi state receiver: a non-null awareSession means start() is not run again
     * when Wi-Fi turns on. Wi-Fi turning off ends the session and clears it.
     */
    var awareSession: WifiAwareSession? = null
    /**
     * Set by onPublishStarted and cleared on termination or stop(). Publisher-side links read it
     * through onMessageReceived.
     */
    var publishSession: PublishDiscoverySession? = null
    /**
     * Set by onSubscribeStarted and cleared on termination or stop(). connectPeer returns at once
     * while it is null.
     */
    var subscribeSession: SubscribeDiscoverySession? = null
    /**
     * Set by start() after the availability check. While it is null, connectPeer's network request
     * is skipped by the safe call.
     */
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Holds the slots of linked peers, keyed by PeerHandle hash code, with their name and rssi.
     * Its maxSize caps how many peers connectPeer admits.
     */
    private val peerSlots = PeerRegistry()

    /**
     * Holds only peers with a connected socket. A handle present here stops connectPeer and
     * onMessageReceived from starting another attempt.
     */
    private val connections = ConcurrentHashMap<PeerHandle, PeerLink>()
    private val peerRoles = ConcurrentHashMap<PeerHandle, Boolean>() // true=SERVER, false=CLIENT
    /**
     * One listening socket per peer on the publisher side. disconnect closes it, which ends a
     * pending accept.
     */
    private val serverSockets = ConcurrentHashMap<PeerHandle, ServerSocket>()
    /** The NDP request of each peer, released when the peer is disconnected or the transport stops */
    private val networkCallbacks = ConcurrentHashMap<PeerHandle, ConnectivityManager.NetworkCallback>()
    /** peerId → PeerHandle mapping a routing-hoz */
    private val peerByName = ConcurrentHashMap<String, PeerHandle>()

    /** Incoming üzenetek (pub) — MeshService ezeket feldolgozza */
    val incomingMessages = MutableSharedFlow<MeshMessage>(extraBufferCapacity = 64)

    /**
     * Set through setListener. It is called from the socket threads, so its callbacks run off the
     * main thread.
     */
    private var listener: PeerEventListener? = null

    /**
     * Aware callbacks and the delayed start() retries run on this main-looper handler. stop()
     * empties its queue.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Keeps the Wi-Fi receiver from being registered twice when start() runs again from a retry or
     * from the receiver itself.
     */
    private var receiverRegistered = false

    /** WiFi állapot figyelése — ha bekapcsolják, újraindítjuk a szolgáltatást */
    private val wifiStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // WIFI_STATE_UNKNOWN is used when the extra is missing, and it matches neither branch
            // below.
            val state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
            // Wi-Fi off ends the Aware session; on again attaches only when no session is attached,
            // so an already attached transport is not attached twice.
            if (state == WifiManager.WIFI_STATE_DISABLED) {
                awareSession?.close()
                awareSession = null
            }
            if (state == WifiManager.WIFI_STATE_ENABLED && awareSession == null) {
                start()
            }
        }
    }

    /** Szerviz indítása — Wi-Fi Aware attach + helyi publish/subscribe */
    @SuppressLint("MissingPermission")
    override fun start() {
        // Without the Aware system service, start() returns with no retry.
        val manager = context.getSystemService(Context.WIFI_AWARE_SERVICE) as? WifiAwareManager
        if (manager == null) {
            Log.e("Calvotra/WifiAware", "Wi-Fi Aware nem támogatott ezen az eszközön (nincs WIFI_AWARE_SERVICE)")
            return
        }
        // Keeps posting itself every 10 s while Aware is unavailable; there is no retry count
        // limit, and stop() drops a pending retry.
        if (!manager.isAvailable) {
            Log.w("Calvotra/WifiAware", "Wi-Fi Aware nem elérhető — WiFi ki van kapcsolva vagy nincs NAN támogatás")
            // Retry 10 mp múlva — a WiFi bekapcsolhatja később
            handler.postDelayed({ start() }, 10_000)
            return
        }

        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        // Engedélyek ellenőrzése
        val permissions = buildList {
            // Fine location is always requested. NEARBY_WIFI_DEVICES is added only from Android 13
            // (TIRAMISU) on.
            add(Manifest.permission.ACCESS_FINE_LOCATION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.NEARBY_WIFI_DEVICES)
            }
        }
        // If any permission is denied, start() stops without a retry and before the receiver is
        // registered.
        val missing = permissions.any { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        if (missing) {
            Log.e("Calvotra/WifiAware", "Hiányzó engedélyek a Wi-Fi Aware használatához")
            return
        }

        Log.i("Calvotra/WifiAware", "Wi-Fi Aware attach kezdeményezése...")

        // WiFi állapot figyelése — ha bekapcsolják, újraindítjuk a szolgáltatást
        if (!receiverRegistered) {
            val filter = IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)
            // The receiver is registered before attach, so a later Wi-Fi change is seen even if
            // attach fails.
            context.registerReceiver(wifiStateReceiver, filter)
            receiverRegistered = true
        }

        // Publish and subscribe begin only after a successful attach, and all callbacks are
        // delivered on the handler.
        manager.attach(object : AttachCallback() {
            override fun onAttached(session: WifiAwareSession) {
                awareSession = session
                Log.i("Calvotra/WifiAware", "Wi-Fi Aware SIKERESEN attachálva — helyi mesh aktív")

                // Indítás: Publish SAJÁT azonosítónkkal
                val pubConfig = PublishConfig.Builder()
                    .setServiceName(CALVOTRA_SERVICE)
                    .setServiceSpecificInfo(context.packageName.toByteArray())
                    .build()
                // In the publisher role, this device later serves as the socket server for peers
                // that message it.
                session.publish(pubConfig, object : DiscoverySessionCallback() {
                    override fun onPublishStarted(session: PublishDiscoverySession) {
                        publishSession = session
                        Log.i("Calvotra/WifiAware", "Publish indítva — mi hirdetjük:")
                        Log.i("Calvotra/WifiAware", "  Service: $CALVOTRA_SERVICE")
                        Log.i("Calvotra/WifiAware", "  Szerep: PUBLISH (szerver)")
                        Log.i("Calvotra/WifiAware", "Várjuk a Subscribe-oló eszközöket...")
                        logScanStatus()
                    }

                    override fun onMessageReceived(peerHandle: PeerHandle, message: ByteArray) {
                        // Peer beacon-t küldött — kliens felfedezett minket
                        if (!connections.containsKey(peerHandle)) {
                            Log.i("Calvotra/WifiAware", "📡 Kliens felfedezett minket! Kapcsolat indítása...")
                            // publishSession is read from the field, so connectPeer returns
                            // without effect if publishing has already stopped.
                            connectPeer(publishSession, peerHandle, isServer = true)
                        }
                    }

                    override fun onSessionTerminated() {
                        Log.i("Calvotra/WifiAware", "Publish session lezárva")
                        publishSession = null
                        logScanStatus()
                    }
                }, handler)

                // Indítás: Subscribe ugyanarra a szolgáltatásra
                val subConfig = SubscribeConfig.Builder()
                    .setServiceName(CALVOTRA_SERVICE)
                    .setServiceSpecificInfo(context.packageName.toByteArray())
                    .build()
                session.subscribe(subConfig, object : DiscoverySessionCallback() {
                    override fun onSubscribeStarted(session: SubscribeDiscoverySession) {
                        subscribeSession = session
                        Log.i("Calvotra/WifiAware", "Subscribe indítva — keresünk másik Calvotra peer-eket")
                        logScanStatus()
                    }

                    override fun onServiceDiscovered(
                        peerHandle: PeerHandle,
                        peerInfo: ByteArray,
                        matchFilters: MutableList<ByteArray>?
                    ) {
                        // Discovery can repeat for the same publisher. connectPeer returns early
                        // once that handle is in connections.
                        Log.d("Calvotra/WifiAware", "✅ Publisher felfedezve! peerId=${peerHandle.hashCode()}")
                        // Kliens indítás — mi vagyunk a kliens (subscribe)
                        connectPeer(subscribeSession, peerHandle, isServer = false)
                    }

                    override fun onSessionTerminated() {
                        Log.i("Calvotra/WifiAware", "Subscribe session lezárva")
                        subscribeSession = null
                        logScanStatus()
                    }
                }, handler)
            }

            // This retries after 15 s, against 10 s when Aware is unavailable. There is again no
            // count limit, and stop() cancels it.
            override fun onAttachFailed() {
                Log.w("Calvotra/WifiAware", "Wi-Fi Aware nem sikerült attachálni — WiFi kikapcsolva?")
                // 15 mp múlva újrapróbálás — a WiFi bekapcsolhatja
                handler.postDelayed({ this@WifiAwareTransport.start() }, 15_000)
            }
        }, handler)
    }

    /** Publish + Subscribe együttes állapotának naplózása */
    private fun logScanStatus() {
        // Both sessions must exist for the status to be active; either one alone logs inactive.
        val active = publishSession != null && subscribeSession != null
        Log.i("Calvotra/WifiAware", "Scan státusz: ${if (active) "AKTÍV" else "INAKTÍV"}")
    }

    /** Indítja a kapcsolatot egy felfedezett peerrel */
    private fun connectPeer(session: android.net.wifi.aware.DiscoverySession?, peerHandle: PeerHandle, isServer: Boolean) {
        // A null session means that role's discovery is not running, so nothing is attempted.
        if (session == null) return
        if (connections.containsKey(peerHandle)) return // már kapcsolódva

        // ─── Kapcsolati limit + peer erősség alapján csere ─────
        var peerId = peerHandle.hashCode()
        // Every candidate gets the same fixed value. Replacement therefore depends only on the
        // rssi stored in existing slots.
        val peerRssi = -70 // rögzített RSSI becslés

        val slots = peerSlots.peers
        // A decision is made only for an unknown id when all maxSize slots are full; a known id or
        // free room gives None. Example: if the weakest slot has rssi -80, then -70 > -75, so
        // Replace. If it has -74, then -70 > -69 is false, so Reject.
        val decision: ConnectionDecision = if (!slots.containsKey(peerId) && slots.size >= peerSlots.maxSize) {
            // Leggyengébb meglévő kapcsolat keresése
            val weakest = slots.values.minByOrNull { it.rssi }
            if (weakest != null && peerRssi > weakest.rssi + 5) {
                Log.i("Calvotra/ConnMgr", "Kapcsolat csere: $weakest → új peer (RSSI: $peerRssi vs ${weakest.rssi})")
                ConnectionDecision.Replace(weakest.id)
            } else {
                Log.d("Calvotra/ConnMgr", "Kapcsolat elutasítva (max ${slots.size}/${peerSlots.maxSize}, RSSI: $peerRssi)")
                ConnectionDecision.Reject(slots.size)
            }
        } else {
            ConnectionDecision.None
        }

        when (decision) {
            is ConnectionDecision.Replace -> {
                Log.i("Calvotra/WifiAware", "Kapcsolat csere: $peerId erősebb mint ${decision.peerHandleId}")
                // Gyenge peer eltávolítása
                connections.entries.firstOrNull { it.key.hashCode() == decision.peerHandleId }?.let { (handle, conn) ->
                    try { conn.socket.close() } catch (e: IOException) { Log.w("Calvotra/WifiAware", "Socket close hiba csere közben: ${e.message}") }
                    // The weak link is found by the hash code, because slots are keyed by id, not
                    // by handle. If no link matches, nothing is removed and the new peer still
                    // goes ahead.
                    connections.remove(handle)
                    peerSlots.remove(decision.peerHandleId)
                    Log.i("Calvotra/WifiAware", "Kapcsolat eldobva (csere): ${decision.peerHandleId}")
                }
            }
            is ConnectionDecision.Reject -> {
                Log.d("Calvotra/WifiAware", "Kapcsolat elutasítva: ${decision.count}/${peerSlots.maxSize} kapcsolat aktív")
                // BUSY válasz küldése
                val busyMsg = "CALVOTRA_BUSY:${decision.count}:${peerSlots.maxSize}".toByteArray()
                // The reply uses message id 0 and carries the active count and the maximum, for
                // example CALVOTRA_BUSY:4:4 when 4 of 4 slots are in use.
                session.sendMessage(peerHandle, 0, busyMsg)
                return
            }
            ConnectionDecision.None -> {} // folyik tovább
        }

        // The role is recorded before any socket or network setup.
        peerRoles[peerHandle] = isServer
        Log.i("Calvotra/WifiAware", "Kapcsolat kezdeményezése: peer=$peerId, szerep=${if (isServer) "SZERVER" else "KLIENS"}")

        // 1. Ha szerver vagyunk, ServerSocket fülelés indítása
        var port = 0
        if (isServer) {
            try {
                // The chosen port is later written into the network specifier so the client can
                // learn it.
                val serverSocket = ServerSocket(0) // 0 = OS választ portot
                // After 60 s without a client, accept throws an IOException that is only logged.
                // The socket stays in serverSockets until disconnect or stop.
                serverSocket.soTimeout = 60_000
                port = serverSocket.localPort
                serverSockets[peerHandle] = serverSocket
                Log.i("Calvotra/WifiAware", "ServerSocket indítva port $port-on (peer=$peerId)")

                // Accepts exactly one client for this peer, then the same thread carries on as its
                // read loop.
                Thread {
                    try {
                        val client = serverSocket.accept()
                        Log.i("Calvotra/WifiAware", "✅ Kliens csatlakozott (peer=$peerId)")
                        client.tcpNoDelay = true
                        val link = PeerLink(peerHandle, client)
                        connections[peerHandle] = link
                        // The slot is registered with a null name, and a later HELLO fills it in
                        // through registerPeerName.
                        peerSlots.register(peerId, null)
                        listener?.onClientConnected(peerId)
                        readLoop(link)
                    } catch (e: IOException) {
                        Log.w("Calvotra/WifiAware", "ServerSocket accept hiba: ${e.message}")
                    }
                }.start()
            } catch (e: IOException) {
                Log.e("Calvotra/WifiAware", "ServerSocket indítás sikertelen: ${e.message}")
                // Without a listening socket, the server side stops before the beacon and the
                // network request.
                return
            }
        }

        // 2. Beacon küldése (peer szám + maximum)
        val pcount = peerSlots.peers.size
        // Format CALVOTRA_BEACON:count:max. The count is read before this peer is registered.
        val beacon = "CALVOTRA_BEACON:$pcount:${peerSlots.maxSize}".toByteArray()
        // On the subscriber side, this message is what reaches the publisher's onMessageReceived
        // and starts its server role.
        session.sendMessage(peerHandle, 0, beacon)

        // 3. NetworkSpecifier összerakás
        val builder = when (session) {
            is PublishDiscoverySession -> WifiAwareNetworkSpecifier.Builder(session, peerHandle)
            is SubscribeDiscoverySession -> WifiAwareNetworkSpecifier.Builder(session, peerHandle)
            else -> return
        }
        // Only the server side puts its port in the specifier; the client reads it back from
        // WifiAwareNetworkInfo. A port needs a secure link, so both sides set the same passphrase.
        builder.setPskPassphrase(CALVOTRA_PSK)
        if (isServer && port > 0) {
            builder.setPort(port)
        }
        val specifier = builder.build()

        // 4. NDP kérés
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
            .setNetworkSpecifier(specifier)
            .build()

        // The callback stays registered until disconnect or stop releases it. If a second request
        // is made for the same handle, the put returns the earlier callback, which is released.
        connectivityManager?.requestNetwork(networkRequest, object : ConnectivityManager.NetworkCallback() {
            // Capability updates can arrive many times for one network, so this flag limits the
            // client to one connection attempt.
            private var clientStarted = false

            override fun onAvailable(network: Network) {
                // The server side needs nothing more here, because its accept thread is already
                // waiting.
                if (isServer) {
                    Log.i("Calvotra/WifiAware", "NDP létrejött (szerver, peer=$peerId)")
                }
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                if (isServer || clientStarted || connections.containsKey(peerHandle)) return
                // Kliens: csatlakozik a peer által hirdetett porthoz
                val info = networkCapabilities.transportInfo as? WifiAwareNetworkInfo ?: return
                // The client needs both an IPv6 peer address and a positive port, which is the
                // port the server put in its specifier.
                val peerAddress = info.peerIpv6Addr ?: return
                val peerPort = info.port
                if (peerPort <= 0) return
                // The flag is set before the thread starts. After a failed attempt it stays set,
                // so this callback does not try again.
                clientStarted = true
                Thread {
                    try {
                        // The socket is created by the Aware network's factory, so its traffic
                        // goes over that data path.
                        val clientSocket = network.socketFactory.createSocket(peerAddress, peerPort)
                        clientSocket.tcpNoDelay = true

                        val link = PeerLink(peerHandle, clientSocket)
                        connections[peerHandle] = link
                        peerSlots.register(peerId, null)
                        listener?.onClientConnected(peerId)

                        readLoop(link)
                    } catch (e: IOException) {
                        Log.w("Calvotra/WifiAware", "Csatlakozás $peerHandle:$peerPort sikertelen: ${e.message}")
                    }
                }.start()
            }

            override fun onUnavailable() {
                Log.w("Calvotra/WifiAware", "NDP kapcsolat nem elérhető (peer=$peerId)")
            }
        }.also { networkCallbacks.put(peerHandle, it)?.let(::releaseNetwork) })
    }

    /** Blokkoló olvasó ciklus egy peer kapcsolathoz (4 bájtos hossz + protobuf) */
    private fun readLoop(link: PeerLink) {
        val socket = link.socket
        val peerHandle = link.peerHandle
        try {
            val stream = socket.getInputStream()
            while (!socket.isClosed) {
                val lenBuf = ByteArray(4)
                var read = 0
                // Loops until all four length bytes have arrived. End of stream here leaves the
                // loop through finally.
                while (read < 4) {
                    val n = stream.read(lenBuf, read, 4 - read)
                    if (n < 0) return
                    read += n
                }
                // The length is read big-endian: the bytes 00 00 01 00 give 256.
                val len = (lenBuf[0].toInt() and 0xFF shl 24) or
                        (lenBuf[1].toInt() and 0xFF shl 16) or
                        (lenBuf[2].toInt() and 0xFF shl 8) or
                        (lenBuf[3].toInt() and 0xFF)
                // A length outside 1..65536 closes the link.
                if (len <= 0 || len > 65536) {
                    Log.w("Calvotra/WifiAware", "Érvénytelen üzenet hossz: $len")
                    break
                }

                val msgBuf = ByteArray(len)
                var msgRead = 0
                while (msgRead < len) {
                    val n = stream.read(msgBuf, msgRead, len - msgRead)
                    // End of stream in the middle of a message leaves msgRead short, and the check
                    // below then closes the link.
                    if (n < 0) break
                    msgRead += n
                }
                if (msgRead != len) {
                    Log.w("Calvotra/WifiAware", "Rövid olvasás: $msgRead/$len bájt — kapcsolat megszakadt")
                    break
                }

                try {
                    val incoming = MeshMessage.parseFrom(msgBuf)
                    // HELLO üzenetből peer név azonosítás
                    if (incoming.type == MessageType.HELLO && incoming.hasHello()) {
                        registerPeerName(peerHandle, incoming.hello.systemId)
                    }
                    // tryEmit never suspends, so the flow's collectors may miss a message when the
                    // 64-slot buffer is full. The router below still receives it.
                    incomingMessages.tryEmit(incoming)
                    meshRouter.handleIncoming(incoming)
                } catch (e: InvalidProtocolBufferException) {
                    Log.w("Calvotra/WifiAware", "Érvénytelen protobuf üzenet: ${e.message}")
                    // The whole frame has already been read, so a bad payload is skipped and the
                    // next frame starts cleanly.
                    continue
                }
            }
        } catch (e: IOException) {
            Log.w("Calvotra/WifiAware", "Peer kapcsolat lezárult: ${e.message}")
        } catch (e: Exception) {
            // Any other exception, including one thrown by the router, also ends the link.
            Log.e("Calvotra/WifiAware", "Üzenet fogadás hiba: ${e.message}")
        } finally {
            // Every exit from the loop tears this peer down.
            disconnect(link.peerHandle)
        }
    }

    /** Visszaadja a peer nevét ID alapján */
    override fun getPeerName(peerId: Int): String? =
        peerSlots.peers[peerId]?.name

    /** Beállítja a peer eseménykezelőt */
    override fun setListener(l: PeerEventListener) {
        listener = l
    }

    /** Aktív kapcsolatok száma */
    override fun peerCount(): Int = connections.size

    /** Egyetlen üzenet küldése a hálózaton */
    override fun send(message: MeshMessage) {
        // The message is serialized once and written to every link as a 4-byte big-endian length
        // followed by the bytes.
        val bytes = message.toByteArray()
        // Failed peers are collected and disconnected only after the iteration ends.
        val toRemove = mutableListOf<PeerHandle>()
        connections.forEach { (peerHandle, link) ->
            try {
                val out = link.socket.getOutputStream()
                val len = bytes.size
                // This is the framing readLoop parses: 300 bytes gives the prefix 00 00 01 2C.
                out.write(byteArrayOf(
                    (len shr 24).toByte(),
                    (len shr 16).toByte(),
                    (len shr 8).toByte(),
                    len.toByte(),
                ))
                out.write(bytes)
                out.flush()
            } catch (e: IOException) {
                Log.e("Calvotra/PeerConn", "Üzenet küldés sikertelen: ${e.message}")
                toRemove.add(peerHandle)
            }
        }
        toRemove.forEach { disconnect(it) }
    }

    /** Bontja a kapcsolatot egy peerrel */
    fun disconnect(peerHandle: PeerHandle) {
        // Can run more than once for one peer, from readLoop's finally as well as from send or
        // registerPeerName. Removing a missing key does nothing, but the listener is told again.
        val peerId = peerHandle.hashCode()
        // Closing the socket makes that peer's read loop exit, and its finally calls disconnect
        // again.
        connections.remove(peerHandle)?.socket?.let {
            try { it.close() } catch (_: IOException) {}
        }
        // Told before the slot (its name) is removed, so the listener can still map the id to a peer.
        listener?.onPeerRemoved(peerId)
        peerSlots.remove(peerId)
        peerRoles.remove(peerHandle)
        // Lezárjuk a serverSocket-et is ha van
        serverSockets.remove(peerHandle)?.let {
            try { it.close() } catch (_: IOException) {}
        }
        // peerByName eltávolítás
        peerByName.entries.removeIf { it.value == peerHandle }
        // Releases this peer's data path request.
        networkCallbacks.remove(peerHandle)?.let(::releaseNetwork)
    }

    /** Az NDP kérés visszaadása */
    private fun releaseNetwork(callback: ConnectivityManager.NetworkCallback) {
        // An IllegalArgumentException, thrown for a callback that is not registered, is ignored.
        try { connectivityManager?.unregisterNetworkCallback(callback) } catch (_: IllegalArgumentException) {}
    }

    /** Peer név regisztráció HELLO alapján (dupla kapcsolat detektáláshoz) */
    private fun registerPeerName(peerHandle: PeerHandle, name: String) {
        val peerId = peerHandle.hashCode()
        // The slot gets the name first, even on a duplicate link, whose disconnect then removes
        // the slot.
        peerSlots.register(peerId, name)

        // Dupla kapcsolat detektálás: ugyanaz az eszköz több kapcsolatban
        val existingHandle = peerByName[name]
        // A name already mapped to another handle means the same device is on two links. Example:
        // device A says HELLO on h1, then on h2; h2 is disconnected and h1 is kept.
        if (existingHandle != null && existingHandle != peerHandle) {
            Log.i("Calvotra/WifiAware", "Dupla kapcsolat detektálva: $name — meglévő kapcsolat megtartva, újabb bezárva")
            disconnect(peerHandle) // újabb kapcsolat bezárása
        } else {
            peerByName[name] = peerHandle
        }
    }

    /**
     * Closing the sockets ends their read loops, and their disconnect calls remove the remaining
     * peer slots and notify the listener. A pending retry of start() is dropped.
     */
    override fun stop() {
        // Drops pending start() retries along with any other queued handler work.
        handler.removeCallbacksAndMessages(null)
        publishSession?.close()
        subscribeSession?.close()
        awareSession?.close()
        connections.values.forEach { try { it.socket.close() } catch (_: IOException) {} }
        connections.clear()
        serverSockets.values.forEach { try { it.close() } catch (_: IOException) {} }
        serverSockets.clear()
        peerRoles.clear()
        peerByName.clear()
        // Every outstanding data path request is released before the map is cleared.
        networkCallbacks.values.forEach(::releaseNetwork)
        networkCallbacks.clear()
        publishSession = null
        subscribeSession = null
        awareSession = null

        // Once unregistered, the receiver no longer restarts the transport when Wi-Fi comes back
        // on.
        if (receiverRegistered) {
            try { context.unregisterReceiver(wifiStateReceiver) } catch (_: Exception) {}
            receiverRegistered = false
        }
    }

}
