/*
 * Exercises MeshService under Robolectric with its radio replaced by a Wire that records every
 * outgoing frame. Each test starts the service, feeds frames into meshRouter.handleIncoming or
 * sends intents through onStartCommand, and then checks the resulting database rows, sent frames,
 * broadcasts and notifications. The service does this work asynchronously, so checks poll through
 * eventually. freshPhone resets the key store, this device's identity and the preference store
 * before each test, and stop destroys the service and closes the database after it. Other phones
 * come from newDevice, and frames come from frame, hello and sealed. OneRound lets a periodic loop
 * run for exactly one round.
 */
package hu.calvotra.service

import android.app.NotificationManager
import android.content.Intent
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.peers.DaoWriteTask
import app.profile.ProfileRepository
import app.profile.dataStore
import androidx.datastore.preferences.core.edit
import bridge.BridgeTransportManager
import com.google.protobuf.ByteString
import crypto.SecureChannel
import hu.calvotra.R
import hu.calvotra.data.entity.BlockedUserEntity
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.data.entity.PeerEntity
import hu.calvotra.proto.FeedbackBody
import hu.calvotra.proto.HelloBody
import hu.calvotra.proto.InstallReportBody
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import app.avatar.ChatPermissionHelper
import app.avatar.MessageStore
import app.mesh.announceMesh
import app.mesh.sweepPeerTimeouts
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mesh.AwareTransportManager
import mesh.WifiDcmTransportManager
import mesh.Wire
import mesh.frame
import mesh.newDevice
import model.DeliveryStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.AndroidKeyStoreStub
import hu.calvotra.closeMeshDatabase

/** Lets the first delay of a loop pass at once and holds the next: one round of a periodic job. */
@OptIn(InternalCoroutinesApi::class)
class OneRound : CoroutineDispatcher(), Delay {
    /**
     * Counts the delay requests this dispatcher has seen; only the first one is ever resumed.
     */
    private var rounds = 0
    /**
     * Blocks run on the IO pool rather than the test thread, so a launched loop keeps going while
     * the test polls with eventually.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, block)
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // The post-increment compares the old count, so only the call made at rounds 0 resumes,
        // whatever timeMillis is. Every later continuation stays pending, which leaves the loop
        // suspended until its job is cancelled, as the tests do once their check passes.
        if (rounds++ == 0) continuation.resume(Unit)
    }
}

@RunWith(RobolectricTestRunner::class)
class MeshServiceTest {
    /**
     * A getter rather than a stored value, so each access returns the application Robolectric
     * created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by start or the Aware link test; stop checks isInitialized before destroying it.
     */
    private lateinit var controller: ServiceController<MeshService>
    private lateinit var service: MeshService
    private lateinit var wire: Wire
    private lateinit var me: SecureChannel

    @Before
    fun freshPhone() = runBlocking<Unit> {
        // The key store stub is installed before anything else runs, so newDevice and the service
        // both work against it.
        AndroidKeyStoreStub.install()
        newDevice()
        // Clearing the preference store drops any transport mode, display name or system id an
        // earlier test wrote.
        app.dataStore.edit { it.clear() }
    }

    @After
    fun stop() {
        // Tests that never start the service leave controller unset, and destroying it would
        // throw.
        if (::controller.isInitialized) controller.destroy()
        closeMeshDatabase()
    }

    /** Starts the service as MainActivity does; its radio is swapped for a wire the test reads. */
    private fun start(mode: Int = 0) {
        // The mode is written before create because the service picks its transport from it, as
        // the first test shows; the default 0 gives AwareTransportManager.
        runBlocking { ProfileRepository(app).updateTransportMode(mode) }
        // Started with startId 1; later commands go straight to onStartCommand with startId 2.
        controller = Robolectric.buildService(MeshService::class.java).create().startCommand(0, 1)
        service = controller.get()
        me = service.cryptoManager
        // Reading ecKeyPair.value makes sure the key pair exists before Wire is built around this
        // channel.
        me.ecKeyPair.value
        wire = Wire(me)
        // Both the service and its router are pointed at the wire, so frames sent from either path
        // end up in wire.sent.
        service.transportManager = wire
        service.meshRouter.transport = wire
        // Waits until the router's inbound and pong flows each have a collector; a frame handled
        // before that could be emitted with nobody listening and be missed.
        eventually { service.meshRouter.inboundFlow.subscriptionCount.value > 0 && service.meshRouter.pongFlow.subscriptionCount.value > 0 }
    }

    /**
     * Calls onStartCommand directly, so the intent is processed without going through
     * Robolectric's started-service queue.
     */
    private fun command(intent: Intent) = service.onStartCommand(intent, 0, 2)
    private fun action(name: String) = Intent(app, MeshService::class.java).setAction(name)

    /**
     * Retries the block every 20 ms until it returns something other than null or false, then
     * returns that value typed as T. For a Boolean block the result is therefore true. Once five
     * seconds pass without success, it fails with an AssertionError.
     */
    private fun <T> eventually(block: suspend () -> T?): T {
        val until = System.currentTimeMillis() + 5_000
        while (true) {
            val v = runBlocking { block() }
            if (v != null && v != false) return v
            if (System.currentTimeMillis() > until) throw AssertionError("nem teljesült")
            Thread.sleep(20)
        }
    }

    /**
     * The encoded public key; it is stored in PeerEntity, sent in HELLO and used for encryption
     * and session-key derivation.
     */
    private fun SecureChannel.publicKey() = ecKeyPair.value.public.encoded
    /**
     * Upserts a verified peer row keyed by the peer's fingerprint, with lastSeen set to now.
     */
    private fun knownPeer(peer: SecureChannel, name: String) = runBlocking {
        service.messageStore.peerDao.upsert(PeerEntity(systemId = peer.fingerprint(), displayName = name,
            publicKey = peer.publicKey(), isVerified = true, lastSeen = System.currentTimeMillis(), avatarHash = null))
    }
    /**
     * A HELLO to "*" limited to one hop. Visibility is passed as a raw int so that flag values
     * such as 0x83 can be checked to come back unchanged in the stored row.
     */
    private fun hello(peer: SecureChannel, name: String, visibility: Int) = frame(peer, MessageType.HELLO, "*") {
        setMaxHops(1)
        setHello(HelloBody.newBuilder().setSystemId(peer.fingerprint()).setDisplayName(name).setProtocolVersion(1)
            .setVisibilityValue(visibility).setPublicKey(ByteString.copyFrom(peer.publicKey())).setRssi(-60))
    }
    /**
     * Encrypts for the recipient's public key, then puts the nonce, ciphertext and tag into three
     * separate fields of the MSG_PRIVATE frame.
     */
    private fun sealed(from: SecureChannel, to: SecureChannel, text: String) = frame(from, MessageType.MSG_PRIVATE, to.fingerprint()) {
        val e = from.encrypt(text.toByteArray(), to.publicKey())
        setNonce(ByteString.copyFrom(e.nonce)).setCiphertext(ByteString.copyFrom(e.ciphertext)).setGcmTag(ByteString.copyFrom(e.tag))
    }
    /**
     * Decrypts a frame on the receiver's side, using the session key `by` derives for the sender's
     * public key.
     */
    private fun open(msg: MeshMessage, by: SecureChannel, from: SecureChannel): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, by.sessionKeyFor(from.publicKey()).key, GCMParameterSpec(128, msg.nonce.toByteArray()))
        // Java's GCM cipher expects the 128-bit tag appended to the ciphertext, so the two fields
        // are joined before doFinal.
        return String(cipher.doFinal(msg.ciphertext.toByteArray() + msg.gcmTag.toByteArray()))
    }
    /**
     * Returns null while no row with that msgId exists, which lets it be used inside eventually.
     */
    private fun message(msgId: String) = runBlocking { service.messageStore.messageDao.getById(msgId) }

    @Test
    fun startsInTheForegroundWithTheTransportOfTransportMode() {
        // Each transport mode is paired with the transport class the service should choose for it.
        for ((mode, type) in listOf(0 to AwareTransportManager::class, 1 to WifiDcmTransportManager::class, 2 to BridgeTransportManager::class)) {
            runBlocking { ProfileRepository(app).updateTransportMode(mode) }
            // Each service is built locally and destroyed at the end of its round, so controller
            // stays unset and stop has nothing to destroy.
            val c = Robolectric.buildService(MeshService::class.java).create().startCommand(0, 1)
            assertTrue(type.isInstance(c.get().transportManager))
            val shadow = shadowOf(c.get())
            assertFalse(shadow.isForegroundStopped)
            // The foreground notification uses id 1; incoming messages use id 2, as a later test
            // checks.
            assertEquals(1, shadow.lastForegroundNotificationId)
            assertEquals(app.getString(R.string.notification_mesh_title),
                shadowOf(shadow.lastForegroundNotification).contentTitle)
            c.destroy()
        }
    }

    @Test
    fun helloStoresThePeerAndIsAnsweredWithHelloAck() {
        start()
        val anna = newDevice()
        service.meshRouter.handleIncoming(hello(anna, "Anna", 0x83))

        val peer = eventually { service.messageStore.peerDao.getBySystemId(anna.fingerprint()) }
        assertEquals("Anna", peer.displayName)
        assertEquals(0x83, peer.visibilityFlags)
        // The router's in-memory online flag is separate from the database row and is set on its
        // own schedule, so it is polled separately.
        eventually { service.meshRouter.peers[anna.fingerprint()]?.online }
        val ack = eventually { wire.sent.firstOrNull { it.type == MessageType.HELLO_ACK } }
        assertEquals(anna.fingerprint(), ack.recipientId)
        // The ack is addressed to the greeting peer and carries this phone's public key.
        assertEquals(ByteString.copyFrom(me.publicKey()), ack.helloAck.publicKey)

        // a chat approved earlier stays approved when the peer greets again
        runBlocking { service.messageStore.peerDao.approveChat(anna.fingerprint()) }
        service.meshRouter.handleIncoming(hello(anna, "Anna Kiss", 0x83))
        // Waiting for the new name proves the second HELLO was fully handled before chat approval
        // is checked.
        eventually { service.messageStore.peerDao.getBySystemId(anna.fingerprint())?.displayName == "Anna Kiss" }
        assertTrue(runBlocking { service.messageStore.peerDao.getChatApproved(anna.fingerprint()) } == true)
    }

    @Test
    fun privateTextGoesOutEncryptedIsKeptForTheAbsentPeerAndItsAckMarksItDelivered() {
        start()
        val anna = newDevice()
        knownPeer(anna, "Anna")
        runBlocking {
            // The outgoing row exists before the command, in SENDING state, so the service has a
            // row to move to STORED and later to DELIVERED.
            service.messageStore.messageDao.insert(MessageEntity(msgId = "m1", chatId = anna.fingerprint(), senderId = me.fingerprint(),
                recipientId = anna.fingerprint(), text = "Szia Anna!", timestamp = 1L, isOutgoing = true,
                status = DeliveryStatus.SENDING, hopCount = 0))
        }
        command(action("hu.calvotra.SEND_MESSAGE").putExtra("msg_id", "m1").putExtra("chat_id", anna.fingerprint()).putExtra("text", "Szia Anna!"))

        val sent = eventually { wire.sent.firstOrNull { it.type == MessageType.MSG_PRIVATE } }
        assertEquals("Szia Anna!", open(sent, anna, me))
        // STORED rather than DELIVERED: the frame has gone out, but no ack has arrived and the
        // peer is not online.
        eventually { message("m1")?.status == DeliveryStatus.STORED }
        // Anna is not an online peer: the frame waits 12 hours in store_forward and goes again once she is there
        val kept = runBlocking { service.messageStore.storeForwardDao.getPendingMessages(0L) }.single()
        assertEquals(anna.fingerprint(), kept.recipientId)
        // With a 12-hour expiry, the remaining time measured a moment later is just under 12
        // hours, which falls inside the 11 to 12 hour window.
        assertTrue(kept.expiresAt - System.currentTimeMillis() in 11 * 3600_000L..12 * 3600_000L)
        service.meshRouter.handleIncoming(hello(anna, "Anna", 0))
        eventually { service.meshRouter.peers[anna.fingerprint()]?.online }
        // Clearing the wire means that only frames sent after the connect callback can match
        // below.
        wire.sent.clear()
        service.onPeerConnected(7)
        assertEquals("Szia Anna!", open(eventually { wire.sent.firstOrNull { it.msgId == "m1" } }, anna, me))
        // The ack refers to the original message by passing "m1" as its msgId.
        service.meshRouter.handleIncoming(frame(anna, MessageType.MSG_ACK, me.fingerprint(), "m1"))
        eventually { message("m1")?.status == DeliveryStatus.DELIVERED }
    }

    @Test
    fun incomingTextIsOpenedStoredAckedAndNotified() {
        start()
        val anna = newDevice()
        knownPeer(anna, "Anna")
        val msg = sealed(anna, me, "Szia!")
        service.meshRouter.handleIncoming(msg)

        val row = eventually { message(msg.msgId) }
        assertEquals("Szia!", row.text)
        assertEquals(anna.fingerprint(), row.chatId)
        assertEquals(DeliveryStatus.DELIVERED, row.status)
        assertTrue(wire.sent.any { it.type == MessageType.MSG_ACK && it.msgId == msg.msgId })
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        val n = eventually { nm.getNotification(2) }
        assertEquals("messages", n.channelId)
        assertEquals(app.getString(R.string.notif_message_title, "Anna"), shadowOf(n).contentTitle)
        assertEquals("Szia!", shadowOf(n).contentText)
    }

    @Test
    fun textForAnOfflinePeerIsKeptAndHandedOverWhenItComes() {
        start()
        val anna = newDevice()
        val bob = newDevice()
        // The message is addressed to another device, so this phone only relays it; it is kept
        // because that recipient is not yet an online peer.
        val msg = sealed(anna, bob, "Majd olvasd el")
        service.meshRouter.handleIncoming(msg)
        eventually { service.messageStore.storeForwardDao.getPendingMessages(0L).any { it.msgId == msg.msgId } }

        service.meshRouter.handleIncoming(hello(bob, "Bob", 0))
        eventually { service.meshRouter.peers[bob.fingerprint()]?.online }
        wire.sent.clear()
        service.onPeerConnected(7)

        val handed = eventually { wire.sent.firstOrNull { it.type == MessageType.MSG_PRIVATE } }
        assertEquals(bob.fingerprint(), handed.recipientId)
        assertEquals("Majd olvasd el", open(handed, bob, anna))
        // The entry leaves store-and-forward once it has been handed to its recipient.
        eventually { service.messageStore.storeForwardDao.getPendingMessages(0L).isEmpty() }
    }

    @Test
    fun deleteForEveryoneGoesOutAndTheSendersDeleteRemovesTheRow() {
        start()
        val anna = newDevice()
        // This only starts the service with an intent. Robolectric records the start instead of
        // delivering it, so the test passes the recorded intent on through command.
        MeshService.announceMessageDeleted(app, "m1", anna.fingerprint())
        command(shadowOf(app).nextStartedService)
        val del = eventually { wire.sent.firstOrNull { it.type == MessageType.MESSAGE_DELETE } }
        assertEquals(anna.fingerprint(), del.recipientId)
        // The id of the deleted message travels as UTF-8 in the ciphertext field.
        assertEquals("m1", del.ciphertext.toStringUtf8())

        runBlocking {
            service.messageStore.messageDao.insert(MessageEntity(msgId = "a1", chatId = anna.fingerprint(), senderId = anna.fingerprint(),
                recipientId = me.fingerprint(), text = "hupsz", timestamp = 1L, isOutgoing = false,
                status = DeliveryStatus.DELIVERED, hopCount = 0))
        }
        // A delete from the author of a1 removes this phone's copy of that row.
        service.meshRouter.handleIncoming(frame(anna, MessageType.MESSAGE_DELETE, me.fingerprint()) { setCiphertext(ByteString.copyFromUtf8("a1")) })
        eventually { message("a1") == null }
    }

    @Test
    fun pingGoesOutAndItsPongIsBroadcastAsPingResult() {
        start()
        val anna = newDevice()
        command(action("hu.calvotra.PING").putExtra("ping_target", anna.fingerprint()))
        // The ping is already on the wire when command returns, so no polling is needed; single
        // fails on zero or several PINGs.
        val ping = wire.sent.single { it.type == MessageType.PING }

        // The pong echoes the ping's msgId in its ciphertext, which is how the router matches it
        // to the pending ping.
        service.meshRouter.handleIncoming(frame(anna, MessageType.PONG, me.fingerprint()) { setCiphertext(ByteString.copyFromUtf8(ping.msgId)) })
        val result = eventually { shadowOf(app).broadcastIntents.firstOrNull { it.action == "hu.calvotra.PING_RESULT" } }
        assertEquals(anna.fingerprint(), result.getStringExtra("ping_target"))
        assertTrue(result.getBooleanExtra("ping_success", false))
    }

    @Test
    fun feedbackIsSentKeptForLaterAndMarkedDeliveredByThePurge() {
        start()
        command(action("hu.calvotra.SEND_FEEDBACK").putExtra("feedback_text", "Jó app"))
        val fb = eventually { wire.sent.firstOrNull { it.type == MessageType.FEEDBACK } }
        assertEquals("Jó app", fb.feedback.message)
        // The sender keeps its own feedback row as STORED until a purge arrives.
        assertEquals(DeliveryStatus.STORED, eventually { message(fb.msgId) }.status)
        // the own copy waits for the five-minute re-broadcast
        eventually { service.messageStore.storeForwardDao.getPendingMessages(0L).any { it.msgId == fb.msgId && it.recipientId == "*" } }

        val one = newDevice()
        // A STORE_PURGE with the feedback's msgId, sent from another device with up to 255 hops,
        // is what marks the local row DELIVERED.
        service.meshRouter.handleIncoming(frame(one, MessageType.STORE_PURGE, "*") { setMaxHops(255).setCiphertext(ByteString.copyFromUtf8(fb.msgId)) })
        eventually { message(fb.msgId)?.status == DeliveryStatus.DELIVERED }
    }

    @Test
    fun feedbackAndInstallReportAreKeptByTheNodeNamedOne() {
        start()
        // The display name is set after start; the router reads it when each frame arrives.
        runBlocking { ProfileRepository(app).setDisplayName("One") }
        val anna = newDevice()
        val fb = frame(anna, MessageType.FEEDBACK, "*") {
            setMaxHops(255).setFeedback(FeedbackBody.newBuilder().setSenderName("Anna").setMessage("Jó app").setTimestamp(1L))
        }
        service.meshRouter.handleIncoming(fb)
        // The stored copy gets a prefix in front of the feedback text.
        assertEquals("[Visszajelzés] Jó app", eventually { message(fb.msgId) }.text)
        // After keeping the feedback, this node broadcasts a STORE_PURGE for its msgId.
        eventually { wire.sent.any { it.type == MessageType.STORE_PURGE && it.ciphertext.toStringUtf8() == fb.msgId } }

        service.meshRouter.handleIncoming(frame(anna, MessageType.INSTALL_REPORT, "*") {
            setMaxHops(255).setInstallReport(InstallReportBody.newBuilder().setSystemId(anna.fingerprint()).setTimestamp(1L).setVersion("1.0").setLocation("Szeged"))
        })
        // Install reports are stored as system messages under a fixed chat id rather than under
        // the sender's chat.
        val report = eventually { service.messageStore.messageDao.getByChatId("SYSTEM_INSTALL_REPORTS").firstOrNull() }
        assertTrue(report.isSystemMessage)
        // The report text is given as the assertion message, so a failure shows what was stored.
        assertTrue(report.text, report.text.contains("1.0") && report.text.contains("Szeged"))
    }

    @Test
    fun blockedSenderIsDroppedOnceTheListIsRefreshed() {
        start()
        val anna = newDevice()
        knownPeer(anna, "Anna")
        runBlocking {
            val dao = service.messageStore.blockedUsersDao
            // The blocked row is written straight to the database, so the router learns of it only
            // when REFRESH_BLOCKED reloads its list.
            CoroutinesRoom.execute(dao.db as RoomDatabase, true, DaoWriteTask(0, dao, BlockedUserEntity(anna.fingerprint(), "Anna", 5L)))
        }
        command(action("hu.calvotra.REFRESH_BLOCKED"))
        eventually { anna.fingerprint() in service.meshRouter.blockedSenders }

        val msg = sealed(anna, me, "spam")
        service.meshRouter.handleIncoming(msg)
        // Absence cannot be polled for, so a fixed pause gives the router time to store or ack the
        // message if it were going to.
        Thread.sleep(300)
        assertNull(message(msg.msgId))
        assertTrue(wire.sent.none { it.type == MessageType.MSG_ACK })
    }

    @Test
    fun disconnectedAndSilentPeersGoOffline() {
        start()
        val anna = newDevice()
        val bob = newDevice()
        service.meshRouter.handleIncoming(hello(anna, "Anna", 0))
        service.meshRouter.handleIncoming(hello(bob, "Bob", 0))
        // neighborCountState counts the peers the router holds as online.
        eventually { service.meshRouter.neighborCountState.value == 2 }

        val carol = newDevice()
        service.meshRouter.handleIncoming(hello(carol, "Carol", 0))
        eventually { service.meshRouter.neighborCountState.value == 3 }
        fun onlineInDb(peer: SecureChannel) = runBlocking { service.messageStore.peerDao.getBySystemId(peer.fingerprint())!!.isOnline }

        // wire.names maps a link id to a fingerprint, so the disconnect of link 7 resolves to bob.
        wire.names[7] = bob.fingerprint()
        service.onPeerDisconnected(7)
        // The in-memory flag changes before onPeerDisconnected returns; the database row is
        // updated later.
        assertFalse(service.meshRouter.peers.getValue(bob.fingerprint()).online)
        eventually { !onlineInDb(bob) }

        // Anna and Carol have been silent for six minutes, but Carol's keepalive comes before one round of the sweeper
        val router = service.meshRouter
        for (peer in listOf(anna, carol))
            // Backdating uses copy because the peer entries are replaced, not changed in place.
            router.peers[peer.fingerprint()] = router.peers.getValue(peer.fingerprint()).copy(lastSeen = System.currentTimeMillis() - 6 * 60_000)
        router.handleIncoming(frame(carol, MessageType.KEEPALIVE, "*") { setMaxHops(0) })
        // The keepalive refreshes carol's lastSeen, so one sweep finds only anna stale.
        eventually { router.peers.getValue(carol.fingerprint()).lastSeen > System.currentTimeMillis() - 60_000 }
        val sweeper = GlobalScope.launch(OneRound()) { service.sweepPeerTimeouts() }
        // Three neighbours, minus bob after the disconnect, minus anna after the sweep, leaves 1.
        eventually { router.neighborCountState.value == 1 }
        // Cancelling ends the sweeper, which is held at its second delay.
        sweeper.cancel()
        assertFalse(router.peers.getValue(anna.fingerprint()).online)
        assertFalse(onlineInDb(anna))
        assertTrue(onlineInDb(carol))

        // this phone's own keepalive goes out with each round of the announcer
        val announcer = GlobalScope.launch(OneRound()) { service.announceMesh() }
        val keepalive = eventually { wire.sent.firstOrNull { it.type == MessageType.KEEPALIVE } }
        announcer.cancel()
        assertEquals("*", keepalive.recipientId)
        // A keepalive starts at hop count 0 and is addressed to "*".
        assertEquals(0, keepalive.hopCount)
    }

    @Test
    fun chatRequestAndAnswersGoOutAndIncomingOnesAreApplied() {
        start()
        val anna = newDevice()
        knownPeer(anna, "Anna")
        runBlocking { ProfileRepository(app).setDisplayName("Bela") }
        // The system id is set to this phone's fingerprint, and the request carries it as
        // requesterId.
        runBlocking { ProfileRepository(app).setSystemId(me.fingerprint()) }
        service.meshRouter.handleIncoming(hello(anna, "Anna", 0))
        eventually { service.meshRouter.peers[anna.fingerprint()]?.online }

        // the request row that the chat screen stores is handed to the service and sent
        val helper = ChatPermissionHelper(app, ProfileRepository(app))
        // The helper stores the request row and starts the service with an intent, which is then
        // passed on through command.
        assertTrue(runBlocking { helper.requestChatPermission(anna.fingerprint()) })
        command(shadowOf(app).nextStartedService)
        val request = eventually { wire.sent.firstOrNull { it.type == MessageType.CHAT_PERMISSION_REQUEST } }
        assertEquals(anna.fingerprint(), request.recipientId)
        assertEquals(me.fingerprint(), request.chatPermissionRequest.requesterId)
        assertEquals("Bela", request.chatPermissionRequest.requesterName)
        eventually { message(request.msgId)?.status == DeliveryStatus.STORED }
        // The request is acked like a text message: the ack carries its msgId, and the row moves
        // from STORED to DELIVERED.
        service.meshRouter.handleIncoming(frame(anna, MessageType.MSG_ACK, me.fingerprint(), request.msgId))
        eventually { message(request.msgId)?.status == DeliveryStatus.DELIVERED }

        // a refusal goes out with approved = false
        runBlocking { helper.revokeChatPermission(anna.fingerprint()) }
        command(shadowOf(app).nextStartedService)
        val answer = eventually { wire.sent.firstOrNull { it.type == MessageType.CHAT_PERMISSION_RESPONSE } }
        // Revoking sends a response with approved set to false, signed with this phone's id as
        // responder.
        assertFalse(answer.chatPermissionResponse.approved)
        assertEquals(me.fingerprint(), answer.chatPermissionResponse.responderId)

        // Anna's request becomes the incoming row that the Chats tab lists
        val incoming = frame(anna, MessageType.CHAT_PERMISSION_REQUEST, me.fingerprint()) {
            setChatPermissionRequest(hu.calvotra.proto.ChatPermissionRequestBody.newBuilder().setRequesterId(anna.fingerprint()).setRequesterName("Anna"))
        }
        service.meshRouter.handleIncoming(incoming)
        val row = eventually { message(incoming.msgId) }
        // The incoming request is stored as a message row typed CHAT_PERMISSION_REQUEST in the
        // sender's chat, marked as not outgoing.
        assertEquals("CHAT_PERMISSION_REQUEST", row.messageType)
        assertEquals(anna.fingerprint(), row.chatId)
        assertFalse(row.isOutgoing)

        // her answer approves or refuses her as its approved field says
        fun answer(approved: Boolean) = service.meshRouter.handleIncoming(frame(anna, MessageType.CHAT_PERMISSION_RESPONSE, me.fingerprint()) {
            setChatPermissionResponse(hu.calvotra.proto.ChatPermissionResponseBody.newBuilder().setResponderId(anna.fingerprint()).setApproved(approved))
        })
        answer(true)
        // eventually takes a suspend block, but the DAO is queried inside its own runBlocking,
        // which works either way.
        eventually { runBlocking { service.messageStore.peerDao.getChatApproved(anna.fingerprint()) } == true }
        answer(false)
        eventually { runBlocking { service.messageStore.peerDao.getChatApproved(anna.fingerprint()) } == false }
    }

    @Test
    fun textReachesAPhoneOverTheAwareLinkAndComesBackDelivered() {
        // Each run gets a fresh temporary directory as calvotra.radio.dir.
        System.setProperty("calvotra.radio.dir", java.nio.file.Files.createTempDirectory("radio").toString())
        // The location and nearby-Wi-Fi permissions are granted before the service is created.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.NEARBY_WIFI_DEVICES)
        controller = Robolectric.buildService(MeshService::class.java).create().startCommand(0, 1)
        service = controller.get()
        me = service.cryptoManager
        me.ecKeyPair.value
        // Bob: another phone with the app's router and Aware transport
        val bob = newDevice()
        // The second phone has its own router, sharing this app's context through its own
        // MessageStore.
        val bobRouter = mesh.MeshRouter(bob, MessageStore(app))
        val bobRadio = AwareTransportManager(app, bobRouter, bob)
        bobRouter.transport = bobRadio
        val bobInbox = java.util.concurrent.CopyOnWriteArrayList<MeshMessage>()
        // Bob's inbound frames are collected into a copy-on-write list, so the test thread can
        // read it while the collector appends.
        val inbox = GlobalScope.launch { bobRouter.inboundFlow.collect { bobInbox += it } }
        bobRadio.start()
        // Each poll first runs the tasks queued on the main looper, so radio callbacks posted
        // there get delivered.
        fun <T> looping(block: suspend () -> T?): T = eventually { shadowOf(android.os.Looper.getMainLooper()).idle(); block() }
        try {
            // the service greets on connect; Bob greets back and gets the HELLO_ACK
            looping { bobInbox.firstOrNull { it.type == MessageType.HELLO && it.senderId == me.fingerprint() } }
            bobRadio.send(hello(bob, "Bob", 0))
            looping { bobInbox.firstOrNull { it.type == MessageType.HELLO_ACK } }
            val bobRow = looping { service.messageStore.peerDao.getBySystemId(bob.fingerprint()) }
            // verified by SMS as the verification screen does
            runBlocking { service.messageStore.peerDao.upsert(bobRow.copy(isVerified = true)) }

            runBlocking {
                service.messageStore.messageDao.insert(MessageEntity(msgId = "m2", chatId = bob.fingerprint(), senderId = me.fingerprint(),
                    recipientId = bob.fingerprint(), text = "Szia Bob!", timestamp = 1L, isOutgoing = true,
                    status = DeliveryStatus.SENDING, hopCount = 0))
            }
            command(action("hu.calvotra.SEND_MESSAGE").putExtra("msg_id", "m2").putExtra("chat_id", bob.fingerprint()).putExtra("text", "Szia Bob!"))
            val text = looping { bobInbox.firstOrNull { it.type == MessageType.MSG_PRIVATE } }
            assertEquals("Szia Bob!", open(text, bob, me))
            // Bob's router acknowledges it on its own
            looping { message("m2")?.status == DeliveryStatus.DELIVERED }
        } finally {
            // Cancels the collector and stops bob's radio even when an assertion fails.
            inbox.cancel()
            bobRadio.stop()
        }
    }
}
