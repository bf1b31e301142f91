/*
 * Drives one pairing verification screen in three modes chosen by the intent's "mode" extra:
 * "initiator" and "sms_initiator" start at phone-number entry, any other value starts as a
 * responder showing the incoming request. onCreate binds every view, points SmsReceiver's two
 * listeners at handlers bound to this activity and starts a flow collector in lifecycleScope, then
 * shows the one layout for the mode. Peer events reach handlePeerConfirmed and handlePeerVerified,
 * which read and write the pending map in peerStore; a responder moves to code entry with a
 * countdown, and showSuccess drops the peer from peerStore. onDestroy stops the countdown and
 * clears both SmsReceiver listeners.
 */
package hu.calvotra.ui.verification

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.chat.ChatStateCollector
import app.avatar.AvatarUtils
import app.avatar.MessageStore
import app.peers.ResourceHolder
import app.profile.ProfileRepository
import app.verification.VerificationSmsSender
import app.verification.collectFlowCoroutine
import app.verification.markVerifiedCoroutine
import app.verification.VerificationClickListener
import app.verification.VerificationCountdown
import app.verification.VerificationResultHandler
import app.verification.VerificationStringHandler
import crypto.PeerState
import crypto.PendingVerification
import crypto.Success
import crypto.VerificationRole as PairingRole
import hu.calvotra.R
import hu.calvotra.crypto.SmsReceiver
import hu.calvotra.data.db.MeshDatabase
import kotlinx.coroutines.launch
import java.io.File

/**
 * Verifikáció UI.
 *
 * Módok: "initiator", "sms_initiator", egyébként responder.
 */
@Suppress("UNCHECKED_CAST")
class VerificationActivity : AppCompatActivity() {

    lateinit var settings: ProfileRepository
    /**
     * Stays empty in sms_initiator mode until onPeerRequest takes the first sender; its emptiness
     * is what lets only that first sender in.
     */
    var peerId: String = ""
    var peerName: String? = null
    var mode: String = "initiator" // "initiator", "sms_initiator", otherwise responder

    lateinit var imageAvatar: ImageView
    lateinit var textName: TextView
    lateinit var textId: TextView
    lateinit var textStatus: TextView
    /**
     * Holds the pending verifications keyed by peer id and the peerStates value;
     * handlePeerConfirmed adds to the pending map and showSuccess removes the peer from both.
     */
    val peerStore=ResourceHolder()
    lateinit var progressVerify: ProgressBar

    // Phone setup layout (initiator)
    lateinit var layoutPhoneSetup: LinearLayout
    lateinit var editPeerPhone: EditText
    lateinit var buttonSendCode: Button
    lateinit var buttonPickContact: Button

    // Code display
    lateinit var layoutCodeDisplay: LinearLayout
    lateinit var textCode: TextView

    // Request received (responder)
    lateinit var layoutRequestReceived: LinearLayout
    lateinit var textRequest: TextView

    // Code entry (responder)
    lateinit var layoutCodeEntry: LinearLayout
    lateinit var editCode: TextView

    // Confirm/reject buttons
    lateinit var buttonConfirm: Button
    lateinit var buttonReject: Button

    // Confirmed layout
    lateinit var layoutSuccess: LinearLayout
    lateinit var textSuccessPeer: TextView
    lateinit var buttonDone: Button

    // Countdown
    lateinit var textCountdown: TextView
    /**
     * Null whenever no countdown runs; startCountdown cancels any earlier timer first, so at most
     * one is active.
     */
    var countdownTimer: CountDownTimer? = null

    lateinit var messageStore: MessageStore

    // ─── Activity result launchers ────────────────────────────────────────

    val requestSendSmsPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), VerificationResultHandler(this, 0) as ActivityResultCallback<Boolean>
    )

    /**
     * Receives the result of the contact picker opened by pickContact.
     */
    val pickContactLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), VerificationResultHandler(this, 1) as ActivityResultCallback<ActivityResult>
    )

    /**
     * pickContact launches this when READ_CONTACTS is missing and then returns without opening the
     * picker.
     */
    val requestContactsPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), VerificationResultHandler(this, 2) as ActivityResultCallback<Boolean>
    )

    /** SEND_SMS and RECEIVE_SMS asked together: one launcher takes one request at a time */
    val requestSmsPermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), VerificationResultHandler(this, 0) as ActivityResultCallback<Map<String, Boolean>>
    )

    // ─── Lifecycle ────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification)

        settings = ProfileRepository(this)
        MeshDatabase.getInstance(this)
        messageStore = MessageStore(this)

        // A missing extra counts as initiator, not as responder.
        mode = intent.getStringExtra("mode") ?: "initiator"

        if (mode == "sms_initiator") {
            // Systemless mode: no peer yet, will be discovered via SMS reply
            peerId = ""
            peerName = null
        } else {
            // finish() only schedules closing, so the return is what keeps the rest of onCreate
            // from running with no peer and no bound views.
            peerId = intent.getStringExtra("peer_id") ?: run { finish(); return }
            peerName = intent.getStringExtra("peer_name")
        }

        // Bind views
        imageAvatar = findViewById(R.id.imageAvatar)
        textName = findViewById(R.id.textName)
        textId = findViewById(R.id.textId)
        textStatus = findViewById(R.id.textStatus)
        progressVerify = findViewById(R.id.progressVerify)

        // Phone setup
        layoutPhoneSetup = findViewById(R.id.layoutPhoneSetup)
        editPeerPhone = findViewById(R.id.editPhone)
        buttonSendCode = findViewById(R.id.buttonSendCode)
        buttonPickContact = findViewById(R.id.buttonPickContact)

        layoutCodeDisplay = findViewById(R.id.layoutCodeDisplay)
        textCode = findViewById(R.id.textCode)
        layoutRequestReceived = findViewById(R.id.layoutRequestReceived)
        textRequest = findViewById(R.id.textRequest)
        layoutCodeEntry = findViewById(R.id.layoutCodeEntry)
        editCode = findViewById(R.id.editCode)
        buttonConfirm = findViewById(R.id.buttonConfirm)
        buttonReject = findViewById(R.id.buttonReject)
        layoutSuccess = findViewById(R.id.layoutSuccess)
        textSuccessPeer = findViewById(R.id.textSuccessPeer)
        buttonDone = findViewById(R.id.buttonDone)
        textCountdown = findViewById(R.id.textCountdown)

        // Bind peer info to header
        textName.text = peerName ?: "(ismeretlen)"
        textId.text = peerId

        val avatarFile = File(filesDir, "peer_avatars/$peerId.png")
        val bitmap = if (avatarFile.exists()) {
            try {
                // decodeFile yields null for a file it cannot decode, so the fallback below covers
                // that case as well as a thrown exception.
                BitmapFactory.decodeFile(avatarFile.absolutePath)
            } catch (e: Exception) {
                Log.w("Calvotra/VerifyUI", "Avatar betöltés sikertelen: $peerId")
                null
            }
        } else null
        // When there is no usable stored file, an avatar generated from peerId is shown instead.
        imageAvatar.setImageBitmap(bitmap ?: AvatarUtils.generateAvatar(peerId))

        // SMS listeners
        SmsReceiver.primaryListener = VerificationStringHandler(0, this)
        // Both listeners are set on SmsReceiver itself rather than on an instance, so they stay
        // pointed at this activity until onDestroy clears them.
        SmsReceiver.secondaryListener = VerificationStringHandler(1, this)

        // lifecycleScope cancels this collector when the activity is destroyed.
        lifecycleScope.launch {
            collectFlowCoroutine(this@VerificationActivity)
        }

        // Button click handlers
        buttonSendCode.setOnClickListener(VerificationClickListener(this, 0))
        buttonPickContact.setOnClickListener(VerificationClickListener(this, 1))
        buttonConfirm.setOnClickListener(VerificationClickListener(this, 2))
        buttonReject.setOnClickListener(VerificationClickListener(this, 3))
        buttonDone.setOnClickListener(VerificationClickListener(this, 4))

        // Initialize UI based on mode
        when (mode) {
            "initiator" -> {
                // Check SEND_SMS permission
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                    // The phone-setup screen below is shown whether or not the permission is
                    // granted.
                    requestSendSmsPermission.launch(Manifest.permission.SEND_SMS)
                }
                hideAllLayouts()
                layoutPhoneSetup.visibility = View.VISIBLE
                textStatus.text = getString(R.string.verification_status_phone_input)
            }
            "sms_initiator" -> {
                // Systemless mode: need SMS permissions for sending + receiving
                val sendPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS)
                // SEND_SMS and RECEIVE_SMS are checked separately, so only the missing ones are
                // requested, in one request.
                val missing = mutableListOf<String>()
                if (sendPerm != PackageManager.PERMISSION_GRANTED) {
                    missing += Manifest.permission.SEND_SMS
                }
                val receivePerm = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
                if (receivePerm != PackageManager.PERMISSION_GRANTED) {
                    missing += Manifest.permission.RECEIVE_SMS
                }
                // Only the missing permissions go into the one request, e.g. SEND_SMS granted and
                // RECEIVE_SMS not gives a one-item array; with both granted nothing is launched.
                if (missing.isNotEmpty()) requestSmsPermissions.launch(missing.toTypedArray())
                hideAllLayouts()
                layoutPhoneSetup.visibility = View.VISIBLE
                // There is no peer yet, so the header shows the SMS-mode texts instead of a name
                // and id.
                textName.text = getString(R.string.verification_sms_mode_header)
                textId.text = getString(R.string.verification_sms_mode_subtitle)
                textStatus.text = getString(R.string.systemless_phone_input)
            }
            else -> {
                hideAllLayouts()
                layoutRequestReceived.visibility = View.VISIBLE
                val reqName = peerName ?: getString(R.string.edit_peer_fallback_name)
                textRequest.text = getString(R.string.verification_request_text, reqName, peerId)
                // Check RECEIVE_SMS permission
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                    // The responder asks only for RECEIVE_SMS, through the same single-permission
                    // launcher the initiator uses for SEND_SMS.
                    requestSendSmsPermission.launch(Manifest.permission.RECEIVE_SMS)
                }
            }
        }
    }

    // ─── Countdown ────────────────────────────────────────────────────────

    private fun startCountdown() {
        // Cancelling first means that calling this again restarts the countdown instead of running
        // two timers.
        cancelCountdown()
        textCountdown.visibility = View.VISIBLE
        // CountDownTimer.start() returns the timer itself, so the field keeps the running instance
        // for later cancellation.
        countdownTimer = VerificationCountdown(this).start()
    }

    /**
     * Null-safe and repeatable, so showSuccess and onDestroy can call it whether or not a
     * countdown is running.
     */
    fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
        textCountdown.visibility = View.GONE
    }

    // ─── Incoming request handler (responder) ──────────────────────────────

    fun onPeerRequest(senderId: String) {
        // In sms_initiator mode the first sender becomes the peer and sets peerId; a later sender
        // is ignored. An existing peerName is kept.
        if (mode == "sms_initiator") {
            // Systemless mode: the sender becomes the peer
            if (peerId.isNotEmpty()) return
            // Setting peerId here also makes any later sender hit the early return above.
            peerId = senderId
            peerName = peerName ?: getString(R.string.verification_sms_mode_peer_id_header, senderId)
            cancelCountdown()
            // Marking as verified runs in lifecycleScope and is cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch {
                markVerifiedCoroutine(this@VerificationActivity, senderId)
            }
            return
        }
        // Check if we already have a pending responder verification from this sender
        if (senderId != peerId) return

        // Without a pending entry stored earlier by handlePeerConfirmed for this peer, the request
        // is ignored.
        val pending = peerStore.pending[peerId]
        if (pending == null) return

        // Only a RESPONDER entry moves the screen to code entry; an INITIATOR entry leaves the UI
        // unchanged.
        if (pending.role == PairingRole.RESPONDER) {
            // Show code entry UI
            editCode.text=senderId
            showCodeEntry()
        }
    }

    // ─── SMS listeners ─────────────────────────────────────────────────────

    /**
     * An incoming ID with the sender's number. The responder keeps it as the pending request to
     * answer; the initiator whose peer answered marks the verification successful.
     */
    fun handlePeerConfirmed(systemId: String, sender: String) {
        // Any mode other than the two initiator modes is the responder. It stores a pending entry
        // holding the sender's number and the current time only when systemId equals the expected
        // peerId; other ids are dropped.
        if (mode != "initiator" && mode != "sms_initiator") {
            if (systemId == peerId) {
                peerStore.pending[peerId] = PendingVerification(
                    peerId, peerName, sender, "", System.currentTimeMillis(), PairingRole.RESPONDER
                )
            }
        } else if (peerStore.pending[systemId]?.role == PairingRole.INITIATOR) {
            // In the initiator modes success is recorded only when a pending entry for systemId
            // already exists with the INITIATOR role.
            peerStore.updateVerificationState(systemId, Success(peerName))
        }
    }

    /**
     * A verified peer is handled the same way as an incoming request.
     */
    fun handlePeerVerified(systemId: String) = onPeerRequest(systemId)

    suspend fun sendSms(phone: String) = VerificationSmsSender(this, phone).send()

    /**
     * Builds a new ChatStateCollector on each call and forwards the whole state map to it.
     */
    suspend fun onVerificationStatesChanged(states: Map<String, PeerState>) =
        ChatStateCollector(3, this).emit(states)

    // ─── UI State setters ─────────────────────────────────────────────────

    private fun showCodeEntry() {
        // The countdown must start after hideAllLayouts, which sets textCountdown to GONE;
        // startCountdown makes it visible again.
        hideAllLayouts()
        layoutCodeEntry.visibility = View.VISIBLE
        textStatus.text = getString(R.string.verification_code_entry_hint)
        startCountdown()
    }

    fun showSuccess() {
        // The timer is stopped first so it cannot change the countdown text after the success
        // layout is shown.
        cancelCountdown()
        hideAllLayouts()
        layoutSuccess.visibility = View.VISIBLE
        // Without a peerName the fallback name is shown, as on the request screen.
        textSuccessPeer.text = getString(R.string.verify_success_text_full, peerName ?: getString(R.string.edit_peer_fallback_name), peerId)

        // Remove from pending immediately
        peerStore.pending.remove(peerId)
        // peerStates is replaced with a copy of its map without this peer rather than edited in
        // place.
        peerStore.peerStates.value = peerStore.peerStates.value - peerId
    }

    /**
     * Hides the countdown text but leaves the timer running; callers that end the countdown call
     * cancelCountdown themselves.
     */
    fun hideAllLayouts() {
        layoutCodeDisplay.visibility = View.GONE
        layoutCodeEntry.visibility = View.GONE
        layoutRequestReceived.visibility = View.GONE
        layoutSuccess.visibility = View.GONE
        layoutPhoneSetup.visibility = View.GONE
        progressVerify.visibility = View.GONE
        textCountdown.visibility = View.GONE
    }

    // ─── Contact picker ────────────────────────────────────────────────────

    fun pickContact() {
        // Ask for READ_CONTACTS before opening the picker
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The picker is not opened on this call; the permission result goes to the contacts
            // handler.
            requestContactsPermission.launch(Manifest.permission.READ_CONTACTS)
            return
        }
        // Picking from the Phone content URI lists individual phone-number rows rather than whole
        // contacts.
        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )
        pickContactLauncher.launch(intent)
    }

    // ─── Cleanup ──────────────────────────────────────────────────────────

    override fun onDestroy() {
        // cancelCountdown only sets fields and view visibility, so it can run after
        // super.onDestroy.
        super.onDestroy()
        // cancelCountdown also sets textCountdown to GONE, so it needs the views bound in
        // onCreate; a screen closed there for want of a peer_id has none.
        if (::textCountdown.isInitialized) cancelCountdown()
        // Unregister SMS listeners
        SmsReceiver.secondaryListener = null
        // Clearing both listeners stops SmsReceiver from calling back into this destroyed
        // activity.
        SmsReceiver.primaryListener = null
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
