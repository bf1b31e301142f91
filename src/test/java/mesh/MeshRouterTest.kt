/*
 * Robolectric tests of MeshRouter on a single node whose outgoing frames land in Wire, a
 * TransportManager that signs each broadcast frame and keeps it in a list. newDevice gives a fresh
 * identity by deleting the single device-key alias and creating a SecureChannel. frame builds a
 * signed MeshMessage from such a channel. The tests feed frames to handleIncoming and check three
 * things: what reaches inboundFlow or pongFlow, what is sent back or relayed, and what is kept in
 * the store-forward table. Duplicate, unsigned, tampered and blocked frames are dropped, pings get
 * pongs, and feedback is resent by forwardStoredMessages.
 */
package mesh

import app.avatar.MessageStore
import com.google.protobuf.ByteString
import crypto.SecureChannel
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import java.security.KeyStore
import java.util.UUID
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.AndroidKeyStoreStub
import hu.calvotra.closeMeshDatabase

/** A transport that keeps what it is given, signed as the real managers sign. */
class Wire(crypto: SecureChannel) : TransportManager(crypto) {
    /**
     * Copy-on-write, so assertions can iterate the list while another thread appends to it.
     */
    val sent = java.util.concurrent.CopyOnWriteArrayList<MeshMessage>()
    val names = mutableMapOf<Int, String>()
    override fun start() {}
    override fun stop() {}
    /**
     * Signs with the same sign() that frame() uses, so every recorded frame carries a valid
     * signature.
     */
    override fun broadcast(message: MeshMessage) { sent += sign(message) }
    /**
     * Reports 0 until something is sent, then 1.
     */
    override fun connectionCount() = sent.size.coerceAtMost(1)
    override fun getPeerName(peerId: Int): String? = names[peerId]
}

/** A phone of its own: a new device key. */
fun newDevice(): SecureChannel {
    // All channels share one alias. Deleting it makes the next SecureChannel create a new key and
    // fingerprint.
    KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry("calvotra_device_key")
    // Reading ecKeyPair.value loads the key now, so the channel already holds it when a later
    // newDevice() deletes the alias.
    return SecureChannel(RuntimeEnvironment.getApplication()).also { it.ecKeyPair.value }
}

/** A frame from `from`, signed. */
fun frame(from: SecureChannel, type: MessageType, to: String, msgId: String = UUID.randomUUID().toString(),
          body: MeshMessage.Builder.() -> Unit = {}): MeshMessage =
    Wire(from).sign(MeshMessage.newBuilder().setVersion(1).setType(type).setSenderId(from.fingerprint())
        .setRecipientId(to).setMsgId(msgId).setSequence(from.nextSequence())
        .setTimestamp(System.currentTimeMillis() / 1000).setHopCount(0).setMaxHops(15).apply(body).build())

@RunWith(RobolectricTestRunner::class)
class MeshRouterTest {
    private lateinit var me: SecureChannel
    private lateinit var router: MeshRouter
    private lateinit var wire: Wire

    @Before
    fun node() {
        // The provider must be in place before newDevice() asks for AndroidKeyStore.
        AndroidKeyStoreStub.install()
        me = newDevice()
        router = MeshRouter(me, MessageStore(RuntimeEnvironment.getApplication()))
        wire = Wire(me)
        router.transport = wire
    }

    @After
    fun closeDatabase() {
        closeMeshDatabase()
    }

    /** handleIncoming, and the first frame it hands on to the service. */
    private fun deliver(msg: MeshMessage): MeshMessage? = runBlocking {
        // UNDISPATCHED starts collecting inboundFlow before handleIncoming runs, so an emission
        // during that call is not missed. If nothing is handed on within 500 ms, the result is
        // null.
        val got = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            runCatching { withTimeout(500) { router.inboundFlow.first() } }.getOrNull()
        }
        router.handleIncoming(msg)
        got.await()
    }

    @Test
    fun privateMessageReachesTheServiceOnceAndIsAcked() {
        val anna = newDevice()
        val msg = frame(anna, MessageType.MSG_PRIVATE, me.fingerprint())

        assertEquals(msg.msgId, deliver(msg)?.msgId)
        // single() also proves that exactly one frame went out: the ack, addressed to the sender
        // and reusing the message's msgId.
        val ack = wire.sent.single()
        assertEquals(MessageType.MSG_ACK, ack.type)
        assertEquals(anna.fingerprint(), ack.recipientId)
        assertEquals(msg.msgId, ack.msgId)

        // the same frame again (another path of the flood) is dropped
        assertEquals(null, deliver(msg))
        assertEquals(1, wire.sent.size)

        // after Anna's app restarts (the same key, a new channel) her frames are not taken for repeats
        val restarted = SecureChannel(RuntimeEnvironment.getApplication())
        assertEquals(anna.fingerprint(), restarted.fingerprint())
        val next = frame(restarted, MessageType.MSG_PRIVATE, me.fingerprint())
        assertEquals(next.msgId, deliver(next)?.msgId)
    }

    @Test
    fun unsignedOrTamperedFramesAreDropped() {
        val anna = newDevice()
        val signed = frame(anna, MessageType.MSG_PRIVATE, me.fingerprint())
        // Changed after signing, so the signature no longer covers the content.
        val tampered = signed.toBuilder().setCiphertext(ByteString.copyFromUtf8("x")).build()

        assertEquals(null, deliver(signed.toBuilder().clearHmac().build()))
        assertEquals(null, deliver(tampered))
        assertTrue(wire.sent.isEmpty())
    }

    @Test
    fun relayForwardsTheMessageAndLaterItsAckAndStoresForTheOfflineRecipient() = runBlocking {
        val anna = newDevice()
        val bob = newDevice()
        // Anna is added as a neighbour with RSSI -60 and an empty key. Bob is not added, which is
        // why the frame is also stored.
        router.addPeer(anna.fingerprint(), -60, ByteArray(0))
        val msg = frame(anna, MessageType.MSG_PRIVATE, bob.fingerprint()) {
            setNonce(ByteString.copyFrom(ByteArray(12) { 7 }))
            setGcmTag(ByteString.copyFrom(ByteArray(16) { 9 }))
            setCiphertext(ByteString.copyFromUtf8("titok"))
        }
        router.handleIncoming(msg)
        router.handleIncoming(frame(bob, MessageType.MSG_ACK, anna.fingerprint(), msg.msgId))

        assertEquals(listOf(MessageType.MSG_PRIVATE, MessageType.MSG_ACK), wire.sent.map { it.type })
        // Both relayed frames left with hop count 1, one more than the 0 they arrived with.
        assertEquals(listOf(1, 1), wire.sent.map { it.hopCount })
        // Bob is not a neighbour: the whole frame waits in store_forward, nonce and tag included
        val stored = router.messageStore.storeForwardDao.getPendingMessages(0L).single { it.msgId == msg.msgId }
        assertEquals(bob.fingerprint(), stored.recipientId)
        // The stored payload is the frame exactly as received, with hop count 0, not the relayed
        // copy.
        assertEquals(msg, MeshMessage.parseFrom(stored.encryptedPayload))
    }

    @Test
    fun blockedSendersTextIsDroppedUnacked() {
        val anna = newDevice()
        router.blockedSenders += anna.fingerprint()

        assertEquals(null, deliver(frame(anna, MessageType.MSG_PRIVATE, me.fingerprint())))
        assertTrue(wire.sent.isEmpty())
    }

    @Test
    fun pingIsAnsweredAndPongGivesTheRoundTrip() = runBlocking {
        val anna = newDevice()
        val ping = frame(anna, MessageType.PING, me.fingerprint())
        router.handleIncoming(ping)
        val pong = wire.sent.single()
        assertEquals(MessageType.PONG, pong.type)
        assertEquals(ping.msgId, pong.ciphertext.toStringUtf8())

        // Marks "p1" as pinged now. The PONG below carries "p1" as its body, which matches it to
        // this entry.
        router.pingSentTimes["p1"] = System.currentTimeMillis()
        val result = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { router.pongFlow.first() }
        router.handleIncoming(frame(anna, MessageType.PONG, me.fingerprint()) { setCiphertext(ByteString.copyFromUtf8("p1")) })
        val r = withTimeout(500) { result.await() }
        assertEquals(anna.fingerprint(), r.targetId)
        assertTrue(r.success)
    }

    @Test
    fun feedbackIsKeptAndSentAgainByTheStoredMessageRound() = runBlocking {
        val anna = newDevice()
        // Addressed to "*" with maxHops 255.
        val fb = frame(anna, MessageType.FEEDBACK, "*") { setMaxHops(255) }
        router.handleIncoming(fb)
        assertEquals(listOf(1), wire.sent.map { it.hopCount })

        wire.sent.clear()
        router.forwardStoredMessages()
        val again = wire.sent.single()
        assertEquals(fb.msgId, again.msgId)
        // The resend carries hop count 0, so it is the stored original frame, not the relayed
        // copy.
        assertEquals(0, again.hopCount)
    }
}
