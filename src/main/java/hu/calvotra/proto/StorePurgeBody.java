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

public final class StorePurgeBody extends GeneratedMessageLite<StorePurgeBody, StorePurgeBody.Builder> implements StorePurgeBodyOrBuilder {
    private StorePurgeBody() {
        originalMsgId_ = "";
        reason_ = "";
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

    public static final int REASON_FIELD_NUMBER = 2;
    private String reason_;

    public String getReason() {
        return reason_;
    }

    public ByteString getReasonBytes() {
        return ByteString.copyFromUtf8(reason_);
    }

    private void setReason(String value) {
        // null check
        value.getClass();
        reason_ = value;
    }

    private void clearReason() {
        reason_ = getDefaultInstance().getReason();
    }

    private void setReasonBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        reason_ = value.toStringUtf8();
    }

    public static StorePurgeBody parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StorePurgeBody parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StorePurgeBody parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StorePurgeBody parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StorePurgeBody parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StorePurgeBody parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StorePurgeBody parseFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StorePurgeBody parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StorePurgeBody parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StorePurgeBody parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StorePurgeBody parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StorePurgeBody parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StorePurgeBody prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<StorePurgeBody, Builder> implements
            StorePurgeBodyOrBuilder {
        // Construct using hu.calvotra.proto.StorePurgeBody.newBuilder()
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
         * @return The reason.
         */
        @Override
        public String getReason() {
            return instance.getReason();
        }

        /**
         * @return The bytes for reason.
         */
        @Override
        public ByteString getReasonBytes() {
            return instance.getReasonBytes();
        }

        /**
         * @param value The reason to set.
         * @return This builder for chaining.
         */
        public Builder setReason(
                String value) {
            copyOnWrite();
            instance.setReason(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearReason() {
            copyOnWrite();
            instance.clearReason();
            return this;
        }

        /**
         * @param value The bytes for reason to set.
         * @return This builder for chaining.
         */
        public Builder setReasonBytes(
                ByteString value) {
            copyOnWrite();
            instance.setReasonBytes(value);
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
                return new StorePurgeBody();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                    "originalMsgId_",
                    "reason_",
                };
                String info =
                    "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000"
                    + "\u0001\u0208\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<StorePurgeBody> parser = PARSER;
                if (parser == null) {
                    synchronized (StorePurgeBody.class) {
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

    private static final StorePurgeBody DEFAULT_INSTANCE;
    static {
        StorePurgeBody defaultInstance = new StorePurgeBody();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
            StorePurgeBody.class, defaultInstance);
    }

    public static StorePurgeBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser PARSER;

    public static Parser<StorePurgeBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
