package mesh

import crypto.SecureChannel
import hu.calvotra.data.entity.StoreForwardEntity
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import app.avatar.MessageStore
import kotlinx.coroutines.coroutineScope
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Multi-hop üzenet útválasztó.
 *
 * Üzenet feldolgozási sorrend (handleIncoming):
 * 1. Sorrend ellenőrzés  (seenSequences)
 * 2. Duplikáció szűrő    (msgId cache)
 * 3. HMAC integritás
 * 4. Helyi kézbesítés    (ha saját fingerprint)
 * 5. MSG_ACK küldés      (ha helyi kézbesítés)
 * 6. Tovább-küldés       (ha nem saját üzenet és hopCount < maxHops)
 * 7. DTN tárolás         (ha recipientId offline)
 *
 * Routing mód:
 * - FLOOD      (100 szomszéd alatt) — broadcast
 * - LINK_STATE (legalább 100 szomszéd) — első ugrás szélességi kereséssel
 */
class MeshRouter(
    val cryptoManager: SecureChannel,
    val messageStore:  MessageStore,
) {
    /** A managed socket csatornák */
    var transport: MeshTransport? = null

    /** Szomszédok: systemId → PeerState */
    val peers = ConcurrentHashMap<String, PeerState>()
    val neighbors = ConcurrentHashMap<String, DeviceInfo>()

    /** Sorrend tracking: fingerprint → szet már feldolgozott szekvencia-számok */
    val seenSequences = ConcurrentHashMap<String, MutableSet<Long>>()

    /** Blokkolt feladók (csak helyi szinten dolgozzuk fel) */
    val blockedSenders: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Duplikáció szűrő: "típus:msgId" → első beérkezés időpontja (ms); az ACK az üzenet msgId-ját viszi */
    val seenMsgIds = ConcurrentHashMap<String, Long>()

    val _routingMode = MutableStateFlow(RoutingMode.FLOOD)

    val _neighborCount = MutableStateFlow(0)
    val neighborCountState = _neighborCount

    val _inbound = MutableSharedFlow<MeshMessage>(extraBufferCapacity = 64)
    val inboundFlow = _inbound

    /** RTT mérés — kimenő PING időpontok msgId → timestamp_ms */
    val pingSentTimes = ConcurrentHashMap<String, Long>()

    /** Bejövő PONG eseményfolam */
    val _pongEvents = MutableSharedFlow<PingResult>(extraBufferCapacity = 16)
    val pongFlow = _pongEvents

    // ── API ───────────────────────────────────────────────────────────

    fun addPeer(systemId: String, rssi: Int, publicKey: ByteArray) {
        peers[systemId] = PeerState(
            systemId    = systemId,
            rssi        = rssi,
            publicKey   = publicKey,
            lastSeen    = System.currentTimeMillis(),
            online      = true,
            linkedPeers = emptySet(),
            connectionCount = transport?.connectionCount() ?: 0,
        )
        neighbors[systemId] = DeviceInfo(systemId = systemId, hopCount = 0, lastSeen = System.currentTimeMillis(), viaNeighbor = null)
        updateNeighborCount()
        updateRoutingMode()
    }

    /** Routing mód frissítése a szomszédok száma alapján */
    fun updateRoutingMode() {
        val mode = if (neighbors.size >= 100) RoutingMode.LINK_STATE else RoutingMode.FLOOD
        if (_routingMode.value != mode) _routingMode.value = mode
    }

    /** Üzenet aktív socketeken továbbítás. */
    fun forward(message: MeshMessage) {
        val forwarded = message.toBuilder()
            .setHopCount(message.hopCount + 1)
            .build()
        val t = transport ?: return
        when (_routingMode.value) {
            RoutingMode.FLOOD -> {
                val available = peers.values
                    .filter { it.online }
                    .filter { ps -> !(ps.maxConnections != 0 && ps.connectionCount.toDouble() / ps.maxConnections > 0.8) }
                if (available.isNotEmpty()) t.send(forwarded)
                else t.send(forwarded)
            }
            RoutingMode.LINK_STATE -> {
                val recipientId = message.recipientId
                val myId = cryptoManager.fingerprint()
                val direct = peers[recipientId]
                val next = if (direct != null && direct.online) recipientId else run {
                    // Szélességi keresés az online szomszédoktól: a célhoz vezető első ugrás
                    val visited = mutableSetOf(myId)
                    val queue = ArrayDeque<String>()
                    val firstHop = LinkedHashMap<String, String>()
                    for (ps in peers.values.filter { it.online }) {
                        visited.add(ps.systemId)
                        firstHop[ps.systemId] = ps.systemId
                        queue.addLast(ps.systemId)
                    }
                    while (queue.isNotEmpty()) {
                        val node = queue.removeFirst()
                        if (node == recipientId) return@run firstHop[node]
                        val links = peers[node]?.linkedPeers ?: neighbors[node].let { emptySet<String>() }
                        for (link in links) {
                            if (!visited.contains(link)) {
                                visited.add(link)
                                firstHop[link] = firstHop[node] ?: link
                                queue.addLast(link)
                            }
                        }
                    }
                    null
                }
                if (next != null) t.send(forwarded) else t.send(forwarded)
            }
        }
    }

    /**
     * Bejövő üzenet feldolgozása.
     */
    fun handleIncoming(message: MeshMessage) {

        // ── 1. Sorrend és duplikáció ellenőrzés ───────────────────────

        // 1a. Sorrend ellenőrzés: ha már feldolgoztuk ezt a szekvenciaszámot, eldob
        if (seenSequences[message.senderId]?.contains(message.sequence) == true) return

        // 1b. Msg ID duplikáció szűrő
        val now = System.currentTimeMillis()
        seenMsgIds.entries.removeIf { now - it.value > 60 * 60 * 1000L }
        if (seenMsgIds.containsKey("${message.type}:${message.msgId}")) return

        // ── 2. HMAC integritás ellenőrzés ────────────────────────────

        // 2. HMAC integritás (timing-safe compare)
        try {
            val raw      = SecureChannel.serialize(message)
            val computed = cryptoManager.hmac(raw, message.ciphertext.toByteArray())
            val received = message.hmac.toByteArray()
            if (computed.size != received.size) return
            val match    = computed.indices.fold(0) { acc, i ->
                acc or (computed[i].toInt() xor received[i].toInt())
            }
            if (match != 0) return
        } catch (e: Exception) {
            return
        }

        // Csak hitelesített üzenet kerül a sorrend- és duplikáció nyilvántartásba
        val seqSet = seenSequences.getOrPut(message.senderId) { mutableSetOf() }
        if (!seqSet.add(message.sequence)) return
        if (seenMsgIds.putIfAbsent("${message.type}:${message.msgId}", now) != null) return

        // ── 3. Ki a címzett? ──────────────────────────────────────────

        val myId = cryptoManager.fingerprint()
        val isMine = message.recipientId == myId || message.recipientId == "*"

        // PING → ha nekünk szól, PONG-gal válaszolunk, egyébként továbbítjuk
        if (message.type == MessageType.PING) {
            if (isMine) {
                val pong = MeshMessage.newBuilder()
                    .setVersion(1)
                    .setType(MessageType.PONG)
                    .setSenderId(cryptoManager.fingerprint())
                    .setRecipientId(message.senderId)
                    .setMsgId(UUID.randomUUID().toString())
                    .setSequence(cryptoManager.nextSequence())
                    .setTimestamp(System.currentTimeMillis() / 1000)
                    .setHopCount(0)
                    .setMaxHops(15)
                    .setCiphertext(com.google.protobuf.ByteString.copyFromUtf8(message.msgId)) // visszhang a PING msg_id-val
                    .build()
                transport?.send(pong)
            } else if (message.hopCount < message.maxHops) {
                forward(message)
            }
            return
        }

        // PONG → RTT számítás, _pongEvents-be
        if (message.type == MessageType.PONG) {
            if (isMine) {
                val echoedPingId = message.ciphertext.toStringUtf8()
                val sentAt = pingSentTimes.remove(echoedPingId)
                if (sentAt != null) {
                    val rtt = System.currentTimeMillis() - sentAt
                    _pongEvents.tryEmit(
                        PingResult(
                            targetId = message.senderId,
                            rttMs    = rtt,
                            hopCount = message.hopCount,
                            success  = true,
                        )
                    )
                }
            } else if (message.hopCount < message.maxHops) {
                forward(message)
            }
            return
        }

        // FEEDBACK → helyi kézbesítés + DTN tárolás + továbbítás
        if (message.type == MessageType.FEEDBACK) {
            _inbound.tryEmit(message)
            storeForLater(message)
            if (message.hopCount < message.maxHops) forward(message)
            return
        }

        // INSTALL_REPORT → helyi kézbesítés + DTN tárolás + továbbítás
        if (message.type == MessageType.INSTALL_REPORT) {
            _inbound.tryEmit(message)
            storeForLater(message)
            if (message.hopCount < message.maxHops) forward(message)
            return
        }

        // STORE_PURGE: DTN tárolt üzenet törlési értesítés
        if (message.type == MessageType.STORE_PURGE) {
            val purgedMsgId = message.ciphertext.toStringUtf8()
            runBlocking {
                messageStore.markDeliveredByMsgId(purgedMsgId)
            }
            _inbound.tryEmit(message)
            if (message.hopCount < message.maxHops) forward(message)
            return
        }

        if (isMine) {
            // Blokkolt feladó üzenetének figyelmen kívül hagyása (csak komoly tartalomra: szöveges üzenet, csoportüzenet)
            if (message.senderId in blockedSenders &&
                (message.type == MessageType.MSG_PRIVATE || message.type == MessageType.MSG_GROUP)
            ) {
                android.util.Log.i("Calvotra/MeshRouter", "Blokkolt feladótól üzenet figyelmen kívül hagyva: ${message.senderId}")
                return
            }
            // Kézbesítés a UI felé
            _inbound.tryEmit(message)

            // MSG_ACK küldése (kézbesítési visszaigazolás), ha releváns üzenetet kaptunk
            val shouldAck = message.type == MessageType.MSG_PRIVATE
                    || message.type == MessageType.MSG_GROUP
                    || message.type == MessageType.INSTALL_REPORT
                    || message.type == MessageType.CHAT_PERMISSION_REQUEST
                    || message.type == MessageType.CHAT_PERMISSION_RESPONSE
                    || message.type == MessageType.MESSAGE_DELETE
            if (shouldAck) {
                val ack = MeshMessage.newBuilder()
                    .setVersion(1)
                    .setType(MessageType.MSG_ACK)
                    .setSenderId(cryptoManager.fingerprint())
                    .setRecipientId(message.senderId)  // Visszaküldés az eredeti feladónak
                    .setMsgId(message.msgId)           // Az eredeti Msg ID kötéshez
                    .setSequence(cryptoManager.nextSequence())
                    .setTimestamp(System.currentTimeMillis() / 1000)
                    .setHopCount(0)
                    .setMaxHops(15)
                    .build()
                transport?.send(ack)
            }

            // DTN üzenet törlés kérése: kézbesítési visszaigazolás után a feladót értesítsük,
            // hogy törölhesse a tárolt üzenetet a saját senderMsgId-jével hivatkozva.
            if (message.type == MessageType.INSTALL_REPORT
                || message.type == MessageType.CHAT_PERMISSION_REQUEST
                || message.type == MessageType.CHAT_PERMISSION_RESPONSE
                || message.type == MessageType.MESSAGE_DELETE) {
                val purge = MeshMessage.newBuilder()
                    .setVersion(1)
                    .setType(MessageType.STORE_PURGE)
                    .setSenderId(cryptoManager.fingerprint())
                    .setRecipientId(message.senderId)
                    .setMsgId(java.util.UUID.randomUUID().toString())
                    .setSequence(cryptoManager.nextSequence())
                    .setTimestamp(System.currentTimeMillis() / 1000)
                    .setHopCount(0)
                    .setMaxHops(15)
                    .setCiphertext(com.google.protobuf.ByteString.copyFromUtf8(message.msgId))
                    .build()
                transport?.send(purge)
            }
        }

        // ── 4. Tovább-küldés ──────────────────────────────────────────

        // Ha nem nekünk szól és TTL-en belül van → közvetítjük tovább (Multi-hop)
        if (!isMine && message.hopCount < message.maxHops) {
            forward(message)
        }

        // ── 5. DTN tárolás ────────────────────────────────────────────

        // Ha a recipient jelenleg offline → tároljuk
        if (!isMine) {
            val recipientId = message.recipientId
            val recipientOnline = peers[recipientId]?.online == true ||
                neighbors[recipientId]?.let {
                    System.currentTimeMillis() - it.lastSeen < 5 * 60_000 // Feltételezzük, hogy a nem "NEARBY" csomópont online, ha 5 percen belül látta a hálózat.
                } == true

            if (!recipientOnline) storeForLater(message, recipientId, 12 * 3600 * 1000L) // 12h TTL
        }
    }

    /**
     * STORE_PURGE küldése broadcast (recipientId = "*") a megjelölt msgId-val.
     */
    fun sendStorePurge(msgId: String) {
        val purge = MeshMessage.newBuilder()
            .setVersion(1)
            .setType(MessageType.STORE_PURGE)
            .setSenderId(cryptoManager.fingerprint())
            .setRecipientId("*")
            .setMsgId(java.util.UUID.randomUUID().toString())
            .setSequence(cryptoManager.nextSequence())
            .setTimestamp(System.currentTimeMillis() / 1000)
            .setHopCount(0)
            .setMaxHops(255)
            .setCiphertext(com.google.protobuf.ByteString.copyFromUtf8(msgId))
            .build()
        transport?.send(purge)
        android.util.Log.i("Calvotra/MeshRouter", "Feedback purge küldve: $msgId")
    }

    /**
     * FEEDBACK / INSTALL_REPORT üzenet DTN tárolása (recipientId = "*", 365 nap); a távollévő címzettnek szóló üzeneté 12 órára.
     */
    fun storeForLater(message: MeshMessage, recipientId: String = "*", ttlMs: Long = 365L * 24 * 3600 * 1000) {
        val expiresAt = System.currentTimeMillis() + ttlMs
        val entity = StoreForwardEntity(
            msgId       = message.msgId,
            recipientId = recipientId,
            senderId    = message.senderId,
            encryptedPayload = message.toByteArray(),
            storedAt    = System.currentTimeMillis(),
            expiresAt   = expiresAt,
        )
        runBlocking { messageStore.insert(entity) }
    }

    /** Szomszédot lastSeen frissítése */
    fun touchPeer(systemId: String) {
        peers[systemId]?.let {
            peers[systemId] = it.copy(lastSeen = System.currentTimeMillis(), online = true)
        }
        neighbors[systemId]?.let {
            neighbors[systemId] = it.copy(lastSeen = System.currentTimeMillis())
        }
    }

    fun updateNeighborCount() {
        // Csak online szomszédokat számolunk
        _neighborCount.value = peers.values.count { it.online }
    }

    // ── A MeshService által hívott tagok ──────────────────────────────

    suspend fun pingTarget(pingId: String, targetId: String) = ackTimeout(pingId, targetId)
    suspend fun doCleanup() = coroutineScope { ExpiryCleanupTask(this@MeshRouter).invoke(this) }
}
