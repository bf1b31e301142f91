/*
 * Runs the mesh network as a foreground Android service: it picks one transport from the saved
 * settings, connects it to a MeshRouter, and starts background coroutines for store-and-forward
 * retries, routing, announcements, peer timeouts and the router's message, route and status flows.
 * Incoming frames go to the handle* methods, which decrypt or parse them and write messages and
 * peers to Room through MessageStore. UI requests arrive as intent actions in onStartCommand, and
 * each one becomes a coroutine on the shared IO scope. Peer connect and disconnect callbacks from
 * the transport update the router's peer map and start new retries.
 */
package hu.calvotra.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import androidx.lifecycle.LifecycleService
import bridge.BridgeTransportManager
import crypto.SecureChannel
import hu.calvotra.R
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.data.entity.PeerEntity
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mesh.AwareTransportManager
import mesh.MeshRouter
import mesh.TransportListener
import mesh.TransportManager
import mesh.WifiDcmTransportManager
import model.DeliveryStatus
import app.profile.ProfileRepository
import store.InstallReportRepository
import app.avatar.MessageStore
import app.mesh.FeedbackSender
import app.mesh.HelloAckSender
import app.mesh.HelloSender
import app.mesh.InstallReportSender
import app.mesh.RoutingRefresher
import app.mesh.announceMesh
import app.mesh.collectMessageFlow
import app.mesh.collectRouteFlow
import app.mesh.collectStatusFlow
import app.mesh.loadBlockedUsers
import app.mesh.refreshBlockedUsers
import app.mesh.sendMessageDelete
import app.mesh.sendChatPermission
import app.mesh.sendPrivateJob
import app.mesh.sweepPeerTimeouts

/**
 * Foreground szolgáltatás – a mesh transport (Aware/NAN, Wi-Fi DCM vagy Bridge) futtatása.
 * Wake Lock-kal védett üzenetküldéshez.
 */
class MeshService : LifecycleService(), TransportListener {
    /**
     * These lateinit collaborators are set only in onCreate, so reading any of them before
     * onCreate has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var transportManager: TransportManager
    internal lateinit var meshRouter: MeshRouter
    internal lateinit var cryptoManager: SecureChannel
    internal lateinit var messageStore: MessageStore
    internal lateinit var settings: ProfileRepository

    /**
     * SupervisorJob keeps one failing child from cancelling the others, so a crash in one
     * collector leaves the retry loop and the rest running; onDestroy cancels the whole scope.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Held only while a send started from onStartCommand is in progress; it is null whenever no
     * lock has been taken or after release.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Each job is kept so that onCreate can cancel an earlier instance before launching a new one,
     * and so that onDestroy can stop it.
     */
    private var storeForwardJob: Job? = null
    private var retryJob: Job? = null
    private var routingJob: Job? = null
    /**
     * Counts new message notifications and also supplies their notification IDs, starting from 0.
     */
    internal val notificationCounter = AtomicInteger(0)

    /**
     * Binding is not supported, so the method returns null; the super call is kept so that
     * LifecycleService can still dispatch its lifecycle event.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onCreate() {
        super.onCreate()
        cryptoManager = SecureChannel(this)
        messageStore = MessageStore(this)
        settings = ProfileRepository(this)

        meshRouter = MeshRouter(cryptoManager, messageStore)

        // Transport kiválasztás a beállítások alapján
        val transportMode = runBlocking { settings.transportModeFlow.first() }
        // The mode comes from the first value of the settings flow, and runBlocking holds onCreate
        // until that value arrives: 1 selects Wi-Fi DCM, 2 selects Bridge, and 0 or any other
        // value falls back to Aware.
        transportManager = when (transportMode) {
            1 -> {
                Log.i("Calvotra/Mesh", "Transport: Wi-Fi DCM")
                WifiDcmTransportManager(this, meshRouter, cryptoManager)
            }
            2 -> {
                Log.i("Calvotra/Mesh", "Transport: Auto (Bridge) — NAN + Direct")
                BridgeTransportManager(this, meshRouter, cryptoManager)
            }
            else -> {
                Log.i("Calvotra/Mesh", "Transport: AWARE (NAN)")
                AwareTransportManager(this, meshRouter, cryptoManager)
            }
        }

        // Transport manager összekötése a MeshRouter-rel
        meshRouter.transport = transportManager

        // The router's transport and this listener are both wired up before start() at the end of
        // onCreate, so no early peer callback or send finds them unset.
        transportManager.setListener(this)

        // Foreground notifikáció indítása
        startForeground(1, buildNotification(notificationCounter.get()))

        // Store-and-forward retry loop indítása (60 másodpercenként)
        storeForwardJob?.cancel()
        // Loops until cancelled, retrying every 60 000 ms; the first tick comes only after a full
        // minute, which is why a one-off retry is launched straight after it.
        storeForwardJob = scope.launch {
            while (true) {
                delay(60_000)
                retryStoreForward()
            }
        }

        retryJob?.cancel()
        // The immediate retry delivers any backlog to peers that are already known without waiting
        // for the first 60-second tick.
        retryJob = scope.launch {
            retryStoreForward()
        }

        scope.launch { meshRouter.announce() }
        routingJob?.cancel()
        routingJob = scope.launch { meshRouter.refreshRouting() }
        scope.launch { meshRouter.loadBlockedUsers() }
        scope.launch { sweepPeerTimeouts() }

        scope.launch {
            meshRouter.collectRoutes()
        }

        // Mesh router állapot figyelése; a bejövő folyamra még a transport indítása előtt feliratkozik,
        // mert a feliratkozás előtt érkező HELLO elveszne
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // UNDISPATCHED runs this coroutine on the calling thread until its first suspension,
            // so the collector is subscribed before onCreate goes on to call
            // transportManager.start().
            meshRouter.collectMessages()
        }
        // The status collector is dispatched normally, so it may attach only after the transport
        // has started.
        scope.launch {
            meshRouter.collectStatus()
        }

        // Transport indítása
        transportManager.start()
    }

    /**
     * Each new connection triggers a fresh HELLO and a store-and-forward pass, so messages queued
     * for that peer can go out without waiting for the 60-second loop.
     */
    override fun onPeerConnected(peerHandle: Int) {
        scope.launch { HelloSender(this@MeshService).send() }
        scope.launch { retryStoreForward() }
    }

    /**
     * Unknown handles return early and change nothing. For a known name, the in-memory entry is
     * replaced by a copy marked offline, but only if it is already in the map; the Room row is
     * updated either way.
     */
    override fun onPeerDisconnected(peerHandle: Int) {
        // Peer bontása a MeshRouter-ben
        val peerId = transportManager.getPeerName(peerHandle) ?: return
        meshRouter.peers[peerId]?.copy(
            online = false,
            lastSeen = System.currentTimeMillis()
        )?.let { meshRouter.peers[peerId] = it }
        scope.launch { messageStore.peerDao.updateOnline(peerId, false, System.currentTimeMillis()) }
        // Neighbour count and routing mode are recomputed after the peer map changes so they
        // reflect the peer that has just gone.
        meshRouter.updateNeighborCount()
        meshRouter.updateRoutingMode()
        Log.i("Calvotra/Mesh", "Peer eltávolítva: $peerId")
    }

    /**
     * A lock that is already held is reused rather than stacked; a new one auto-releases after 30
     * 000 ms even if releaseWakeLock is never called.
     */
    internal fun acquireWakeLock() {
        if (wakeLock?.isHeld == true) return
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Calvotra::MeshService").apply {
            acquire(30_000)
        }
    }

    /**
     * Release happens only while the lock is still held, because a timed-out lock is no longer
     * held; the reference is cleared in both cases.
     */
    internal fun releaseWakeLock() {
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
        wakeLock = null
    }

    /**
     * Builds the ongoing notification that opens MainActivity. Request code 0 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent, and setOnlyAlertOnce keeps repeated updates
     * from alerting again.
     */
    internal fun buildNotification(unreadCount: Int): android.app.Notification {
        val intent = Intent().setClassName(this, "hu.calvotra.ui.MainActivity")
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val title = getString(R.string.notification_mesh_title)
        val text = getString(R.string.notification_mesh_text, unreadCount)

        return androidx.core.app.NotificationCompat.Builder(this, "mesh_service")
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(R.drawable.app_logo)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
    }

    /**
     * Függőben lévő store-and-forward üzenetek kézbesítése a csatlakozott peereknek.
     */
    internal suspend fun retryStoreForward() {
        // The whole pass shares one try block, so an exception on one entry stops the loop; later
        // entries wait for the next trigger and the error is only logged.
        try {
            val pending = messageStore.storeForwardDao.getPendingMessages(System.currentTimeMillis())
            // Delivery goes only to peers whose router entry is online, collected by system ID
            // into a set. Entries for any other recipient stay pending.
            if (pending.isEmpty()) return

            cryptoManager.fingerprint()
            val deliverablePeers = meshRouter.peers.values.toList()
                .sortedWith(compareByDescending { it.lastSeen })
                .filter { it.online }
                .map { it.systemId }
                .toSet()

            for (entry in pending) {
                if (entry.recipientId in deliverablePeers) {
                    // The stored payload is a serialized MeshMessage. Its routing fields are
                    // overwritten to restart the trip: hop count 0, a 15-hop limit and a fresh
                    // timestamp in seconds, so a send at 12 345 ms gives 12.
                    val stored = MeshMessage.parseFrom(entry.encryptedPayload)
                    // A tárolt keretből épül, így a törzse (pl. engedélykérés) is megmarad
                    val msg = stored.toBuilder()
                        .setSenderId(entry.senderId)
                        .setRecipientId(entry.recipientId)
                        .setMsgId(entry.msgId)
                        .setTimestamp(System.currentTimeMillis() / 1000)
                        .setHopCount(0)
                        .setMaxHops(15)
                        .build()

                    transportManager.send(msg)
                    // The entry is deleted straight after the send call returns.
                    messageStore.delete(entry.msgId)
                    Log.i("Calvotra/Mesh", "Store-and-forward kézbesítve: ${entry.msgId} → ${entry.recipientId}")
                }
            }
        } catch (e: Exception) {
            Log.e("Calvotra/Mesh", "Store-and-forward kézbesítési hiba: ${e.message}")
        }
    }

    /**
     * Az állandó értesítés frissítése és értesítés új üzenetről.
     */
    private fun notifyMessage(senderId: String) {
        // The ongoing notification shows the count read here, before this message's increment.
        // With the counter at 0, it shows 0 and the new message gets notification ID 1 + 1 = 2.
        val unreadCount = notificationCounter.get()
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.notify(1, buildNotification(unreadCount))
        val intent = Intent().setClassName(this, "hu.calvotra.ui.MainActivity")
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        scope.launch {
            val notification = androidx.core.app.NotificationCompat.Builder(this@MeshService, "mesh_service")
                .setContentTitle(senderId)
                .setContentText(getString(R.string.notification_new_message))
                .setSmallIcon(R.drawable.app_logo)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()

            // Az 1-es azonosító a foreground értesítésé
            notificationManager.notify(1 + notificationCounter.incrementAndGet(), notification)
        }
    }

    /**
     * Bejövő privát üzenet kezelése – dekódolja és elmenti a Room-ba; a szöveg az értesítésbe kerül.
     */
    internal suspend fun handleMessage(message: MeshMessage): String {
        // Only the first emission of the verified-peer flow is used. A sender that is missing or
        // has an empty public key skips decryption.
        val peers = messageStore.peerDao.getVerifiedPeers().first()
        val senderPeer = peers.firstOrNull { it.systemId == message.senderId }

        // Session kulcs alapján dekódolás
        val text = if (senderPeer != null && senderPeer.publicKey.isNotEmpty()) {
            // The nonce field is used as the GCM IV, and a 128-bit tag length is required.
            val iv = message.nonce.toByteArray()
            val ciphertextBytes = message.ciphertext.toByteArray()
            val sessionKey = cryptoManager.sessionKeyFor(senderPeer.publicKey)
            val decrypted = try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                val spec = GCMParameterSpec(128, iv)
                cipher.init(Cipher.DECRYPT_MODE, sessionKey.key, spec)
                // A GCM tag külön mezőben érkezik
                cipher.doFinal(ciphertextBytes + message.gcmTag.toByteArray())
            } catch (e: Exception) {
                null
            }
            if (decrypted != null) String(decrypted) else "(visszafejtés sikertelen)"
        } else {
            // Ismeretlen küldő: a tartalom nyers szövegként
            try {
                // For unknown senders the ciphertext bytes are decoded with the platform default
                // charset.
                String(message.ciphertext.toByteArray())
            } catch (e: Exception) {
                "(titkosított üzenet)"
            }
        }

        // Protobuf timestamps are in seconds and Room stores milliseconds, so 12 becomes 12 000.
        // The sender ID is the chat key because this is an incoming message.
        messageStore.messageDao.insert(
            MessageEntity(
                msgId = message.msgId,
                chatId = message.senderId, // fogadott üzenet → sender lesz a chatId
                senderId = message.senderId,
                recipientId = message.recipientId,
                text = text,
                timestamp = message.timestamp * 1000,
                isOutgoing = false,
                status = DeliveryStatus.DELIVERED,
                hopCount = message.hopCount
            )
        )
        // The decoded text, or a placeholder, is returned to the caller.
        return text
    }

    /**
     * Üzenet törlési kérés fogadása más peerről
     */
    internal suspend fun handleMessageDelete(message: MeshMessage) {
        // The ID of the message to delete travels in the ciphertext field as UTF-8; an empty ID is
        // ignored.
        val msgId = message.ciphertext.toStringUtf8()
        if (msgId.isEmpty()) return

        val existing = messageStore.messageDao.getById(msgId)
        // A stored message is deleted only when its recorded sender matches the sender of the
        // request, so a peer can remove only its own messages. Unknown IDs are ignored.
        if (existing != null && existing.senderId == message.senderId) {
            messageStore.messageDao.deleteById(msgId)
            Log.i("Calvotra/Mesh", "MESSAGE_DELETE feldolgozva — üzenet törölve: $msgId")
        }
    }

    /**
     * HELLO üzenet feldolgozása – a peer adatait elmenti a Room-ba.
     */
    internal suspend fun handleHello(message: MeshMessage) {
        // Verification and chat approval are never taken from the HELLO. They come from the
        // existing Room row and default to false for a new peer.
        val hello = message.hello ?: return
        val existing = messageStore.peerDao.getBySystemId(hello.systemId)
        val isVerified = existing?.isVerified ?: false

        // GPS coordinates are kept only for verified peers and only when the HELLO actually
        // carries the field; otherwise null is stored.
        val lastLat = if (isVerified && hello.hasGpsLat()) hello.gpsLat else null
        val lastLng = if (isVerified && hello.hasGpsLon()) hello.gpsLon else null

        // isAnonymous is true when the visibility value shares any bit with the 0x120 mask, and an
        // RSSI of 0 is stored as null.
        messageStore.peerDao.upsert(
            PeerEntity(
                systemId = hello.systemId,
                displayName = if (hello.displayName.isNotEmpty()) hello.displayName else null,
                publicKey = hello.publicKey.toByteArray(),
                isVerified = isVerified,
                isAnonymous = (hello.visibilityValue and 0x120) != 0,
                hopCount = message.hopCount,
                rssi = if (hello.rssi != 0) hello.rssi else null,
                lastSeen = System.currentTimeMillis(),
                isOnline = true,
                gpsLat = lastLat,
                gpsLon = lastLng,
                avatarHash = if (hello.avatarHash.size() > 0) hello.avatarHash.toByteArray() else null,
                visibilityFlags = hello.visibilityValue,
                chatApproved = existing?.chatApproved ?: false
            )
        )

        // Közvetlen szomszéd hozzáadása a routerhez
        if (message.hopCount == 0) {
            // Only direct neighbours, with hop count 0, join the router's peer table; a missing
            // RSSI of 0 is replaced by -70 there.
            val rssi = if (hello.rssi != 0) hello.rssi else -70
            meshRouter.addPeer(hello.systemId, rssi, hello.publicKey.toByteArray())
            Log.i("Calvotra/Mesh", "Peer hozzáadva/frissítve: ${hello.systemId} (hitelesített: $isVerified, GPS: ${if (lastLat != null) "van" else "nincs"})")
            val senderId = message.senderId
            // The HELLO_ACK is sent in its own coroutine so this handler does not wait on the
            // transport; a send failure is only logged.
            scope.launch {
                try {
                    meshRouter.sendHelloAck(senderId)
                } catch (e: Exception) {
                    Log.e("Calvotra/Mesh", "HELLO_ACK küldési hiba: ${e.message}")
                }
            }
        }
    }

    /**
     * HELLO_ACK visszaigazolás feldolgozása.
     */
    internal suspend fun handleHelloAck(message: MeshMessage) {
        // Applies the same upsert rules as handleHello. No reply is sent from here, so the HELLO
        // exchange ends with this message.
        val ack = message.helloAck ?: return
        val existing = messageStore.peerDao.getBySystemId(ack.systemId)
        val isVerified = existing?.isVerified ?: false

        val lastLat = if (isVerified && ack.hasGpsLat()) ack.gpsLat else null
        val lastLng = if (isVerified && ack.hasGpsLon()) ack.gpsLon else null

        messageStore.peerDao.upsert(
            PeerEntity(
                systemId = ack.systemId,
                displayName = if (ack.displayName.isNotEmpty()) ack.displayName else null,
                publicKey = ack.publicKey.toByteArray(),
                isVerified = isVerified,
                isAnonymous = (ack.visibilityValue and 0x120) != 0,
                hopCount = message.hopCount,
                rssi = if (ack.rssi != 0) ack.rssi else null,
                lastSeen = System.currentTimeMillis(),
                isOnline = true,
                gpsLat = lastLat,
                gpsLon = lastLng,
                avatarHash = if (ack.avatarHash.size() > 0) ack.avatarHash.toByteArray() else null,
                visibilityFlags = ack.visibilityValue,
                chatApproved = existing?.chatApproved ?: false
            )
        )

        // Közvetlen szomszéd hozzáadása a routerhez
        if (message.hopCount == 0) {
            // As with HELLO, only hop-0 senders enter the router table, with -70 used when the
            // RSSI is 0.
            val rssi = if (ack.rssi != 0) ack.rssi else -70
            meshRouter.addPeer(ack.systemId, rssi, ack.publicKey.toByteArray())
            Log.i("Calvotra/Mesh", "Peer hozzáadva HELLO_ACK-ból: ${ack.systemId}")
        }
    }

    /**
     * Visszajelzés üzenet feldolgozása.
     * Csak "One" módban: tárolja a visszajelzést, értesít,
     * majd lezárja az üzenet kezelését.
     */
    internal suspend fun handleFeedback(message: MeshMessage) {
        val feedback = message.feedback ?: return

        // The gate compares the saved display name with the exact string "One", and a null name
        // counts as empty. For every other name the feedback is dropped without being stored.
        val isOneUser = settings.displayNameFlow.first().orEmpty() == "One"
        if (!isOneUser) return

        // Visszajelzés mentése a Room-ba
        messageStore.messageDao.insert(
            MessageEntity(
                msgId = message.msgId,
                chatId = message.senderId,
                senderId = message.senderId,
                recipientId = cryptoManager.fingerprint(),
                text = "[Visszajelzés] ${feedback.message}",
                timestamp = message.timestamp * 1000,
                isOutgoing = false,
                status = DeliveryStatus.DELIVERED,
                hopCount = message.hopCount
            )
        )

        notifyMessage(message.senderId)
        Log.i("Calvotra/Mesh", "Visszajelzés fogadva ${feedback.senderName}-tól: ${feedback.message}")

        // After the feedback is stored and notified, a purge for this message ID is sent to the
        // mesh and the local copy under the same ID is deleted.
        meshRouter.sendStorePurge(message.msgId)
        messageStore.delete(message.msgId)
    }

    /**
     * Eszköz-telepítés jelentés feldolgozása.
     * Csak "One" módban menti el.
     */
    internal suspend fun handleInstallReport(message: MeshMessage) {
        // Uses the same "One" display-name gate as handleFeedback. Report timestamps are converted
        // from seconds to milliseconds before saving.
        val report = message.installReport ?: return

        val isOneUser = settings.displayNameFlow.first().orEmpty() == "One"
        if (!isOneUser) return

        InstallReportRepository(this, settings).save(
            systemId = report.systemId,
            timestamp = report.timestamp * 1000,
            appVersion = report.version,
            location = report.location
        )

        notifyMessage(message.senderId)
        Log.i("Calvotra/Mesh", "Telepítés jelentés fogadva: ${report.systemId}, v${report.version}")
        // Like feedback, a handled report is purged from the mesh and deleted locally by its
        // message ID.
        meshRouter.sendStorePurge(message.msgId)
        messageStore.delete(message.msgId)
    }

    // A MeshRouter-en hívott feladatok a szolgáltatás app/mesh részeit indítják
    private suspend fun MeshRouter.announce() = announceMesh()
    /**
     * These private adapters let onCreate and onStartCommand call the app/mesh helpers as router
     * methods, passing this service where a helper needs it.
     */
    private suspend fun MeshRouter.refreshRouting() = RoutingRefresher(this@MeshService).refresh()
    private suspend fun MeshRouter.loadBlockedUsers() = this@MeshService.loadBlockedUsers()
    private suspend fun MeshRouter.refreshBlocked() = refreshBlockedUsers()
    private suspend fun MeshRouter.collectRoutes() = collectRouteFlow()
    private suspend fun MeshRouter.collectMessages() = collectMessageFlow()
    private suspend fun MeshRouter.collectStatus() = collectStatusFlow()
    private suspend fun MeshRouter.sendHelloAck(recipientId: String) = HelloAckSender(this@MeshService, recipientId).send()
    private suspend fun MeshRouter.sendPrivate(text: String, recipientId: String, msgId: String) =
        sendPrivateJob(this@MeshService, text, recipientId, msgId)
    /**
     * The adapter takes the message ID first, but sendMessageDelete receives the chat ID first.
     */
    private fun MeshRouter.deleteMessage(msgId: String, chatId: String) = sendMessageDelete(chatId, msgId)
    private suspend fun MeshRouter.sendFeedback(text: String) = FeedbackSender(this@MeshService, text).send()
    private suspend fun MeshRouter.sendInstallReport(version: String, location: String) =
        InstallReportSender(this@MeshService, version, location).send()

    /**
     * Each action is tested in turn; a missing required extra returns START_STICKY at once.
     * START_STICKY can bring the service back after a kill with a null intent, which is why every
     * branch checks for null.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // SEND_MESSAGE needs msg_id, chat_id and text. The chat ID is passed as the recipient, and
        // the wake lock covers the send.
        if (intent != null && intent.action == "hu.calvotra.SEND_MESSAGE") {
            val msgId = intent.getStringExtra("msg_id") ?: return START_STICKY
            val chatId = intent.getStringExtra("chat_id") ?: return START_STICKY
            val text = intent.getStringExtra("text") ?: return START_STICKY

            acquireWakeLock()
            scope.launch {
                meshRouter.sendPrivate(text, chatId, msgId)
            }
        }

        if (intent != null && intent.action == "hu.calvotra.SEND_DELETE") {
            val msgId = intent.getStringExtra("delete_msg_id") ?: return START_STICKY
            val chatId = intent.getStringExtra("delete_chat_id") ?: return START_STICKY

            acquireWakeLock()
            scope.launch {
                meshRouter.deleteMessage(msgId, chatId)
            }
        }

        if (intent != null && intent.action == "hu.calvotra.SEND_CHAT_PERMISSION") {
            val msgId = intent.getStringExtra("msg_id") ?: return START_STICKY
            acquireWakeLock()
            // This two-argument call does not match the companion's three-parameter
            // sendChatPermission with a Context; approval defaults to false when the extra is
            // absent.
            scope.launch { sendChatPermission(msgId, intent.getBooleanExtra("approved", false)) }
        }

        if (intent != null && intent.action == "hu.calvotra.PING") {
            // Each ping gets a random UUID whose send time is stored in pingSentTimes, keyed by
            // that ID; no wake lock is taken for a ping.
            val targetId = intent.getStringExtra("ping_target") ?: return START_STICKY
            val pingId = java.util.UUID.randomUUID().toString()
            val now = System.currentTimeMillis()
            meshRouter.pingSentTimes[pingId] = now

            // The ping frame carries this device's fingerprint as sender and the next sequence
            // number, and it is sent straight to the transport; the send is skipped if the router
            // has no transport.
            val myId = meshRouter.cryptoManager.fingerprint()

            val msg = MeshMessage.newBuilder()
                .setVersion(1)
                .setType(MessageType.PING)
                .setSenderId(myId)
                .setRecipientId(targetId)
                .setMsgId(pingId)
                .setSequence(meshRouter.cryptoManager.nextSequence())
                .setTimestamp(now / 1000)
                .setHopCount(0)
                .setMaxHops(15)
                .build()

            meshRouter.transport?.send(msg)

            GlobalScope.launch {
                meshRouter.pingTarget(pingId, targetId)
            }
        }

        if (intent != null && intent.action == "hu.calvotra.SEND_FEEDBACK") {
            val feedbackText = intent.getStringExtra("feedback_text") ?: return START_STICKY
            acquireWakeLock()
            scope.launch { meshRouter.sendFeedback(feedbackText) }
        }

        if (intent != null && intent.action == "hu.calvotra.REFRESH_BLOCKED") {
            scope.launch { meshRouter.refreshBlocked() }
        }

        if (intent != null && intent.action == "hu.calvotra.SEND_INSTALL_REPORT") {
            // Unlike the other actions, a missing version or location becomes an empty string
            // instead of cancelling the report.
            val version = intent.getStringExtra("install_version") ?: ""
            val location = intent.getStringExtra("install_location") ?: ""
            acquireWakeLock()
            scope.launch { meshRouter.sendInstallReport(version, location) }
        }

        return START_STICKY
    }

    /**
     * The transport is stopped before the jobs and the scope are cancelled; scope.cancel also ends
     * the collectors and any one-off coroutines started here.
     */
    override fun onDestroy() {
        super.onDestroy()
        transportManager.stop()
        storeForwardJob?.cancel()
        retryJob?.cancel()
        routingJob?.cancel()
        releaseWakeLock()
        scope.cancel()
    }

    companion object {
        const val INITIAL_VALUE = 0

        /** "Törlés mindenkinél": MESSAGE_DELETE küldése a szolgáltatáson át. */
        fun announceMessageDeleted(context: Context, msgId: String, chatId: String) {
            // The extra names must match those read by the SEND_DELETE branch of onStartCommand;
            // if the service is not running, startService creates it first.
            context.startService(Intent(context, MeshService::class.java).apply {
                action = "hu.calvotra.SEND_DELETE"
                putExtra("delete_msg_id", msgId)
                putExtra("delete_chat_id", chatId)
            })
        }

        /** A ChatPermissionHelper mentett engedélykérése vagy válasza: küldés a szolgáltatáson át. */
        fun sendChatPermission(context: Context, msgId: String, approved: Boolean) {
            // The action and extras match the SEND_CHAT_PERMISSION branch of onStartCommand, which
            // reads msg_id and approved.
            context.startService(Intent(context, MeshService::class.java).setAction("hu.calvotra.SEND_CHAT_PERMISSION")
                .putExtra("msg_id", msgId).putExtra("approved", approved))
        }
    }
}
