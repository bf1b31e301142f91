/*
 * Drives one chat screen: onCreate reads the required chat id from the launching intent, wires the
 * views, the message adapter and numbered action objects that receive the activity, and starts
 * message loading in the lifecycle scope. Voice messages go through startRecording, which fills a
 * cache file with MediaRecorder and stores the recorder state in the shared AudioController, while
 * resetAudioPreview and onDestroy undo that state and delete clips. Location sharing is read from
 * LocationSharingManager by chatId and drawn by updateLocationShareView. Ping results arrive by
 * broadcast only between onStart and onStop, and delayed tasks go through the main-thread handler,
 * which onDestroy clears.
 */
package hu.calvotra.ui.chat

import app.chat.ChatActionHandler
import app.chat.ChatActionListener
import app.chat.ChatActionCallback
import app.chat.DialogClickListener
import app.chat.LoadMessagesJob
import app.chat.MessageAdapter
import app.chat.SendButtonTextWatcher
import app.dispatch.TaskRunner
import app.profile.ProfileRepository
import audio.AudioController
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.service.MeshService
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import transport.LocationSharingManager

class ChatActivity : AppCompatActivity() {

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: MessageAdapter
    lateinit var editMessage: EditText
    lateinit var buttonSend: ImageButton
    lateinit var buttonMic: android.widget.Button
    lateinit var buttonMenu: android.widget.Button
    lateinit var textTitle: TextView
    lateinit var textRecording: TextView

    lateinit var audioManager: AudioController

    // --- Audio preview ---
    lateinit var layoutAudioPreview: LinearLayout
    lateinit var buttonPreviewPlay: android.widget.Button
    lateinit var buttonPreviewCancel: android.widget.Button
    lateinit var buttonPreviewSend: android.widget.Button
    lateinit var textPreviewDuration: TextView

    /**
     * Preview clip file; resetAudioPreview and onDestroy delete it and set it to null, so null
     * means there is nothing to preview or clean up.
     */
    var audioFile: File? = null
    var previewPlaying = false
    var audioElapsed = 0

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * activity starts, as the result API requires; a grant goes straight to startRecording, a
     * refusal only shows a toast.
     */
    val audioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted: Boolean ->
        if (granted) startRecording()
        else Toast.makeText(this, getString(R.string.sending_failed), Toast.LENGTH_SHORT).show()
    }
    /**
     * Key for location shares, ping filtering and message deletion; onCreate finishes the activity
     * when the intent carries no chat_id.
     */
    var chatId: String = ""
    @JvmField var chatName: String = ""

    /**
     * Bound to the main looper, so posted tasks run on the UI thread; onDestroy removes everything
     * still queued on it.
     */
    val handler = Handler(Looper.getMainLooper())

    lateinit var database: MeshDatabase
    lateinit var settings: ProfileRepository

    // Helyzet megosztás
    lateinit var locationSharingManager: LocationSharingManager
    lateinit var buttonLocation: android.widget.Button
    lateinit var layoutLocationShare: LinearLayout
    lateinit var textLocationShare: TextView
    lateinit var buttonLocationStop: android.widget.Button

    /**
     * Only the fine-location grant decides, so a result with coarse location alone still leads to
     * the refusal toast.
     */
    val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { perms: Map<String, Boolean> ->
        val fine = perms[android.Manifest.permission.ACCESS_FINE_LOCATION] == true
        if (fine) showLocationShareDialog()
        else Toast.makeText(this, "Helymeghatározási engedély szükséges", Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        // A missing chat_id ends the activity here, before any lateinit field is set; chat_name is
        // optional and falls back to the id.
        chatId = intent.getStringExtra("chat_id") ?: run { finish(); return }
        chatName = intent.getStringExtra("chat_name") ?: chatId

        database = MeshDatabase.getInstance(this)
        settings = ProfileRepository(this)
        audioManager = AudioController(this)
        locationSharingManager = LocationSharingManager(this, settings)

        recyclerView = findViewById(R.id.recyclerMessages)
        editMessage = findViewById(R.id.editMessage)
        buttonSend = findViewById(R.id.buttonSend)
        buttonMic = findViewById(R.id.buttonMic)
        buttonLocation = findViewById(R.id.buttonLocation)
        buttonMenu = findViewById(R.id.buttonMenu)
        textTitle = findViewById(R.id.textTitle)
        textRecording = findViewById(R.id.textRecording)

        layoutAudioPreview = findViewById(R.id.layoutAudioPreview)
        buttonPreviewPlay = findViewById(R.id.buttonPreviewPlay)
        buttonPreviewCancel = findViewById(R.id.buttonPreviewCancel)
        buttonPreviewSend = findViewById(R.id.buttonPreviewSend)
        textPreviewDuration = findViewById(R.id.textPreviewDuration)

        layoutLocationShare = findViewById(R.id.layoutLocationShare)
        textLocationShare = findViewById(R.id.textLocationShare)
        buttonLocationStop = findViewById(R.id.buttonLocationStop)

        textTitle.text = chatName

        adapter = MessageAdapter(
            onLongClick = ChatActionHandler(this, 0),
            onPlayAudio = ChatActionHandler(this, 3),
            onInfoClick = ChatActionHandler(this, 4),
            onInstallReportClick = ChatActionHandler(this, 5)
        )
        // stackFromEnd fills the list from the bottom, so a short conversation sits just above the
        // input and the newest item is at the bottom edge.
        recyclerView.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        recyclerView.adapter = adapter

        // Overflow menü
        buttonMenu.setOnClickListener(ChatActionListener(this, 7))

        // Üzenetek betöltése és megjelenítése
        lifecycleScope.launch(block = LoadMessagesJob(this@ChatActivity))

        buttonSend.setOnClickListener(ChatActionListener(this, 0))
        buttonMic.setOnClickListener(ChatActionListener(this, 1))
        buttonPreviewPlay.setOnClickListener(ChatActionListener(this, 2))
        buttonPreviewCancel.setOnClickListener(ChatActionListener(this, 3))
        buttonPreviewSend.setOnClickListener(ChatActionListener(this, 4))

        // Helyzet megosztás gombok
        buttonLocation.setOnClickListener(ChatActionListener(this, 5))
        buttonLocationStop.setOnClickListener(ChatActionListener(this, 6))

        // 1 mp múlva frissíteni a megosztás állapotát
        handler.postDelayed(TaskRunner(5, this), 1000)

        // Gombok állapotfrissítése
        editMessage.addTextChangedListener(SendButtonTextWatcher(this, 0))

        // Audio manager callback-ek beállítása
        audioManager.onRecordTick = ChatActionHandler(this, 1)
        audioManager.onPlayTick = ChatActionHandler(this, 2)
        audioManager.onFinished = ChatActionCallback(0, this)
    }

    /** A menüből indított ping eredménye (PING_RESULT), amíg a csevegés látszik */
    val pingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts for other chats are ignored; on success the string gets the round-trip
            // time and hop count, each defaulting to 0 when its extra is absent.
            if (intent.getStringExtra("ping_target") != chatId) return
            val text = if (intent.getBooleanExtra("ping_success", false)) getString(R.string.ping_result,
                intent.getLongExtra("ping_rtt", 0), intent.getIntExtra("ping_hops", 0)) else getString(R.string.ping_failed)
            Toast.makeText(this@ChatActivity, text, Toast.LENGTH_LONG).show()
        }
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter("hu.calvotra.PING_RESULT")
        // API 33 added the export flag; from API 34 a receiver of app broadcasts must give it.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(pingReceiver, filter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(pingReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart, so the receiver is registered only while the
        // activity is visible and each unregister has a matching register.
        unregisterReceiver(pingReceiver)
    }

    /** Audio preview elrejtése és állapot visszaállítása */
    fun resetAudioPreview() {
        // Preview playback is stopped before its file is deleted below.
        if (previewPlaying) {
            audioManager.stopPlayback()
            previewPlaying = false
        }
        val hadClip = audioFile != null
        audioFile?.delete()
        audioFile = null
        audioElapsed = 0
        layoutAudioPreview.visibility = View.GONE
        buttonPreviewPlay.text = "▶"
        editMessage.isEnabled = true
        // Restores the text send rule: enabled for non-blank text of at most 5000 characters, so
        // 5000 characters enables it while 5001 characters or only spaces do not.
        buttonSend.isEnabled = editMessage.text.isNotBlank() && editMessage.text.length <= 5000
        // The toast appears only when a clip was actually discarded, not on a plain reset.
        if (hadClip) Toast.makeText(this, R.string.message_deleted, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closed in onCreate for want of a chat id: nothing was set up.
        if (!::audioManager.isInitialized) return
        audioManager.stopPlayback()
        // A recording still in progress is torn down by hand; the tick callback is removed first
        // so it cannot run against a released recorder.
        if (audioManager.recording) {
            // Folyamatban lévő hangrögzítés megszakítása
            audioManager.handler.removeCallbacks(audioManager.recordTicker)
            // MediaRecorder.stop throws when no valid audio was captured yet, for example right
            // after start; the exception is swallowed so the reference and the partial file are
            // still cleared.
            try {
                val recorder = audioManager.recorder
                if (recorder != null) {
                    recorder.stop()
                    recorder.release()
                }
            } catch (e: Exception) {
            }
            audioManager.recorder = null
            audioManager.recording = false
            audioManager.outputFile?.delete()
            audioManager.outputFile = null
            Log.i("Calvotra/Audio", "Hangrögzítés megszakítva")
        }
        audioFile?.delete()
        audioFile = null
        // Passing null removes every pending callback and message, including the delayed task
        // posted in onCreate.
        handler.removeCallbacksAndMessages(null)
    }

    /** Hangrögzítés indítása */
    fun startRecording() {
        // Any pending preview clip is discarded first; this runs even when the recording check
        // below returns early.
        resetAudioPreview()

        // Hangrögzítés indítása az audio manager-rel
        val context: Context = audioManager.context
        if (audioManager.recording) return
        // Declared outside the try so the catch block can release a recorder that failed partway
        // through setup.
        var recorder: MediaRecorder? = null
        try {
            // A timestamp with second resolution keeps file names distinct for recordings started
            // in different seconds.
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val file = File(context.cacheDir, "voice_$timestamp.aac")
            audioManager.outputFile = file
            // API 31 added the context-taking constructor and deprecated the no-argument one.
            recorder = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
            // MediaRecorder requires this order: source, output format, encoder and its
            // parameters, output file, then prepare and start; a call out of order throws, which
            // lands in the catch.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // AAC at 128 kbit/s and 44.1 kHz; setMaxDuration caps a clip at 60000 ms, that is 60
            // seconds.
            recorder.setAudioEncodingBitRate(128000)
            recorder.setAudioSamplingRate(44100)
            recorder.setMaxDuration(60000)
            recorder.setOutputFile(file.absolutePath)
            recorder.prepare()
            recorder.start()
            // AudioController state is written only after start succeeded, so recording stays
            // false when setup fails.
            audioManager.recorder = recorder
            audioManager.recording = true
            audioManager.recordStartMillis = System.currentTimeMillis()
            audioManager.handler.post(audioManager.recordTicker)
            Log.i("Calvotra/Audio", "Hangrögzítés elindítva: ${file.absolutePath}")
        } catch (e: Exception) {
            // On failure the recorder is released and the cache file deleted, and the return
            // leaves the recording UI below untouched.
            Log.e("Calvotra/Audio", "Hangrögzítés indítása sikertelen: ${e.message}")
            recorder?.release()
            audioManager.recorder = null
            audioManager.outputFile?.delete()
            audioManager.outputFile = null
            return
        }

        // In recording mode the mic button shows a stop glyph and text input and sending are
        // disabled; resetAudioPreview is the path here that enables them again.
        textRecording.visibility = View.VISIBLE
        buttonMic.text = "■"
        editMessage.isEnabled = false
        buttonSend.isEnabled = false
    }

    fun showLocationShareDialog() {
        // items and durations are parallel arrays: entry i of durations is the length in
        // milliseconds for label i, for example 3 * 60 * 60_000 = 10,800,000 ms for the third
        // label.
        val items = arrayOf(
            getString(R.string.location_15min),
            getString(R.string.location_1h),
            getString(R.string.location_3h),
            getString(R.string.location_6h)
        )
        val durations = longArrayOf(
            15 * 60_000L,
            60 * 60_000L,
            3 * 60 * 60_000L,
            6 * 60 * 60_000L
        )
        // Both arrays reach the dialog together through DialogClickListener, so adding an option
        // means extending both in the same order.
        AlertDialog.Builder(this)
            .setTitle(R.string.location_share)
            .setItems(items, DialogClickListener(durations, this))
            .show()
    }

    fun updateLocationShareView() {
        // The share for this chat, if any; an expired one is stopped in the manager and then
        // handled as absent.
        var share = locationSharingManager.locationShares[chatId]
        // Lejárt megosztás leállítása
        if (share != null && System.currentTimeMillis() >= share.expireAt) {
            locationSharingManager.stopLocationShare(chatId)
            share = null
        }
        if (share != null) {
            layoutLocationShare.visibility = View.VISIBLE
            // Example: 5,400,000 ms left gives mins = 90 and hours = 1, shown as 1ó 30p; 2,700,000
            // ms gives 45 minutes and no hour part, shown as 45p; under 60,000 ms shows 0p.
            // coerceAtLeast keeps the value from going negative if the clock passes expireAt after
            // the check above.
            val remaining = (share.expireAt - System.currentTimeMillis()).coerceAtLeast(0)
            val mins = remaining / 60000
            val hours = mins / 60
            textLocationShare.text = getString(R.string.location_sharing_active,
                if (hours > 0) "${hours}ó ${mins % 60}p" else "${mins % 60}p")
        } else {
            layoutLocationShare.visibility = View.GONE
        }
    }

    companion object {
        /** MESSAGE_DELETE üzenet elküldése */
        fun deleteMessage(activity: ChatActivity, messageId: String) {
            // An exception from the announcement is logged rather than passed on to the caller.
            try {
                MeshService.announceMessageDeleted(activity, messageId, activity.chatId)
            } catch (e: Exception) {
                Log.e("Calvotra/Chat", "MESSAGE_DELETE küldés hiba: ${e.message}")
            }
        }
    }
}
