/*
 * Round-trips MeshMessage through its byte form and checks that the fields, including the body
 * case, come back unchanged. Every message starts from one shared envelope builder and then gets a
 * body attached.
 */
package hu.calvotra.proto

import com.google.protobuf.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** MeshMessage as the transports send it: toByteArray() on one side, parseFrom(bytes) on the other. */
class MeshMessageWireTest {

    /**
     * Returns the builder unbuilt, so each test can attach its own body and override fields such
     * as maxHops before building.
     */
    private fun envelope(type: MessageType) = MeshMessage.newBuilder()
        .setVersion(1).setType(type)
        .setSenderId("ND-0001-0002-0003-0004-0005-0006-0007-0008").setRecipientId("*")
        .setMsgId("m-1").setSequence(7).setTimestamp(1_700_000_000).setHopCount(0).setMaxHops(1)

    @Test
    fun helloWithGpsSurvivesTheWire() {
        val hello = HelloBody.newBuilder()
            .setSystemId("ND-0001-0002-0003-0004-0005-0006-0007-0008").setDisplayName("Árvíztűrő")
            .setProtocolVersion(1).setVisibilityValue(0x05)
            .setPublicKey(ByteString.copyFrom(byteArrayOf(1, 2, 3))).setRssi(-70)
            .setGpsLat(47.4979).setGpsLon(19.0402)
            .build()
        val parsed = MeshMessage.parseFrom(envelope(MessageType.HELLO).setHello(hello).build().toByteArray())

        assertEquals(MessageType.HELLO, parsed.type)
        assertEquals(MeshMessage.BodyCase.HELLO, parsed.bodyCase)
        assertEquals(7L, parsed.sequence)
        val h = parsed.hello
        assertEquals("Árvíztűrő", h.displayName)
        // A raw numeric visibility set through setVisibilityValue is read back as the same number,
        // 5.
        assertEquals(5, h.visibilityValue)
        assertEquals(-70, h.rssi)
        assertEquals(ByteString.copyFrom(byteArrayOf(1, 2, 3)), h.publicKey)
        assertTrue(h.hasGpsLat() && h.hasGpsLon())
        // A zero delta works because doubles travel on the wire bit for bit.
        assertEquals(47.4979, h.gpsLat, 0.0)
        assertEquals(19.0402, h.gpsLon, 0.0)
    }

    @Test
    fun helloWithoutGpsHasNoGps() {
        val hello = HelloBody.newBuilder().setSystemId("ND-x").setDisplayName("A").build()
        val h = MeshMessage.parseFrom(envelope(MessageType.HELLO).setHello(hello).build().toByteArray()).hello
        // Coordinates that were never set report no presence, unlike the values present in the
        // first test, so a reader can tell "no GPS" apart from 0.0.
        assertFalse(h.hasGpsLat())
        assertFalse(h.hasGpsLon())
    }

    @Test
    fun feedbackSurvivesTheWire() {
        val feedback = FeedbackBody.newBuilder()
            .setSenderName("Anna").setMessage("Jó az app").setTimestamp(1_700_000_123L)
            .build()
        val msg = envelope(MessageType.FEEDBACK).setMaxHops(255).setFeedback(feedback).build()
        val parsed = MeshMessage.parseFrom(msg.toByteArray())

        assertEquals(MessageType.FEEDBACK, parsed.type)
        assertEquals(MeshMessage.BodyCase.FEEDBACK, parsed.bodyCase)
        assertEquals(255, parsed.maxHops)
        assertEquals("Anna", parsed.feedback.senderName)
        assertEquals("Jó az app", parsed.feedback.message)
        assertEquals(1_700_000_123L, parsed.feedback.timestamp)
        // Comparing whole messages also covers every envelope field that is not checked one by one
        // above.
        assertEquals(msg, parsed)
    }
}
