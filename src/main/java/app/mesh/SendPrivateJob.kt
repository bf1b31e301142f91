package app.mesh

import model.DeliveryStatus
import com.google.protobuf.ByteString
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import hu.calvotra.service.MeshService
import kotlinx.coroutines.flow.first

/**
 * Marks the message FAILED when the recipient has no key or when any step throws, and STORED as the
 * frame is handed to the transport. The wake lock is released on every path.
 */
suspend fun sendPrivateJob(service: MeshService,plaintext: String,recipientId: String,msgId: String) {
        try {
            // first() takes one snapshot of the verified peers, so only a peer already verified at
            // this moment can receive.
            val peer = service.messageStore.peerDao.observeVerifiedPeers().first()
                .firstOrNull { it.systemId == recipientId }

            if (peer == null || peer.publicKey.isEmpty()) {
                // No known key for the recipient: the message cannot be encrypted, so it is not sent
                service.messageStore.messageDao.updateStatus(msgId, DeliveryStatus.FAILED)
                return
            }

            val encrypted = service.cryptoManager.encrypt(plaintext.toByteArray(), peer.publicKey)

            // The timestamp is in Unix seconds (milliseconds / 1000). The hop count starts at 0
            // with a limit of 15.
            val msg = MeshMessage.newBuilder()
                .setVersion(1)
                .setType(MessageType.MSG_PRIVATE)
                .setSenderId(service.cryptoManager.fingerprint())
                .setRecipientId(recipientId)
                .setMsgId(msgId)
                .setSequence(service.cryptoManager.nextSequence())
                .setTimestamp(System.currentTimeMillis() / 1000)
                .setHopCount(0)
                .setMaxHops(15)
                .setNonce(ByteString.copyFrom(encrypted.nonce))
                .setGcmTag(ByteString.copyFrom(encrypted.tag))
                .setCiphertext(ByteString.copyFrom(encrypted.ciphertext))
                .build()

            // STORED before the hand-over, so that the DELIVERED of a quick ACK is not overwritten
            service.messageStore.messageDao.updateStatus(msgId, DeliveryStatus.STORED)
            service.sendOrKeep(msg)
        } catch (e:
            Exception) {
            service.messageStore.messageDao.updateStatus(msgId, DeliveryStatus.FAILED)
        } finally {
            // This also runs after the early return for a missing key.
            service.releaseWakeLock()
        }
    }

/**
 * Küldés a nyitott kapcsolatokon; ha a címzett nem online peer, a keret a router 5. lépése szerint
 * 12 órára a store_forward táblába is kerül, és a retryStoreForward küldi el, amikor a peer csatlakozik.
 */
internal fun MeshService.sendOrKeep(msg: MeshMessage) {
    transportManager.send(msg)
    if (meshRouter.peers[msg.recipientId]?.online != true) meshRouter.storeForLater(msg, msg.recipientId, 12 * 3600 * 1000L)
}
