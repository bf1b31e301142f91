/*
 * Robolectric tests of the SMS verification screen in its initiator, responder and sms_initiator
 * modes. Before each test, the setup clears the profile DataStore, sets this phone's system id,
 * stores Béla as an unverified peer and grants both SMS permissions. Each test then drives the
 * activity's views, reads sent texts from the shadow SmsManager and fakes arriving texts as
 * broadcasts. Success shows the success layout and flips the peer's isVerified flag in
 * MeshDatabase. Rejecting, expiry after five minutes of fake time, and late or foreign replies
 * must all leave the peer unverified.
 */
package hu.calvotra.ui.verification

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.telephony.SmsManager
import android.view.View
import androidx.datastore.preferences.core.edit
import app.profile.ProfileRepository
import app.profile.dataStore
import hu.calvotra.crypto.SmsPdu
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.PeerEntity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import hu.calvotra.waitFor
import hu.calvotra.closeMeshDatabase

@RunWith(RobolectricTestRunner::class)
class VerificationActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val me = "ND-AAAA-AAAA-AAAA-AAAA-AAAA-AAAA-AAAA-AAAA"
    private val peer = "ND-BBBB-BBBB-BBBB-BBBB-BBBB-BBBB-BBBB-BBBB"
    private val phone = "+36301234567"
    private var controller: ActivityController<VerificationActivity>? = null

    @Before
    fun setUp() = runBlocking<Unit> {
        app.dataStore.edit { it.clear() }
        ProfileRepository(app).setSystemId(me)
        // isVerified starts false, so verified() turning true proves the activity wrote it.
        MeshDatabase.getInstance(app).peerDao()
            .insert(PeerEntity(peer, "Béla", byteArrayOf(1), false, lastSeen = 1L, avatarHash = null))
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS)
    }

    @After
    fun tearDown() {
        // Destroys the activity before closing the database it may still be using.
        controller?.destroy()
        closeMeshDatabase()
    }

    private fun start(mode: String): VerificationActivity {
        val intent = Intent(app, VerificationActivity::class.java)
            .putExtra("mode", mode).putExtra("peer_id", peer).putExtra("peer_name", "Béla")
        // setup() runs create, start and resume. The controller is kept so that tearDown or a test
        // can destroy the activity.
        controller = Robolectric.buildActivity(VerificationActivity::class.java, intent).setup()
        return controller!!.get()
    }

    /**
     * Reads the row straight from the DAO. The !! fails the test if the peer row has vanished.
     */
    private fun verified() = runBlocking { MeshDatabase.getInstance(app).peerDao().getBySystemId(peer)!!.isVerified }

    private fun lastSms() = shadowOf(app.getSystemService(SmsManager::class.java)).lastSentTextMessageParams

    private fun smsArrives(from: String, text: String) = app.sendBroadcast(SmsPdu.received(from, text))

    /**
     * Shared by the initiator tests. The SMS goes to the typed number, and its whole text is this
     * phone's own id, which is also the code shown on screen. After one second of fake time the
     * countdown reads 4:59, so the window opens at five minutes.
     */
    private fun sendOwnId(activity: VerificationActivity) {
        activity.editPeerPhone.setText(phone)
        activity.buttonSendCode.performClick()
        waitFor { activity.layoutCodeDisplay.visibility == View.VISIBLE }
        assertEquals(phone, lastSms().destinationAddress)
        assertEquals(me, lastSms().text)
        assertEquals(me, activity.textCode.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Time left: 4:59", activity.textCountdown.text.toString())
    }

    @Test
    fun initiatorSendsItsIdAndThePeersReplyVerifiesThePeer() {
        val activity = start("initiator")
        assertEquals(View.VISIBLE, activity.layoutPhoneSetup.visibility)
        sendOwnId(activity)

        // The reply is the peer's bare id, sent from the same number the code went to.
        smsArrives(phone, peer)
        waitFor { activity.layoutSuccess.visibility == View.VISIBLE }
        assertEquals("Béla ($peer) is verified", activity.textSuccessPeer.text.toString())
        waitFor { verified() }
        activity.buttonDone.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun responderConfirmsTheRequestBySmsReply() {
        val activity = start("responder")
        assertEquals("Béla ($peer) would like to verify you", activity.textRequest.text.toString())

        // An incoming request carries a CALVOTRA prefix, and the code field gets only the id that
        // follows it.
        smsArrives(phone, "CALVOTRA $peer")
        waitFor { activity.layoutCodeEntry.visibility == View.VISIBLE }
        assertEquals(peer, activity.editCode.text.toString())
        assertTrue(activity.buttonConfirm.isShown)
        activity.buttonConfirm.performClick()

        waitFor { activity.layoutSuccess.visibility == View.VISIBLE }
        // Confirming answers the requesting number with this phone's id.
        assertEquals(phone, lastSms().destinationAddress)
        assertEquals(me, lastSms().text)
        waitFor { verified() }
    }

    @Test
    fun smsInitiatorTakesThePeerFromTheReply() {
        // The permissions are denied first, so the activity has to ask for them. The shadow then
        // records a single request that holds both.
        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS)
        val activity = start("sms_initiator")
        assertEquals("SMS verification", activity.textName.text.toString())
        // both SMS permissions in one request
        assertEquals(setOf(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toSet())
        // Granted directly on the shadow; no permission result is delivered to the activity.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS)
        sendOwnId(activity)

        smsArrives(phone, peer)
        waitFor { activity.layoutSuccess.visibility == View.VISIBLE }
        // In this mode the peer id comes from the reply, not from the intent extra.
        assertEquals(peer, activity.peerId)
        waitFor { verified() }
        // a later reply from someone else does not take the place of the peer
        smsArrives("+36309876543", "ND-CCCC-CCCC-CCCC-CCCC-CCCC-CCCC-CCCC-CCCC")
        // Fifty rounds of idling plus 10 ms sleeps, about half a second in all, give any
        // background handling time to run before the negative check.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(peer, activity.peerId)
    }

    @Test
    fun withoutAPeerIdTheScreenClosesAtOnce() {
        // Only create() runs here. With no peer_id extra, the activity finishes in onCreate.
        val closed = Robolectric.buildActivity(VerificationActivity::class.java,
            Intent(app, VerificationActivity::class.java).putExtra("mode", "responder")).create()
        assertTrue(closed.get().isFinishing)
        closed.destroy()
    }

    @Test
    fun rejectCancelsAndTheCodeExpiresAfterFiveMinutes() {
        val responder = start("responder")
        smsArrives(phone, peer)
        waitFor { responder.layoutCodeEntry.visibility == View.VISIBLE }
        responder.buttonReject.performClick()
        assertEquals("Verification cancelled", responder.textStatus.text.toString())
        assertEquals(View.GONE, responder.layoutCodeEntry.visibility)
        // start() below replaces controller, so this one is destroyed first.
        controller!!.destroy()

        val initiator = start("initiator")
        sendOwnId(initiator)
        // Five minutes of fake time reach the end of the countdown, which hides the code and shows
        // the expiry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertEquals("The code has expired", initiator.textStatus.text.toString())
        assertEquals(View.GONE, initiator.layoutCodeDisplay.visibility)
        assertFalse(verified())
    }

    @Test
    fun aReplyAfterTheCodeExpiredLeavesThePeerUnverified() {
        val activity = start("initiator")
        sendOwnId(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        // The same reply that verifies the peer in the first test arrives here after expiry and is
        // ignored.
        smsArrives(phone, peer)
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(View.GONE, activity.layoutSuccess.visibility)
        assertFalse(verified())
    }
}
