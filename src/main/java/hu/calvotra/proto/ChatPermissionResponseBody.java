package hu.calvotra.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ChatPermissionResponseBody extends GeneratedMessageLite<ChatPermissionResponseBody, ChatPermissionResponseBody.Builder> implements ChatPermissionResponseBodyOrBuilder {
    public static final int APPROVED_FIELD_NUMBER = 2;
    public static final int RESPONDER_ID_FIELD_NUMBER = 1;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private static final ChatPermissionResponseBody DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private boolean approved_;
    private long timestamp_;
    private String responderId_ = "";

    private ChatPermissionResponseBody() {
    }

    private void clearApproved() {
        this.approved_ = false;
    }

    private void clearResponderId() {
        this.responderId_ = getDefaultInstance().getResponderId();
    }

    private void clearTimestamp() {
        this.timestamp_ = 0;
    }

    public static ChatPermissionResponseBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ChatPermissionResponseBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ChatPermissionResponseBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatPermissionResponseBody parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatPermissionResponseBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatPermissionResponseBody parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatPermissionResponseBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ChatPermissionResponseBody parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return (ChatPermissionResponseBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ChatPermissionResponseBody parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ChatPermissionResponseBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ChatPermissionResponseBody parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatPermissionResponseBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    private void setApproved(boolean value) {
        this.approved_ = value;
    }

    private void setResponderId(String value) {
        value.getClass();
        this.responderId_ = value;
    }

    private void setResponderIdBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.responderId_ = bytes.toStringUtf8();
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    public static ChatPermissionResponseBody parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ChatPermissionResponseBody) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Builder newBuilder(ChatPermissionResponseBody chatPermissionResponseBody) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(chatPermissionResponseBody);
    }

    public static ChatPermissionResponseBody parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatPermissionResponseBody) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ChatPermissionResponseBody parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ChatPermissionResponseBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ChatPermissionResponseBody parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatPermissionResponseBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0007\u0003\u0003", new Object[]{"responderId_", "approved_", "timestamp_"});
            case NEW_MUTABLE_INSTANCE:
                return new ChatPermissionResponseBody();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ChatPermissionResponseBody.class) {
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
    public boolean getApproved() {
        return this.approved_;
    }

    @Override
    public String getResponderId() {
        return this.responderId_;
    }

    @Override
    public ByteString getResponderIdBytes() {
        return ByteString.copyFromUtf8(this.responderId_);
    }

    @Override
    public long getTimestamp() {
        return this.timestamp_;
    }

    static {
        ChatPermissionResponseBody chatPermissionResponseBody = new ChatPermissionResponseBody();
        DEFAULT_INSTANCE = chatPermissionResponseBody;
        GeneratedMessageLite.registerDefaultInstance(ChatPermissionResponseBody.class, chatPermissionResponseBody);
    }

    public static ChatPermissionResponseBody parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (ChatPermissionResponseBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatPermissionResponseBody parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatPermissionResponseBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ChatPermissionResponseBody, Builder> implements ChatPermissionResponseBodyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder clearApproved() {
            copyOnWrite();
            instance.clearApproved();
            return this;
        }

        public Builder clearResponderId() {
            copyOnWrite();
            instance.clearResponderId();
            return this;
        }

        public Builder clearTimestamp() {
            copyOnWrite();
            instance.clearTimestamp();
            return this;
        }

        @Override
        public boolean getApproved() {
            return ((ChatPermissionResponseBody) this.instance).getApproved();
        }

        @Override
        public String getResponderId() {
            return ((ChatPermissionResponseBody) this.instance).getResponderId();
        }

        @Override
        public ByteString getResponderIdBytes() {
            return ((ChatPermissionResponseBody) this.instance).getResponderIdBytes();
        }

        @Override
        public long getTimestamp() {
            return ((ChatPermissionResponseBody) this.instance).getTimestamp();
        }

        public Builder setApproved(boolean value) {
            copyOnWrite();
            instance.setApproved(value);
            return this;
        }

        public Builder setResponderId(String value) {
            copyOnWrite();
            instance.setResponderId(value);
            return this;
        }

        public Builder setResponderIdBytes(ByteString bytes) {
            copyOnWrite();
            instance.setResponderIdBytes(bytes);
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

    }
}
