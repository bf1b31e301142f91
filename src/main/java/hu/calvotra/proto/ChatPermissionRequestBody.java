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

public final class ChatPermissionRequestBody extends GeneratedMessageLite<ChatPermissionRequestBody, ChatPermissionRequestBody.Builder> implements ChatPermissionRequestBodyOrBuilder {
    public static final int REQUESTER_ID_FIELD_NUMBER = 1;
    public static final int REQUESTER_NAME_FIELD_NUMBER = 2;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private static final ChatPermissionRequestBody DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String requesterId_ = "";
    private String requesterName_ = "";
    private long timestamp_;

    private ChatPermissionRequestBody() {
    }

    private void clearRequesterId() {
        this.requesterId_ = getDefaultInstance().getRequesterId();
    }

    private void clearRequesterName() {
        this.requesterName_ = getDefaultInstance().getRequesterName();
    }

    private void clearTimestamp() {
        this.timestamp_ = 0;
    }

    public static ChatPermissionRequestBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ChatPermissionRequestBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ChatPermissionRequestBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatPermissionRequestBody parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatPermissionRequestBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatPermissionRequestBody parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatPermissionRequestBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ChatPermissionRequestBody parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return (ChatPermissionRequestBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ChatPermissionRequestBody parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ChatPermissionRequestBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ChatPermissionRequestBody parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatPermissionRequestBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    private void setRequesterId(String value) {
        value.getClass();
        this.requesterId_ = value;
    }

    private void setRequesterIdBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.requesterId_ = bytes.toStringUtf8();
    }

    private void setRequesterName(String value) {
        value.getClass();
        this.requesterName_ = value;
    }

    private void setRequesterNameBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.requesterName_ = bytes.toStringUtf8();
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    public static ChatPermissionRequestBody parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ChatPermissionRequestBody) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Builder newBuilder(ChatPermissionRequestBody chatPermissionRequestBody) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(chatPermissionRequestBody);
    }

    public static ChatPermissionRequestBody parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatPermissionRequestBody) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ChatPermissionRequestBody parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ChatPermissionRequestBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ChatPermissionRequestBody parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatPermissionRequestBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0003", new Object[]{"requesterId_", "requesterName_", "timestamp_"});
            case NEW_MUTABLE_INSTANCE:
                return new ChatPermissionRequestBody();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ChatPermissionRequestBody.class) {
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
    public String getRequesterId() {
        return this.requesterId_;
    }

    @Override
    public ByteString getRequesterIdBytes() {
        return ByteString.copyFromUtf8(this.requesterId_);
    }

    @Override
    public String getRequesterName() {
        return this.requesterName_;
    }

    @Override
    public ByteString getRequesterNameBytes() {
        return ByteString.copyFromUtf8(this.requesterName_);
    }

    @Override
    public long getTimestamp() {
        return this.timestamp_;
    }

    static {
        ChatPermissionRequestBody chatPermissionRequestBody = new ChatPermissionRequestBody();
        DEFAULT_INSTANCE = chatPermissionRequestBody;
        GeneratedMessageLite.registerDefaultInstance(ChatPermissionRequestBody.class, chatPermissionRequestBody);
    }

    public static ChatPermissionRequestBody parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (ChatPermissionRequestBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatPermissionRequestBody parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ChatPermissionRequestBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ChatPermissionRequestBody, Builder> implements ChatPermissionRequestBodyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder clearRequesterId() {
            copyOnWrite();
            instance.clearRequesterId();
            return this;
        }

        public Builder clearRequesterName() {
            copyOnWrite();
            instance.clearRequesterName();
            return this;
        }

        public Builder clearTimestamp() {
            copyOnWrite();
            instance.clearTimestamp();
            return this;
        }

        @Override
        public String getRequesterId() {
            return ((ChatPermissionRequestBody) this.instance).getRequesterId();
        }

        @Override
        public ByteString getRequesterIdBytes() {
            return ((ChatPermissionRequestBody) this.instance).getRequesterIdBytes();
        }

        @Override
        public String getRequesterName() {
            return ((ChatPermissionRequestBody) this.instance).getRequesterName();
        }

        @Override
        public ByteString getRequesterNameBytes() {
            return ((ChatPermissionRequestBody) this.instance).getRequesterNameBytes();
        }

        @Override
        public long getTimestamp() {
            return ((ChatPermissionRequestBody) this.instance).getTimestamp();
        }

        public Builder setRequesterId(String value) {
            copyOnWrite();
            instance.setRequesterId(value);
            return this;
        }

        public Builder setRequesterIdBytes(ByteString bytes) {
            copyOnWrite();
            instance.setRequesterIdBytes(bytes);
            return this;
        }

        public Builder setRequesterName(String value) {
            copyOnWrite();
            instance.setRequesterName(value);
            return this;
        }

        public Builder setRequesterNameBytes(ByteString bytes) {
            copyOnWrite();
            instance.setRequesterNameBytes(bytes);
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

    }
}
