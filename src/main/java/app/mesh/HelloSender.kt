/*
 * Broadcasts a HELLO to announce this node for peer discovery. send() collects the display name,
 * visibility flags, encoded EC public key and fingerprint into a HelloBody. It wraps that in a
 * MeshMessage addressed to "*" with hop count 0 and maxHops 1, and hands it to the transport.
 * Exceptions are caught and logged, so a failed HELLO never reaches the caller.
 */
package app.mesh

import android.util.Log
import com.google.protobuf.ByteString
import hu.calvotra.proto.HelloBody
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import hu.calvotra.service.MeshService
import java.util.UUID
import kotlinx.coroutines.flow.first

/**
 * HELLO broadcast küldése — peer felfedezés.
 */
class HelloSender(
    private val service: MeshService
) {
    suspend fun send() {
        try {
            // A null display name is sent as the empty string.
            val name = service.settings.displayNameFlow.first() ?: ""
            val visibility = service.settings.getVisibilityFlags()
            val pubKey = service.cryptoManager.ecKeyPair.value.public.encoded
            val sid = service.cryptoManager.fingerprint()

            // rssi is a fixed -70 here, while the HELLO_ACK body sends 0.
            val helloBody = HelloBody.newBuilder()
                .setSystemId(sid)
                .setDisplayName(name)
                .setProtocolVersion(1)
                .setVisibilityValue(visibility)
                .setPublicKey(ByteString.copyFrom(pubKey))
                .setRssi(-70)
                .build()

            val msg = MeshMessage.newBuilder()
                .setVersion(1)
                .setType(MessageType.HELLO)
                .setSenderId(sid)
                .setRecipientId("*")
                .setMsgId(UUID.randomUUID().toString())
                .setSequence(service.cryptoManager.nextSequence())
                .setTimestamp(System.currentTimeMillis() / 1000)
                .setHopCount(0).setMaxHops(1)
                .setHello(helloBody).build()

            service.transportManager.send(msg)
            Log.i("Calvotra/Mesh", "HELLO küldve peer-nek: $sid")
        } catch (e: Exception) {
            Log.e("Calvotra/Mesh", "HELLO küldés sikertelen: ${e.message}")
        }
    }
}
