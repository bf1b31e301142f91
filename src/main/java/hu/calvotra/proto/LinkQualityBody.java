package hu.calvotra.proto;

import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LinkQualityBody extends com.google.protobuf.GeneratedMessageLite<LinkQualityBody, LinkQualityBody.Builder> implements LinkQualityBodyOrBuilder {
    private LinkQualityBody() {
        peerId_ = "";
    }
    public static final int PEER_ID_FIELD_NUMBER = 1;
    private String peerId_;
    @Override
    public String getPeerId() {
        return peerId_;
    }
    @Override
    public com.google.protobuf.ByteString getPeerIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(peerId_);
    }
    private void setPeerId(String value) {
        value.getClass();
        peerId_ = value;
    }
    private void setPeerIdBytes(com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        peerId_ = value.toStringUtf8();
    }
    private void clearPeerId() {
        peerId_ = getDefaultInstance().getPeerId();
    }
    public static final int RSSI_FIELD_NUMBER = 2;
    private int rssi_;
    @Override
    public int getRssi() {
        return rssi_;
    }
    private void setRssi(int value) {
        
        rssi_ = value;
    }
    private void clearRssi() {
        
        rssi_ = 0;
    }
    public static final int LATENCY_MS_FIELD_NUMBER = 3;
    private int latencyMs_;
    @Override
    public int getLatencyMs() {
        return latencyMs_;
    }
    private void setLatencyMs(int value) {
        
        latencyMs_ = value;
    }
    private void clearLatencyMs() {
        
        latencyMs_ = 0;
    }
    public static final int PACKET_LOSS_FIELD_NUMBER = 4;
    private int packetLoss_;
    @Override
    public int getPacketLoss() {
        return packetLoss_;
    }
    private void setPacketLoss(int value) {
        
        packetLoss_ = value;
    }
    private void clearPacketLoss() {
        
        packetLoss_ = 0;
    }
    public static LinkQualityBody parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static LinkQualityBody parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LinkQualityBody parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static LinkQualityBody parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LinkQualityBody parseFrom(InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static LinkQualityBody parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LinkQualityBody parseDelimitedFrom(InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }
    public static LinkQualityBody parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LinkQualityBody parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static LinkQualityBody parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LinkQualityBody parseFrom(ByteBuffer input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static LinkQualityBody parseFrom(
            ByteBuffer input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LinkQualityBody prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<LinkQualityBody, Builder> implements
            LinkQualityBodyOrBuilder {
        // Construct using hu.calvotra.proto.LinkQualityBody.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public String getPeerId() {
            return instance.getPeerId();
        }
        @Override
        public com.google.protobuf.ByteString getPeerIdBytes() {
            return instance.getPeerIdBytes();
        }
        public Builder setPeerId(String value) {
            copyOnWrite();
            instance.setPeerId(value);
            return this;
        }
        public Builder setPeerIdBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPeerIdBytes(value);
            return this;
        }
        public Builder clearPeerId() {
            copyOnWrite();
            instance.clearPeerId();
            return this;
        }

        @Override
        public int getRssi() {
            return instance.getRssi();
        }
        public Builder setRssi(int value) {
            copyOnWrite();
            instance.setRssi(value);
            return this;
        }
        public Builder clearRssi() {
            copyOnWrite();
            instance.clearRssi();
            return this;
        }

        @Override
        public int getLatencyMs() {
            return instance.getLatencyMs();
        }
        public Builder setLatencyMs(int value) {
            copyOnWrite();
            instance.setLatencyMs(value);
            return this;
        }
        public Builder clearLatencyMs() {
            copyOnWrite();
            instance.clearLatencyMs();
            return this;
        }

        @Override
        public int getPacketLoss() {
            return instance.getPacketLoss();
        }
        public Builder setPacketLoss(int value) {
            copyOnWrite();
            instance.setPacketLoss(value);
            return this;
        }
        public Builder clearPacketLoss() {
            copyOnWrite();
            instance.clearPacketLoss();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LinkQualityBody();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                    "peerId_",
                    "rssi_",
                    "latencyMs_",
                    "packetLoss_",
                };
                String info =
                    "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003" +
                    "\u000b\u0004\u000b";
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<LinkQualityBody> parser = PARSER;
                if (parser == null) {
                    synchronized (LinkQualityBody.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final LinkQualityBody DEFAULT_INSTANCE;
    static {
        LinkQualityBody defaultInstance = new LinkQualityBody();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                LinkQualityBody.class, defaultInstance);
    }

    public static LinkQualityBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LinkQualityBody> PARSER;

    public static com.google.protobuf.Parser<LinkQualityBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
