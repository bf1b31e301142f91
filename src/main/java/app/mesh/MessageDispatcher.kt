package app.mesh

import android.util.Log
import model.DeliveryStatus
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import hu.calvotra.service.MeshService

/** Bejövő üzenetek típus-alapú routing-ja — MESSAGE / FILE → handleMessage + értesítés,
 *  ACK → kézbesítési állapot frissítése, HEALTH_CHECK → hopCount==0 esetén touchPeer, HELLO → handleHello,
 *  CHAT_PERMISSION_REQUEST / _RESPONSE → bejövő kérés sora, ill. a küldő engedélyezése vagy elutasítása.
 */
internal suspend fun MeshService.dispatchMessage(msg: MeshMessage) {
    try {
        when (msg.type) {
            MessageType.HELLO             -> handleHello(msg)
            MessageType.HELLO_ACK         -> handleHelloAck(msg)
            MessageType.KEEPALIVE         -> {
                if (msg.hopCount == 0) meshRouter.touchPeer(msg.senderId)
            }
            MessageType.MSG_PRIVATE,
            MessageType.MSG_GROUP         -> {
                val text = handleMessage(msg)
                notifyIncomingMessage(msg.senderId, text)
            }
            MessageType.MSG_ACK           -> {
                // ACK fogadva → az üzenet kézbesítési állapotának frissítése
                messageStore.updateDeliveryStatus(msg.msgId, DeliveryStatus.DELIVERED, System.currentTimeMillis())
                Log.i("Calvotra/Mesh", "ACK fogadva — üzenet kézbesítve: ${msg.msgId}")
            }
            MessageType.FEEDBACK          -> handleFeedback(msg)
            MessageType.INSTALL_REPORT    -> handleInstallReport(msg)
            MessageType.STORE_PURGE       -> {
                // A ciphertext a kézbesített üzenet msgId-ját hordozza
                val msgId = msg.ciphertext.toStringUtf8()
                messageStore.updateDeliveryStatus(msgId, DeliveryStatus.DELIVERED, System.currentTimeMillis())
                Log.i("Calvotra/Mesh", "STORE_PURGE fogadva — üzenet kézbesítve: $msgId")
            }
            MessageType.MESSAGE_DELETE    -> handleMessageDelete(msg)
            MessageType.CHAT_PERMISSION_REQUEST  -> handleChatPermissionRequest(msg)
            MessageType.CHAT_PERMISSION_RESPONSE -> handleChatPermissionResponse(msg)
            else -> {}
        }
    } finally {
        releaseWakeLock()
    }
}
