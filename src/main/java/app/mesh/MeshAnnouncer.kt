package app.mesh

import hu.calvotra.proto.KeepaliveBody
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import hu.calvotra.service.MeshService
import java.util.UUID
import kotlinx.coroutines.delay

/** Store-and-forward tárolt üzenetek retry-ja — 30 mp-ként (60 mp battery-saver módban),
 *  utána KEEPALIVE a közvetlen szomszédoknak, hogy a PeerTimeoutSweeper ne jelölje offline-nak ezt a csomópontot.
 *  A peer lista tisztítását a PeerTimeoutSweeper végzi.
 */
internal suspend fun MeshService.announceMesh() {
    while (true) {
        delay(if (settings.isPowerSaving()) 60_000L else 30_000L)
        // Store-and-forward: queued üzenetek retry
        retryStoreForward()
        transportManager.send(MeshMessage.newBuilder()
            .setVersion(1)
            .setType(MessageType.KEEPALIVE)
            .setSenderId(cryptoManager.fingerprint())
            .setRecipientId("*")
            .setMsgId(UUID.randomUUID().toString())
            .setSequence(cryptoManager.nextSequence())
            .setTimestamp(System.currentTimeMillis() / 1000)
            .setHopCount(0)
            .setMaxHops(0)
            .setKeepalive(KeepaliveBody.getDefaultInstance())
            .build())
    }
}
