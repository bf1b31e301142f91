/*
 * Answers a peer's discovery with a HELLO_ACK addressed directly to that peer. send() gathers the
 * local fingerprint, display name, encoded EC public key and visibility flags into a HelloAckBody.
 * It wraps that in a MeshMessage with hop count 0 and maxHops 1, and passes it to the transport.
 * Unlike the HELLO sender, it has no try/catch, so any failure propagates to the caller.
 */
package app.mesh

import android.util.Log
import com.google.protobuf.ByteString
import hu.calvotra.proto.HelloAckBody
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import hu.calvotra.proto.VisibilityFlags
import hu.calvotra.service.MeshService
import java.util.UUID
import kotlinx.coroutines.flow.first

/**
 * HELLO válasz küldése — bidirectional discovery.
 */
class HelloAckSender(
    private val service: MeshService,
    private val recipientId: String
) {
    suspend fun send() {
        val sid = service.cryptoManager.fingerprint()
        val name = service.settings.displayNameFlow.first() ?: ""
        val pubKey = service.cryptoManager.ecKeyPair.value.public.encoded
        val visibility = service.settings.getVisibilityFlags()

        val helloAck = HelloAckBody.newBuilder()
            .setSystemId(sid)
            .setDisplayName(name)
            .setProtocolVersion(1)
            .setVisibilityValue(visibility)
            .setPublicKey(ByteString.copyFrom(pubKey))
            .setRssi(0)
            .build()

        // maxHops 1 keeps the reply to a single hop, and rssi in the body is sent as 0.
        val msg = MeshMessage.newBuilder()
            .setVersion(1)
            .setType(MessageType.HELLO_ACK)
            .setSenderId(sid)
            .setRecipientId(recipientId)
            .setMsgId(UUID.randomUUID().toString())
            .setSequence(service.cryptoManager.nextSequence())
            .setTimestamp(System.currentTimeMillis() / 1000)
            .setHopCount(0).setMaxHops(1)
            .setHelloAck(helloAck).build()

        service.transportManager.send(msg)
        Log.i("Calvotra/Mesh", "HELLO_ACK küldve: $sid → $recipientId")
    }
}
