package hu.calvotra.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class VerifyConfirmBody extends GeneratedMessageLite<VerifyConfirmBody, VerifyConfirmBody.Builder> implements VerifyConfirmBodyOrBuilder {
    public static final int CONFIRMER_ID_FIELD_NUMBER = 1;
    private static final VerifyConfirmBody DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    public static final int VERIFIED_PEER_ID_FIELD_NUMBER = 2;
    private String confirmerId_;
    private long timestamp_;
    private String verifiedPeerId_;

    public static final class Builder extends GeneratedMessageLite.Builder<VerifyConfirmBody, Builder> implements VerifyConfirmBodyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setConfirmerId(String value) {
            copyOnWrite();
            instance.setConfirmerId(value);
            return this;
        }

        public Builder setConfirmerIdBytes(ByteString value) {
            copyOnWrite();
            instance.setConfirmerIdBytes(value);
            return this;
        }

        @Override
        public String getConfirmerId() {
            return ((VerifyConfirmBody) this.instance).getConfirmerId();
        }

        @Override
        public ByteString getConfirmerIdBytes() {
            return ((VerifyConfirmBody) this.instance).getConfirmerIdBytes();
        }

        public Builder clearConfirmerId() {
            copyOnWrite();
            instance.clearConfirmerId();
            return this;
        }

        public Builder setVerifiedPeerId(String value) {
            copyOnWrite();
            instance.setVerifiedPeerId(value);
            return this;
        }

        public Builder setVerifiedPeerIdBytes(ByteString value) {
            copyOnWrite();
            instance.setVerifiedPeerIdBytes(value);
            return this;
        }

        @Override
        public String getVerifiedPeerId() {
            return ((VerifyConfirmBody) this.instance).getVerifiedPeerId();
        }

        @Override
        public ByteString getVerifiedPeerIdBytes() {
            return ((VerifyConfirmBody) this.instance).getVerifiedPeerIdBytes();
        }

        public Builder clearVerifiedPeerId() {
            copyOnWrite();
            instance.clearVerifiedPeerId();
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

        @Override
        public long getTimestamp() {
            return ((VerifyConfirmBody) this.instance).getTimestamp();
        }

        public Builder clearTimestamp() {
            copyOnWrite();
            instance.clearTimestamp();
            return this;
        }
    }

    private VerifyConfirmBody() {
        this.confirmerId_ = "";
        this.verifiedPeerId_ = "";
    }

    private void setConfirmerId(String value) {
        value.getClass();
        this.confirmerId_ = value;
    }

    private void clearConfirmerId() {
        this.confirmerId_ = getDefaultInstance().getConfirmerId();
    }

    private void setConfirmerIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.confirmerId_ = value.toStringUtf8();
    }

    private void setVerifiedPeerId(String value) {
        value.getClass();
        this.verifiedPeerId_ = value;
    }

    private void clearVerifiedPeerId() {
        this.verifiedPeerId_ = getDefaultInstance().getVerifiedPeerId();
    }

    private void setVerifiedPeerIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.verifiedPeerId_ = value.toStringUtf8();
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    private void clearTimestamp() {
        this.timestamp_ = 0;
    }

    public static VerifyConfirmBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0003", new Object[]{"confirmerId_", "verifiedPeerId_", "timestamp_"});
            case NEW_MUTABLE_INSTANCE:
                return new VerifyConfirmBody();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VerifyConfirmBody> parser = PARSER;
                if (parser == null) {
                    synchronized (VerifyConfirmBody.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getConfirmerId() {
        return this.confirmerId_;
    }

    @Override
    public ByteString getConfirmerIdBytes() {
        return ByteString.copyFromUtf8(this.confirmerId_);
    }

    @Override
    public String getVerifiedPeerId() {
        return this.verifiedPeerId_;
    }

    @Override
    public ByteString getVerifiedPeerIdBytes() {
        return ByteString.copyFromUtf8(this.verifiedPeerId_);
    }

    @Override
    public long getTimestamp() {
        return this.timestamp_;
    }

    public static VerifyConfirmBody parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VerifyConfirmBody parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VerifyConfirmBody parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VerifyConfirmBody parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VerifyConfirmBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VerifyConfirmBody parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VerifyConfirmBody parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VerifyConfirmBody parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VerifyConfirmBody parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VerifyConfirmBody parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VerifyConfirmBody parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VerifyConfirmBody parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VerifyConfirmBody prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        VerifyConfirmBody defaultInstance = new VerifyConfirmBody();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VerifyConfirmBody.class, defaultInstance);
    }

}
