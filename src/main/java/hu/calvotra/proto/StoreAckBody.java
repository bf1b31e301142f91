package hu.calvotra.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StoreAckBody extends GeneratedMessageLite<StoreAckBody, StoreAckBody.Builder> implements StoreAckBodyOrBuilder {
    private StoreAckBody() {
        originalMsgId_ = "";
        storerId_ = "";
    }

    public static final int ORIGINAL_MSG_ID_FIELD_NUMBER = 1;
    private String originalMsgId_;

    public String getOriginalMsgId() {
        return originalMsgId_;
    }

    public ByteString getOriginalMsgIdBytes() {
        return ByteString.copyFromUtf8(originalMsgId_);
    }

    private void setOriginalMsgId(String value) {
        // null check
        value.getClass();
        originalMsgId_ = value;
    }

    private void clearOriginalMsgId() {
        originalMsgId_ = getDefaultInstance().getOriginalMsgId();
    }

    private void setOriginalMsgIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        originalMsgId_ = value.toStringUtf8();
    }

    public static final int STORER_ID_FIELD_NUMBER = 2;
    private String storerId_;

    public String getStorerId() {
        return storerId_;
    }

    public ByteString getStorerIdBytes() {
        return ByteString.copyFromUtf8(storerId_);
    }

    private void setStorerId(String value) {
        // null check
        value.getClass();
        storerId_ = value;
    }

    private void clearStorerId() {
        storerId_ = getDefaultInstance().getStorerId();
    }

    private void setStorerIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        storerId_ = value.toStringUtf8();
    }

    public static final int STORED_UNTIL_FIELD_NUMBER = 3;
    private long storedUntil_;

    public long getStoredUntil() {
        return storedUntil_;
    }

    private void setStoredUntil(long value) {
        storedUntil_ = value;
    }

    private void clearStoredUntil() {
        storedUntil_ = 0L;
    }

    public static StoreAckBody parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoreAckBody parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoreAckBody parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoreAckBody parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoreAckBody parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoreAckBody parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoreAckBody parseFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoreAckBody parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoreAckBody parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StoreAckBody parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoreAckBody parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoreAckBody parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StoreAckBody prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<StoreAckBody, Builder> implements
            StoreAckBodyOrBuilder {
        // Construct using hu.calvotra.proto.StoreAckBody.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * @return The originalMsgId.
         */
        @Override
        public String getOriginalMsgId() {
            return instance.getOriginalMsgId();
        }

        /**
         * @return The bytes for originalMsgId.
         */
        @Override
        public ByteString getOriginalMsgIdBytes() {
            return instance.getOriginalMsgIdBytes();
        }

        /**
         * @param value The originalMsgId to set.
         * @return This builder for chaining.
         */
        public Builder setOriginalMsgId(
                String value) {
            copyOnWrite();
            instance.setOriginalMsgId(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearOriginalMsgId() {
            copyOnWrite();
            instance.clearOriginalMsgId();
            return this;
        }

        /**
         * @param value The bytes for originalMsgId to set.
         * @return This builder for chaining.
         */
        public Builder setOriginalMsgIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setOriginalMsgIdBytes(value);
            return this;
        }

        /**
         * @return The storerId.
         */
        @Override
        public String getStorerId() {
            return instance.getStorerId();
        }

        /**
         * @return The bytes for storerId.
         */
        @Override
        public ByteString getStorerIdBytes() {
            return instance.getStorerIdBytes();
        }

        /**
         * @param value The storerId to set.
         * @return This builder for chaining.
         */
        public Builder setStorerId(
                String value) {
            copyOnWrite();
            instance.setStorerId(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearStorerId() {
            copyOnWrite();
            instance.clearStorerId();
            return this;
        }

        /**
         * @param value The bytes for storerId to set.
         * @return This builder for chaining.
         */
        public Builder setStorerIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setStorerIdBytes(value);
            return this;
        }

        /**
         * @return The storedUntil.
         */
        @Override
        public long getStoredUntil() {
            return instance.getStoredUntil();
        }

        /**
         * @param value The storedUntil to set.
         * @return This builder for chaining.
         */
        public Builder setStoredUntil(long value) {
            copyOnWrite();
            instance.setStoredUntil(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearStoredUntil() {
            copyOnWrite();
            instance.clearStoredUntil();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StoreAckBody();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                    "originalMsgId_",
                    "storerId_",
                    "storedUntil_",
                };
                String info =
                    "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000"
                    + "\u0001\u0208\u0002\u0208\u0003\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<StoreAckBody> parser = PARSER;
                if (parser == null) {
                    synchronized (StoreAckBody.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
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

    private static final StoreAckBody DEFAULT_INSTANCE;
    static {
        StoreAckBody defaultInstance = new StoreAckBody();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
            StoreAckBody.class, defaultInstance);
    }

    public static StoreAckBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser PARSER;

    public static Parser<StoreAckBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
