/*
 * Robolectric tests that link two or more nodes inside one JVM, each node with its own device key,
 * MeshRouter and TransportManager. node() wires a router to a transport, records the transport so
 * it is stopped after the test, and starts it. The tests wait until both sides count one
 * connection, then send unsigned frames that the sending transport signs. They check four things:
 * a ping answered over an Aware link, with network callbacks released on stop; Aware sessions that
 * follow the Wi-Fi state; a peer name still readable when its disconnect is reported; and
 * MeshService in modes 0, 1 and 2 answering a phone's HELLO with a HELLO_ACK.
 */
package mesh

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.avatar.MessageStore
import app.profile.ProfileRepository
import app.profile.dataStore
import com.google.protobuf.ByteString
import crypto.SecureChannel
import hu.calvotra.proto.HelloBody
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import hu.calvotra.service.MeshService
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.AndroidKeyStoreStub
import hu.calvotra.waitFor
import hu.calvotra.closeMeshDatabase

/** Two phones in one JVM, linked by the radio stand-ins over loopback sockets. */
@RunWith(RobolectricTestRunner::class)
class TransportTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every manager started through node() is stopped in stop(), even when a test fails.
     */
    private val started = mutableListOf<TransportManager>()

    @Before
    fun radios() {
        AndroidKeyStoreStub.install()
        runBlocking { app.dataStore.edit { it.clear() } }
        // Each test gets a new empty directory under calvotra.radio.dir, and the service test sets
        // another one for each mode.
        System.setProperty("calvotra.radio.dir", Files.createTempDirectory("radio").toString())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES)
    }

    @After
    fun stop() {
        started.forEach { it.stop() }
        closeMeshDatabase()
    }

    private class Node(val crypto: SecureChannel, val router: MeshRouter, val transport: TransportManager)

    private fun aware() = node(::AwareTransportManager)

    private fun node(transport: (Context, MeshRouter, SecureChannel) -> TransportManager): Node {
        val crypto = newDevice()
        val router = MeshRouter(crypto, MessageStore(app))
        val tm = transport(app, router, crypto)
        /**
         * The router gets its transport before start(), so it can answer the first frame the link
         * brings.
         */
        router.transport = tm
        started += tm
        tm.start()
        return Node(crypto, router, tm)
    }

    /**
     * No hop count or HMAC is set here; the sending transport signs the frame.
     */
    private fun unsigned(from: SecureChannel, type: MessageType, to: String, body: MeshMessage.Builder.() -> Unit = {}) =
        MeshMessage.newBuilder().setVersion(1).setType(type).setSenderId(from.fingerprint()).setRecipientId(to)
            .setMsgId(java.util.UUID.randomUUID().toString()).setSequence(from.nextSequence())
            .setTimestamp(System.currentTimeMillis() / 1000).setMaxHops(15).apply(body).build()

    @Test
    fun awarePeersFindEachOtherAndPingIsAnsweredOverTheLink() {
        val anna = aware()
        val bob = aware()
        waitFor { anna.transport.connectionCount() == 1 && bob.transport.connectionCount() == 1 }

        // Anna's manager signs the ping; Bob's router checks it and answers through his own manager
        val ping = unsigned(anna.crypto, MessageType.PING, bob.crypto.fingerprint())
        // Keyed by the ping's own msgId, which the pong echoes back.
        anna.router.pingSentTimes[ping.msgId] = System.currentTimeMillis()
        val pong = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { anna.router.pongFlow.first() }
        anna.transport.send(ping)
        waitFor { pong.isCompleted }
        assertEquals(bob.crypto.fingerprint(), runBlocking { pong.await() }.targetId)

        // stopping gives each side's data-path request back
        anna.transport.stop()
        bob.transport.stop()
        // No callback left registered means both stops released their data-path requests.
        assertTrue(shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.isEmpty())
    }

    @Test
    fun wifiOffAndOnAttachesAgainAndStopDropsAWaitingStart() {
        val crypto = newDevice()
        // Built directly rather than through node(), so it is not in started and is stopped by
        // hand below.
        val aware = WifiAwareTransport(app, MeshRouter(crypto, MessageStore(app)), crypto)
        fun wifi(state: Int) {
            // Sets the shadow's Wi-Fi state and also sends the broadcast, so the state the
            // transport reads matches the broadcast it receives.
            app.getSystemService(WifiManager::class.java).isWifiEnabled = state == WifiManager.WIFI_STATE_ENABLED
            app.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state))
        }
        aware.start()
        waitFor { aware.awareSession != null }
        val first = aware.awareSession
        wifi(WifiManager.WIFI_STATE_DISABLED)
        wifi(WifiManager.WIFI_STATE_ENABLED)
        // Turning Wi-Fi off and on must produce a new session object rather than keep the first
        // one.
        waitFor { aware.awareSession.let { it != null && it !== first } }

        aware.stop()
        wifi(WifiManager.WIFI_STATE_DISABLED)
        // Started while Wi-Fi is off and stopped before it comes back on. Thirty seconds of fake
        // time later no session exists, which shows the stop cancelled the waiting start.
        aware.start()
        aware.stop()
        wifi(WifiManager.WIFI_STATE_ENABLED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertNull(aware.awareSession)
    }

    @Test
    fun peerNameIsStillKnownWhenTheServiceHearsOfTheDisconnect() {
        val anna = aware()
        val bob = aware()
        waitFor { anna.transport.connectionCount() == 1 && bob.transport.connectionCount() == 1 }
        val gone = mutableListOf<String?>()
        // Set after both sides have connected. The disconnect callback asks the transport for the
        // peer's name at that moment.
        anna.transport.setListener(object : TransportListener {
            override fun onPeerConnected(peerHandle: Int) {}
            override fun onPeerDisconnected(peerHandle: Int) { gone += anna.transport.getPeerName(peerHandle) }
        })

        // Bob's HELLO carries his system id, and the test waits for it to reach Anna's router
        // before Bob stops.
        val hello = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { anna.router.inboundFlow.first { it.type == MessageType.HELLO } }
        bob.transport.send(unsigned(bob.crypto, MessageType.HELLO, "*") {
            setHello(HelloBody.newBuilder().setSystemId(bob.crypto.fingerprint()))
        })
        waitFor { hello.isCompleted }
        bob.transport.stop()
        waitFor { gone.isNotEmpty() }
        assertEquals(listOf(bob.crypto.fingerprint()), gone)
    }

    @Test
    fun serviceStartedInEachModeMeetsAPhoneOverTheRadioAndAnswersItsHello() {
        // Modes 0 and 2 are met by an Aware phone, and mode 1 by a Wi-Fi DCM phone.
        for ((mode, phoneOf) in listOf<Pair<Int, (Context, MeshRouter, SecureChannel) -> TransportManager>>(
                0 to ::AwareTransportManager, 1 to ::WifiDcmTransportManager, 2 to ::AwareTransportManager)) {
            System.setProperty("calvotra.radio.dir", Files.createTempDirectory("radio").toString())
            runBlocking { ProfileRepository(app).updateTransportMode(mode) }
            // Makes a new key under the alias for the service's SecureChannel. The phone's
            // newDevice() inside node() replaces that alias only after me has been read.
            newDevice()
            // startCommand(0, 1) passes no flags and start id 1.
            val service = Robolectric.buildService(MeshService::class.java).create().startCommand(0, 1)
            val me = service.get().cryptoManager.fingerprint()

            val phone = node(phoneOf)
            // Both sides must see the link before the HELLO is sent.
            waitFor { service.get().transportManager.connectionCount() == 1 && phone.transport.connectionCount() == 1 }
            val ack = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { phone.router.inboundFlow.first { it.type == MessageType.HELLO_ACK } }
            phone.transport.send(unsigned(phone.crypto, MessageType.HELLO, "*") {
                setHello(HelloBody.newBuilder().setSystemId(phone.crypto.fingerprint()).setDisplayName("Phone")
                    .setPublicKey(ByteString.copyFrom(phone.crypto.ecKeyPair.value.public.encoded)))
            })
            waitFor { ack.isCompleted }
            assertEquals(me, runBlocking { ack.await() }.senderId)

            // Each mode shuts down its service and phone before the next mode starts with a new
            // directory.
            service.destroy()
            phone.transport.stop()
        }
    }
}
