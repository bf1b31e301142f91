/*
 * Builds a FEEDBACK mesh message from the user's text, records it locally and broadcasts it.
 * send() reads the fingerprint and display name, wraps the text in a FeedbackBody inside a
 * MeshMessage addressed to "*", and inserts an outgoing STORED row under chat "FEEDBACK_OUTBOX".
 * It then hands the message to the transport and a signed copy to the router. Any exception is
 * logged and swallowed, and the wake lock is released on every exit path.
 */
package app.mesh

import android.util.Log
import model.DeliveryStatus
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.proto.FeedbackBody
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import hu.calvotra.service.MeshService
import java.util.UUID
import kotlinx.coroutines.flow.first

/**
 * Visszajelzés (feedback) küldése.
 *
 * Az üzenet a FEEDBACK_OUTBOX-ba mentődik (STORED állapotban), majd azonnal broadcast.
 */
class FeedbackSender(
    private val service: MeshService,
    private val feedbackText: String
) {
    suspend fun send() {
        try {
            val sid = service.cryptoManager.fingerprint()
            val sender = service.settings.displayNameFlow.first() ?: ""
            val msgId = UUID.randomUUID().toString()
            val nowMs = System.currentTimeMillis()
            // Wire timestamps are whole seconds while the stored row keeps milliseconds; for
            // example nowMs 12_345 gives epochSec 12.
            val epochSec = nowMs / 1000

            val feedbackBody = FeedbackBody.newBuilder()
                .setSenderName(sender)
                .setMessage(feedbackText)
                .setTimestamp(epochSec)
                .build()

            val msg = MeshMessage.newBuilder()
                .setVersion(1)
                .setType(MessageType.FEEDBACK)
                .setSenderId(sid).setRecipientId("*")
                .setMsgId(msgId)
                .setSequence(service.cryptoManager.nextSequence())
                .setTimestamp(epochSec).setHopCount(0).setMaxHops(255)
                .setFeedback(feedbackBody).build()

            // Store cleartext + type in the feedback outbox
            val entity = MessageEntity(
                msgId = msgId, chatId = "FEEDBACK_OUTBOX",
                senderId = sid, recipientId = "*",
                text = feedbackText, timestamp = nowMs,
                isOutgoing = true, status = DeliveryStatus.STORED,
                hopCount = 0, messageType = "FEEDBACK"
            )
            // The row is inserted before sending, so if sending or signing throws, the row still
            // exists with status STORED.
            service.messageStore.messageDao.insert(entity)

            service.transportManager.send(msg)
            // The router gets the signed form of the message, not the unsigned msg passed to send
            // above.
            service.meshRouter.handleIncoming(service.transportManager.sign(msg))
            Log.i("Calvotra/Mesh", "Visszajelzés elküldve: $feedbackText")
        } catch (e: Exception) {
            Log.e("Calvotra/Mesh", "Visszajelzés küldés sikertelen: ${e.message}")
        } finally {
            service.releaseWakeLock()
        }
    }
}
