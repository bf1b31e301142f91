/*
 * Builds a MESSAGE_DELETE mesh message for one peer and hands it to the transport. The id of the
 * message to delete travels as UTF-8 bytes in the ciphertext field, while the envelope gets its
 * own random id.
 */
package app.mesh

import android.util.Log
import com.google.protobuf.ByteString
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import hu.calvotra.service.MeshService
import java.util.UUID

/** MESSAGE_DELETE üzenet küldése távoli peernek — msgId kerül a ciphertext mezőbe. */
internal fun MeshService.sendMessageDelete(recipientId: String, msgId: String) {
    // Any exception is logged and not rethrown, so the caller never learns that the send failed.
    try {
        val deleteMsg = MeshMessage.newBuilder()
            .setVersion(1)
            .setType(MessageType.MESSAGE_DELETE)
            .setSenderId(cryptoManager.fingerprint())
            .setRecipientId(recipientId)
            .setMsgId(UUID.randomUUID().toString())
            .setSequence(cryptoManager.nextSequence())
            .setTimestamp(System.currentTimeMillis() / 1000)
            .setHopCount(0)
            .setMaxHops(15)
            .setCiphertext(ByteString.copyFromUtf8(msgId))
            .build()
        transportManager.send(deleteMsg)
        Log.i("Calvotra/Mesh", "MESSAGE_DELETE küldve: $msgId → $recipientId")
    } catch (e: Exception) {
        Log.e("Calvotra/Mesh", "MESSAGE_DELETE küldési hiba: ${e.message}")
    } finally {
        // Released in finally, so a failed build or send does not leave the wake lock held.
        releaseWakeLock()
    }
}
