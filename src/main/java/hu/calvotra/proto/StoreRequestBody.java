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

public final class StoreRequestBody extends GeneratedMessageLite<StoreRequestBody, StoreRequestBody.Builder> implements StoreRequestBodyOrBuilder {
    public static final int ENCRYPTED_PAYLOAD_FIELD_NUMBER = 4;
    public static final int EXPIRES_AT_FIELD_NUMBER = 3;
    public static final int ORIGINAL_MSG_ID_FIELD_NUMBER = 1;
    private static final StoreRequestBody DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int RECIPIENT_ID_FIELD_NUMBER = 2;
    private ByteString encryptedPayload_;
    private long expiresAt_;
    private String originalMsgId_;
    private String recipientId_;

    public static final class Builder extends GeneratedMessageLite.Builder<StoreRequestBody, Builder> implements StoreRequestBodyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setOriginalMsgId(String value) {
            copyOnWrite();
            instance.setOriginalMsgId(value);
            return this;
        }

        public Builder setOriginalMsgIdBytes(ByteString value) {
            copyOnWrite();
            instance.setOriginalMsgIdBytes(value);
            return this;
        }

        @Override
        public String getOriginalMsgId() {
            return ((StoreRequestBody) this.instance).getOriginalMsgId();
        }

        @Override
        public ByteString getOriginalMsgIdBytes() {
            return ((StoreRequestBody) this.instance).getOriginalMsgIdBytes();
        }

        public Builder clearOriginalMsgId() {
            copyOnWrite();
            instance.clearOriginalMsgId();
            return this;
        }

        public Builder setRecipientId(String value) {
            copyOnWrite();
            instance.setRecipientId(value);
            return this;
        }

        public Builder setRecipientIdBytes(ByteString value) {
            copyOnWrite();
            instance.setRecipientIdBytes(value);
            return this;
        }

        @Override
        public String getRecipientId() {
            return ((StoreRequestBody) this.instance).getRecipientId();
        }

        @Override
        public ByteString getRecipientIdBytes() {
            return ((StoreRequestBody) this.instance).getRecipientIdBytes();
        }

        public Builder clearRecipientId() {
            copyOnWrite();
            instance.clearRecipientId();
            return this;
        }

        public Builder setExpiresAt(long value) {
            copyOnWrite();
            instance.setExpiresAt(value);
            return this;
        }

        @Override
        public long getExpiresAt() {
            return ((StoreRequestBody) this.instance).getExpiresAt();
        }

        public Builder clearExpiresAt() {
            copyOnWrite();
            instance.clearExpiresAt();
            return this;
        }

        public Builder setEncryptedPayload(ByteString value) {
            copyOnWrite();
            instance.setEncryptedPayload(value);
            return this;
        }

        @Override
        public ByteString getEncryptedPayload() {
            return ((StoreRequestBody) this.instance).getEncryptedPayload();
        }

        public Builder clearEncryptedPayload() {
            copyOnWrite();
            instance.clearEncryptedPayload();
            return this;
        }
    }

    private StoreRequestBody() {
        this.originalMsgId_ = "";
        this.recipientId_ = "";
        this.encryptedPayload_ = ByteString.EMPTY;
    }

    private void setOriginalMsgId(String value) {
        value.getClass();
        this.originalMsgId_ = value;
    }

    private void clearOriginalMsgId() {
        this.originalMsgId_ = getDefaultInstance().getOriginalMsgId();
    }

    private void setOriginalMsgIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.originalMsgId_ = value.toStringUtf8();
    }

    private void setRecipientId(String value) {
        value.getClass();
        this.recipientId_ = value;
    }

    private void clearRecipientId() {
        this.recipientId_ = getDefaultInstance().getRecipientId();
    }

    private void setRecipientIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.recipientId_ = value.toStringUtf8();
    }

    private void setExpiresAt(long value) {
        this.expiresAt_ = value;
    }

    private void clearExpiresAt() {
        this.expiresAt_ = 0;
    }

    private void setEncryptedPayload(ByteString value) {
        value.getClass();
        this.encryptedPayload_ = value;
    }

    private void clearEncryptedPayload() {
        this.encryptedPayload_ = getDefaultInstance().getEncryptedPayload();
    }

    public static StoreRequestBody getDefaultInstance() {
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
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0003\u0004\n", new Object[]{"originalMsgId_", "recipientId_", "expiresAt_", "encryptedPayload_"});
            case NEW_MUTABLE_INSTANCE:
                return new StoreRequestBody();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<StoreRequestBody> parser = PARSER;
                if (parser == null) {
                    synchronized (StoreRequestBody.class) {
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
    public String getOriginalMsgId() {
        return this.originalMsgId_;
    }

    @Override
    public ByteString getOriginalMsgIdBytes() {
        return ByteString.copyFromUtf8(this.originalMsgId_);
    }

    @Override
    public String getRecipientId() {
        return this.recipientId_;
    }

    @Override
    public ByteString getRecipientIdBytes() {
        return ByteString.copyFromUtf8(this.recipientId_);
    }

    @Override
    public long getExpiresAt() {
        return this.expiresAt_;
    }

    @Override
    public ByteString getEncryptedPayload() {
        return this.encryptedPayload_;
    }

    public static StoreRequestBody parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoreRequestBody parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoreRequestBody parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoreRequestBody parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoreRequestBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoreRequestBody parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoreRequestBody parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoreRequestBody parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoreRequestBody parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StoreRequestBody parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoreRequestBody parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoreRequestBody parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StoreRequestBody prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        StoreRequestBody defaultInstance = new StoreRequestBody();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(StoreRequestBody.class, defaultInstance);
    }

}
