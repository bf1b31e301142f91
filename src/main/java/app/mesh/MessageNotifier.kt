/*
 * Posts a high-priority notification for an incoming message. notifyIncomingMessage builds an
 * immutable PendingIntent that opens MainActivity and passes it to MessageNotifier. Its notify()
 * looks up the sender's display name, falling back to the system ID, trims the preview, picks a
 * sound, sets vibration and posts through NotificationManager. The peer lookup is a suspend DAO
 * call, so notify() must run in a coroutine.
 */
package app.mesh

import android.app.NotificationManager
import android.app.PendingIntent
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import hu.calvotra.R
import hu.calvotra.service.MeshService

/**
 * notifyNewMessage — értesítés bejövő üzenetről.
 *
 * Feladatok:
 *   • Hang: egyéni (notif_sound beállítás) vagy az alapértelmezett értesítési hang
 *   • Rezgés: 0/300/200/300 ms minta
 *   • NotificationCompat construction: cím, preview (a visszafejtett szöveg), ContentIntent
 *   • NotificationManager.notify(2)
 */
class MessageNotifier(
    private val service: MeshService,
    private val senderSystemId: String,
    private val contentIntent: PendingIntent,
    private val messagePreview: String
) {
    suspend fun notify() {
        val sender = service.messageStore.peerDao.getPeerBySystemId(senderSystemId)
        val senderName = sender?.displayName ?: senderSystemId
        // The preview keeps only the first 50 characters; a 120-character text shows its first 50,
        // and shorter text is unchanged.
        val preview = messagePreview.take(50)

        val builder = NotificationCompat.Builder(service, "messages")
            .setContentTitle(service.getString(R.string.notif_message_title, senderName))
            .setContentText(preview)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        builder.apply {
            // Custom notification sound from the default SharedPreferences
            val soundUri: Uri? = try {
                // A missing or empty notif_sound value falls back to the default notification
                // sound, and so does any exception while reading or parsing it.
                val soundUriStr = PreferenceManager.getDefaultSharedPreferences(service)
                    .getString("notif_sound", "")
                if (!soundUriStr.isNullOrEmpty()) {
                    Uri.parse(soundUriStr)
                } else {
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                }
            } catch (e: Exception) {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }
            if (soundUri != null) {
                setSound(soundUri)
            }

            // The pattern is no initial delay, vibrate 300 ms, pause 200 ms, vibrate 300 ms.
            setVibrate(longArrayOf(0, 300, 200, 300))
        }

        // The fixed ID 2 makes each new message notification replace the previous one instead of
        // stacking.
        service.getSystemService(NotificationManager::class.java)
            .notify(2, builder.build())
    }
}

/** Értesítés a "messages" csatornán; koppintásra a MainActivity nyílik. */
suspend fun MeshService.notifyIncomingMessage(senderSystemId: String, text: String) {
    // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent for every message
    // notification.
    val contentIntent = PendingIntent.getActivity(
        this, 0, android.content.Intent().setClassName(this, "hu.calvotra.ui.MainActivity"),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    MessageNotifier(this, senderSystemId, contentIntent, text).notify()
}
