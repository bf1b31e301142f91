package hu.calvotra.proto;

/**
 * Implemented by LinkQualityBody and its Builder, so the fields read alike on a built message and
 * on one still being filled.
 */
public interface LinkQualityBodyOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    @Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    /**
     * @return The peerId.
     */
    String getPeerId();
    /**
     * @return The bytes for peerId.
     */
    com.google.protobuf.ByteString
    getPeerIdBytes();

    /**
     * @return The rssi.
     */
    int getRssi();

    /**
     * @return The latencyMs.
     */
    int getLatencyMs();

    /**
     * @return The packetLoss.
     */
    int getPacketLoss();

    boolean isInitialized();
}
