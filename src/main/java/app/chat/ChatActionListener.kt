/*
 * The voice controls share state kept on ChatActivity. audioFile holds the pending clip,
 * audioElapsed its length in seconds, and previewPlaying whether it is being played. Recording
 * fills that state and shows the preview, and play and pause toggle playback. Discarding or
 * sending clears the state again, and sending hands the captured clip to VoiceMessageSaver in a
 * coroutine. Text sending and location sharing likewise launch their work in the activity's
 * lifecycleScope, so that work stops with the activity.
 */
package app.chat

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.compat.PermissionUtil
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * One click handler for several chat controls: action picks the behaviour, 0 sends text, 1 to 4
 * drive voice recording and preview, 5 and 6 location sharing, and any other value opens the
 * chat menu.
 */
internal class ChatActionListener(
    private val activity: ChatActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val msg = activity.editMessage.text.toString().trim()
                // The text is trimmed first, so a whitespace-only field sends nothing and "  hi  "
                // is sent as "hi". The 5000-character cap matches the check in
                // SendButtonTextWatcher.
                if (msg.isNotEmpty() && msg.length <= 5000) {
                    activity.lifecycleScope.launch { SendTextJob(activity, msg).invoke(this) }
                }
            }
            1 -> {
                // There are three cases. A recording in progress is stopped. An existing clip is
                // discarded and a new recording starts. With neither, recording starts directly,
                // after the microphone permission is confirmed or requested.
                if (activity.audioManager.recording) {
                    val result = activity.audioManager.stopRecording()
                    activity.textRecording.visibility = View.GONE
                    activity.buttonMic.text = "\uD83C\uDFA4"
                    activity.editMessage.isEnabled = true
                    // A null result leaves the preview hidden and the text field enabled.
                    // Otherwise text entry and Send are disabled while the clip waits, so text and
                    // voice cannot be sent together.
                    result?.let { (file, seconds) ->
                        activity.audioFile = file
                        activity.audioElapsed = seconds
                        activity.layoutAudioPreview.visibility = View.VISIBLE
                        activity.buttonPreviewPlay.text = "\u25B6"
                        activity.textPreviewDuration.text = activity.getString(R.string.chat_audio_preview, seconds)
                        activity.editMessage.isEnabled = false
                        activity.buttonSend.isEnabled = false
                    }
                } else if (activity.audioFile != null) {
                    activity.resetAudioPreview()
                    val perm = PermissionUtil.checkPermission(activity, Manifest.permission.RECORD_AUDIO)
                    if (perm == PackageManager.PERMISSION_GRANTED) {
                        activity.startRecording()
                    } else {
                        activity.audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                } else {
                    val perm = PermissionUtil.checkPermission(activity, Manifest.permission.RECORD_AUDIO)
                    if (perm == PackageManager.PERMISSION_GRANTED) {
                        activity.startRecording()
                    } else {
                        activity.audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                }
            }
            2 -> {
                // Without a pending clip, the play button does nothing.
                activity.audioFile?.let { file ->
                    if (activity.previewPlaying) {
                        activity.audioManager.stopPlayback()
                        activity.previewPlaying = false
                        activity.buttonPreviewPlay.text = "\u25B6"
                        activity.textPreviewDuration.text = activity.getString(R.string.chat_audio_preview, activity.audioElapsed)
                    } else {
                        // The duration label is not changed on play, so it keeps showing the clip
                        // length.
                        activity.audioManager.play(file)
                        activity.previewPlaying = true
                        activity.buttonPreviewPlay.text = "\u23F8"
                    }
                }
            }
            3 -> activity.resetAudioPreview()
            4 -> {
                activity.audioFile?.let { file ->
                    val duration = activity.audioElapsed
                    if (activity.previewPlaying) {
                        activity.audioManager.stopPlayback()
                        activity.previewPlaying = false
                    }
                    activity.layoutAudioPreview.visibility = View.GONE
                    activity.buttonPreviewPlay.text = "\u25B6"
                    activity.editMessage.isEnabled = true
                    // Send follows the text left in the field, as after a discarded clip.
                    activity.buttonSend.isEnabled = activity.editMessage.text.isNotBlank() && activity.editMessage.text.length <= 5000
                    // The clip is cleared from the activity at once, but the coroutine still uses
                    // the file captured in this lambda.
                    activity.audioFile = null
                    activity.audioElapsed = 0

                    // The id and timestamp are fixed at the moment of the click, before the save
                    // is launched.
                    val messageId = UUID.randomUUID().toString()
                    val timestamp = System.currentTimeMillis()
                    activity.lifecycleScope.launch {
                        VoiceMessageSaver(activity, messageId, file, timestamp, duration).invoke(this)
                    }
                }
            }
            5 -> {
                val chatId = activity.chatId
                val existing = activity.locationSharingManager.locationShares[chatId]
                // A share counts as active only before its expireAt. For example, with expireAt
                // one minute ahead, the stop dialog appears. Once that time has passed, the old
                // share is stopped and a new one is requested.
                if (existing != null && System.currentTimeMillis() < existing.expireAt) {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.location_share_title)
                        .setMessage(R.string.location_share_stop)
                        .setPositiveButton(R.string.location_share_stop, ChatDialogClickListener(activity, 0))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                } else {
                    existing?.let { activity.locationSharingManager.stopLocationShare(chatId) }
                    activity.lifecycleScope.launch { activity.shareLocationTask() }
                }
            }
            6 -> {
                // Stops sharing without a confirmation dialog. The steps are the same as action 0
                // of ChatDialogClickListener.
                activity.locationSharingManager.stopLocationShare(activity.chatId)
                activity.updateLocationShareView()
                Toast.makeText(activity, R.string.location_share_stopped, Toast.LENGTH_SHORT).show()
            }
            else -> {
                activity.lifecycleScope.launch { activity.blockStatusDialogTask() }
            }
        }
    }
}
