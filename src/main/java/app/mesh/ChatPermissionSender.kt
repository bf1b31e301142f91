/*
 * Carries chat permission messages between the local database and the mesh. sendChatPermission
 * loads the saved row and builds a MeshMessage with the local fingerprint as sender and the next
 * sequence number. It then marks the row STORED and passes the message to sendOrKeep. On the
 * receiving side, handleChatPermissionRequest saves the request as a delivered incoming row, and
 * handleChatPermissionResponse approves or rejects the sender's peer.
 */
package app.mesh

import android.util.Log
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.proto.ChatPermissionRequestBody
import hu.calvotra.proto.ChatPermissionResponseBody
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import hu.calvotra.service.MeshService
import model.DeliveryStatus

/**
 * A ChatPermissionHelper által mentett (SENDING) engedélykérés vagy válasz küldése a peernek;
 * távollévő címzettnek tárolva. A sor az ACK-ra lesz kézbesített, mint a többi üzenet.
 */
internal suspend fun MeshService.sendChatPermission(msgId: String, approved: Boolean) {
    try {
        // With no row there is nothing to send; the finally block still releases the wake lock.
        val row = messageStore.messageDao.getById(msgId) ?: return
        // The wire format uses seconds, so 12345678 ms becomes 12345 s;
        // handleChatPermissionRequest multiplies by 1000 again.
        val nowSec = System.currentTimeMillis() / 1000
        val msg = MeshMessage.newBuilder()
            .setVersion(1)
            .setSenderId(cryptoManager.fingerprint())
            .setRecipientId(row.recipientId)
            .setMsgId(msgId)
            .setSequence(cryptoManager.nextSequence())
            .setTimestamp(nowSec)
            .setHopCount(0)
            .setMaxHops(15)
        // Any other messageType is sent as a response, and approved is read only in that branch.
        if (row.messageType == "CHAT_PERMISSION_REQUEST") {
            msg.setType(MessageType.CHAT_PERMISSION_REQUEST).setChatPermissionRequest(ChatPermissionRequestBody.newBuilder()
                .setRequesterId(row.senderId).setRequesterName(settings.getDisplayName() ?: "").setTimestamp(nowSec))
        } else {
            msg.setType(MessageType.CHAT_PERMISSION_RESPONSE).setChatPermissionResponse(ChatPermissionResponseBody.newBuilder()
                .setResponderId(row.senderId).setApproved(approved).setTimestamp(nowSec))
        }
        // STORED is written before sendOrKeep, so if sending throws, the catch overwrites it with
        // FAILED.
        messageStore.messageDao.updateStatus(msgId, DeliveryStatus.STORED)
        sendOrKeep(msg.build())
    } catch (e: Exception) {
        Log.e("Calvotra/Mesh", "Engedélykérés/válasz küldési hiba: ${e.message}")
        messageStore.messageDao.updateStatus(msgId, DeliveryStatus.FAILED)
    } finally {
        releaseWakeLock()
    }
}

/** Bejövő engedélykérés: a Chats fül és a chat képernyő a bejövő CHAT_PERMISSION_REQUEST sorból mutatja. */
internal suspend fun MeshService.handleChatPermissionRequest(msg: MeshMessage) {
    // chatId is the sender's id, so the request shows up in the chat with the requester. A
    // repeated msgId replaces the earlier row, as MessageDao.insert does.
    messageStore.messageDao.insert(
        MessageEntity(
            msgId = msg.msgId,
            chatId = msg.senderId,
            senderId = msg.senderId,
            recipientId = msg.recipientId,
            text = "Engedélykérés üzenetváltásra",
            timestamp = msg.timestamp * 1000,
            isOutgoing = false,
            status = DeliveryStatus.DELIVERED,
            hopCount = msg.hopCount,
            messageType = "CHAT_PERMISSION_REQUEST"
        )
    )
}

/** Bejövő válasz: az approved mező szerint engedélyezi vagy elutasítja a küldőt. */
internal suspend fun MeshService.handleChatPermissionResponse(msg: MeshMessage) {
    if (msg.chatPermissionResponse.approved) messageStore.peerDao.approveChat(msg.senderId)
    else messageStore.peerDao.rejectChat(msg.senderId)
}
