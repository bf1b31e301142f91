/*
 * Exercises ChatActivity's voice clips (recording, preview, sending and playback) and its location
 * sharing under Robolectric. The tests fill the recorder's output file by hand. playable registers
 * each file's duration with ShadowMediaPlayer before anything plays it. Location shares are read
 * and set through LocationSharingManager objects built in the test, which see the shares the
 * activity starts. The main looper is advanced by hand to drive the per-second recording and share
 * timers.
 */
package hu.calvotra.ui.chat

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.datastore.preferences.core.edit
import app.profile.ProfileRepository
import app.profile.dataStore
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import mesh.LocationShare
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import transport.LocationSharingManager
import hu.calvotra.waitFor
import hu.calvotra.closeMeshDatabase

@RunWith(RobolectricTestRunner::class)
class ChatVoiceLocationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by open; tearDown checks it before ending the lifecycle.
     */
    private lateinit var controller: ActivityController<ChatActivity>

    @Before
    fun setUp() = runBlocking<Unit> {
        // Clears preferences so a visGps value set by the location test does not carry over.
        app.dataStore.edit { it.clear() }
        ProfileRepository(app).setSystemId("me")
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // A fresh manager still stops the share the activity started, so no share for peerA
        // reaches the next test.
        LocationSharingManager(app, ProfileRepository(app)).stopLocationShare("peerA")
        closeMeshDatabase()
    }

    private fun open(): ChatActivity {
        val intent = Intent(app, ChatActivity::class.java).putExtra("chat_id", "peerA").putExtra("chat_name", "Anna")
        controller = Robolectric.buildActivity(ChatActivity::class.java, intent)
        controller.get().setTheme(R.style.Theme_Calvotra)
        return controller.setup().get()
    }

    /**
     * Registers the path with ShadowMediaPlayer as a 3000 ms clip with no preparation delay, so
     * the shadow player can open that source.
     */
    private fun playable(file: File) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.absolutePath), ShadowMediaPlayer.MediaInfo(3000, 0))

    /** Mic on, a second of sound, mic off: the clip waits in the preview panel. */
    private fun record(a: ChatActivity): File {
        // This first click starts recording only because the caller granted RECORD_AUDIO before
        // open.
        a.buttonMic.performClick()
        assertTrue(a.audioManager.recording)
        assertEquals(View.VISIBLE, a.textRecording.visibility)
        // Idling runs the first timer tick, which writes 0 out of 60 seconds into the recording
        // label.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.recording_duration_max, 0, 60), a.textRecording.text.toString())
        // The 512 bytes are written by hand; the sent copy is later expected to have exactly this
        // length.
        a.audioManager.outputFile!!.writeBytes(ByteArray(512))
        a.buttonMic.performClick()
        assertEquals(View.VISIBLE, a.layoutAudioPreview.visibility)
        assertFalse(a.editMessage.isEnabled)
        // The preview file is registered as playable and returned for the later existence checks.
        return a.audioFile!!.also { playable(it) }
    }

    @Test
    fun theMicAsksForTheAudioPermission() {
        val a = open()
        // Without the permission granted, the mic click requests RECORD_AUDIO and does not start
        // recording.
        a.buttonMic.performClick()
        assertFalse(a.audioManager.recording)
        assertTrue(shadowOf(a).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
    }

    @Test
    fun aRecordedClipIsPreviewedSentAndPlayedFromItsRow() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val a = open()
        // Text typed before recording keeps send disabled during the preview and enables it again
        // once the clip is sent.
        a.editMessage.setText("utana")
        val clip = record(a)
        assertFalse(a.buttonSend.isEnabled)
        a.buttonPreviewPlay.performClick()
        assertTrue(a.audioManager.playing)
        // While the clip plays, the play button shows the pause sign.
        assertEquals("\u23F8", a.buttonPreviewPlay.text.toString())
        a.buttonPreviewPlay.performClick()
        assertFalse(a.audioManager.playing)

        // Sending moves the clip into filesDir/voice_messages. The saved copy keeps the 512 bytes,
        // and the preview file no longer exists.
        a.buttonPreviewSend.performClick()
        assertEquals(View.GONE, a.layoutAudioPreview.visibility)
        // the text typed before the clip can be sent
        assertTrue(a.buttonSend.isEnabled)
        waitFor("voice row") { a.adapter.itemCount == 1 }
        val row = runBlocking { MeshDatabase.getInstance(app).messageDao().getByChatId("peerA") }.single()
        val saved = File(row.audioPath!!)
        assertEquals(File(app.filesDir, "voice_messages"), saved.parentFile)
        assertEquals(512L, saved.length())
        assertFalse(clip.exists())
        // The toast is formatted with the duration stored on the row.
        waitFor("sent toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.voice_message_sent_format, row.audioDuration) }

        // The saved copy has a new path, so it is registered with the shadow player before the
        // row's button plays it.
        playable(saved)
        a.recyclerView.measure(0, 0); a.recyclerView.layout(0, 0, 1000, 4000)
        a.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.actionButton).performClick()
        assertTrue(a.audioManager.playing)
    }

    @Test
    fun aRecordingStopsIntoThePreviewAtSixtySeconds() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val a = open()
        a.buttonMic.performClick()
        a.audioManager.outputFile!!.writeBytes(ByteArray(512))
        // Moving the start time back by 60 s makes the next one-second tick reach the limit and
        // stop into the preview.
        a.audioManager.recordStartMillis -= 60_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(a.audioManager.recording)
        assertEquals(View.VISIBLE, a.layoutAudioPreview.visibility)
    }

    @Test
    fun cancelStopsThePreviewAndDeletesTheClip() {
        // Cancelling during playback stops it, deletes the clip, hides the preview and enables
        // text input again.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val a = open()
        val clip = record(a)
        a.buttonPreviewPlay.performClick()
        assertTrue(a.audioManager.playing)
        a.buttonPreviewCancel.performClick()
        assertFalse(a.audioManager.playing)
        assertFalse(clip.exists())
        assertEquals(View.GONE, a.layoutAudioPreview.visibility)
        assertTrue(a.editMessage.isEnabled)
    }

    @Test
    fun locationShareChecksTheSettingAndPermissionThenStartsAndStops() {
        // Three gates in order. With visGps off, a toast. With visGps on but no permission, a
        // request for ACCESS_FINE_LOCATION. With both, a list of four durations and no message.
        val a = open()
        a.buttonLocation.performClick()
        waitFor("gps off toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.location_gps_disabled) }

        // visGps is written straight into the preference store the activity reads.
        runBlocking { app.dataStore.edit { it[ProfileRepository(app).visGps] = true } }
        a.buttonLocation.performClick()
        waitFor("location permission asked") { shadowOf(a).lastRequestedPermission != null }
        assertTrue(shadowOf(a).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        a.buttonLocation.performClick()
        waitFor("durations") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(4, shadowOf(dialog).items.size)
        assertTrue(shadowOf(dialog).message.isNullOrEmpty())
        // Item 0 is a 15-minute share, 900000 ms.
        shadowOf(dialog).clickOnItem(0)
        val share = LocationSharingManager(app, ProfileRepository(app)).locationShares["peerA"]!!
        assertEquals(15 * 60_000L, share.durationMs)
        assertEquals(View.VISIBLE, a.layoutLocationShare.visibility)
        assertTrue(a.textLocationShare.text.toString().endsWith("p left"))

        // Stopping hides the panel, removes the share from the manager and toasts that sharing
        // stopped.
        a.buttonLocationStop.performClick()
        assertEquals(View.GONE, a.layoutLocationShare.visibility)
        assertNull(LocationSharingManager(app, ProfileRepository(app)).locationShares["peerA"])
        assertEquals(app.getString(R.string.location_share_stopped), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theShareStatusTicksEverySecondAndStopsAtExpiry() {
        val now = System.currentTimeMillis()
        val transport = LocationSharingManager(app, ProfileRepository(app))
        // A ten-minute share (600000 ms) is put in place before open, so the screen shows it
        // without any button press.
        transport.locationShares["peerA"] = LocationShare("peerA", now, 600_000, now + 600_000)
        val a = open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, a.layoutLocationShare.visibility)
        // After one second, just under 600000 ms remain, which truncates to 9 whole minutes and is
        // shown as "9p".
        assertEquals(app.getString(R.string.location_sharing_active, "9p"), a.textLocationShare.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, a.layoutLocationShare.visibility)
        // the share runs out
        transport.locationShares["peerA"] = LocationShare("peerA", now, 1, now + 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, a.layoutLocationShare.visibility)
        // The tick that finds the share expired hides the panel, removes the share from the
        // manager and toasts that sharing stopped.
        assertNull(transport.locationShares["peerA"])
        assertEquals(app.getString(R.string.location_share_stopped), ShadowToast.getTextOfLatestToast())
    }
}
