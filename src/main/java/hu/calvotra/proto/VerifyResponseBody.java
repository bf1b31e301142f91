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

public final class VerifyResponseBody extends GeneratedMessageLite<VerifyResponseBody, VerifyResponseBody.Builder> implements VerifyResponseBodyOrBuilder {
    private VerifyResponseBody() {
        nonce_ = ByteString.EMPTY;
        gcmTag_ = ByteString.EMPTY;
        encryptedPhone_ = ByteString.EMPTY;
    }

    public static final int RESPONDER_ID_FIELD_NUMBER = 1;

    /**
     * @return The responderId.
     */
    @Override
    public String getResponderId() {
        return responderId_;
    }

    private String responderId_ = "";

    /**
     * @return The bytes for responderId.
     */
    @Override
    public ByteString getResponderIdBytes() {
        return ByteString.copyFromUtf8(responderId_);
    }

    /**
     * @param value The responderId to set.
     */
    private void setResponderId(
            String value) {
        value.getClass();

        this.responderId_ = value;
    }

    /**
     * @param value The bytes for responderId to set.
     */
    private void setResponderIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.responderId_ = value.toStringUtf8();
    }

    public static final int ENCRYPTED_PHONE_FIELD_NUMBER = 2;

    /**
     * @return The encryptedPhone.
     */
    @Override
    public ByteString getEncryptedPhone() {
        return encryptedPhone_;
    }

    private ByteString encryptedPhone_;

    /**
     * @param value The encryptedPhone to set.
     */
    private void setEncryptedPhone(
            ByteString value) {
        value.getClass();

        this.encryptedPhone_ = value;
    }

    public static final int NONCE_FIELD_NUMBER = 3;

    /**
     * @return The nonce.
     */
    @Override
    public ByteString getNonce() {
        return nonce_;
    }

    private ByteString nonce_;

    /**
     * @param value The nonce to set.
     */
    private void setNonce(
            ByteString value) {
        value.getClass();

        this.nonce_ = value;
    }

    public static final int GCM_TAG_FIELD_NUMBER = 4;

    /**
     * @return The gcmTag.
     */
    @Override
    public ByteString getGcmTag() {
        return gcmTag_;
    }

    private ByteString gcmTag_;

    /**
     * @param value The gcmTag to set.
     */
    private void setGcmTag(
            ByteString value) {
        value.getClass();

        this.gcmTag_ = value;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 5;

    /**
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
        return timestamp_;
    }

    private long timestamp_;

    /**
     * @param value The timestamp to set.
     */
    private void setTimestamp(long value) {
        timestamp_ = value;
    }

    public static VerifyResponseBody parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VerifyResponseBody parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VerifyResponseBody parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VerifyResponseBody parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VerifyResponseBody parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VerifyResponseBody parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VerifyResponseBody parseFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VerifyResponseBody parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VerifyResponseBody parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VerifyResponseBody parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VerifyResponseBody parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VerifyResponseBody parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VerifyResponseBody prototype) {
        return(Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VerifyResponseBody, Builder> implements VerifyResponseBodyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * @return The responderId.
         */
        @Override
        public String getResponderId() {
            return instance.getResponderId();
        }

        /**
         * @return The bytes for responderId.
         */
        @Override
        public ByteString getResponderIdBytes() {
            return instance.getResponderIdBytes();
        }

        /**
         * @param value The responderId to set.
         */
        public Builder setResponderId(
                String value) {
            copyOnWrite();
            instance.setResponderId(value);
            return this;
        }

        public Builder clearResponderId() {  copyOnWrite();
            instance.clearResponderId();
            return this;
        }

        /**
         * @param value The bytes for responderId to set.
         */
        public Builder setResponderIdBytes(ByteString value) {
            copyOnWrite();
            instance.setResponderIdBytes(value);
            return this;
        }

        /**
         * @return The encryptedPhone.
         */
        @Override
        public ByteString getEncryptedPhone() {
            return instance.getEncryptedPhone();
        }

        /**
         * @param value The encryptedPhone to set.
         */
        public Builder setEncryptedPhone(
                ByteString value) {
            copyOnWrite();
            instance.setEncryptedPhone(value);
            return this;
        }

        public Builder clearEncryptedPhone() {  copyOnWrite();
            instance.clearEncryptedPhone();
            return this;
        }

        /**
         * @return The nonce.
         */
        @Override
        public ByteString getNonce() {
            return instance.getNonce();
        }

        /**
         * @param value The nonce to set.
         */
        public Builder setNonce(
                ByteString value) {
            copyOnWrite();
            instance.setNonce(value);
            return this;
        }

        public Builder clearNonce() {  copyOnWrite();
            instance.clearNonce();
            return this;
        }

        /**
         * @return The gcmTag.
         */
        @Override
        public ByteString getGcmTag() {
            return instance.getGcmTag();
        }

        /**
         * @param value The gcmTag to set.
         */
        public Builder setGcmTag(
                ByteString value) {
            copyOnWrite();
            instance.setGcmTag(value);
            return this;
        }

        public Builder clearGcmTag() {  copyOnWrite();
            instance.clearGcmTag();
            return this;
        }

        /**
         * @return The timestamp.
         */
        @Override
        public long getTimestamp() {
            return instance.getTimestamp();
        }

        /**
         * @param value The timestamp to set.
         */
        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

        public Builder clearTimestamp() {  copyOnWrite();
            instance.clearTimestamp();
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg1,
        Object arg2
        ) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {
                    "responderId_",
                    "encryptedPhone_",
                    "nonce_",
                    "gcmTag_",
                    "timestamp_",
                };
                String info =
                    "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\n" +
                    "\u0003\n\u0004\n\u0005\u0003";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case NEW_MUTABLE_INSTANCE: {
                return new VerifyResponseBody();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<VerifyResponseBody> parser = PARSER;
                if (parser == null) {
                    synchronized (VerifyResponseBody.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final VerifyResponseBody DEFAULT_INSTANCE;

    static {
        VerifyResponseBody newInstance = new VerifyResponseBody();
        GeneratedMessageLite.registerDefaultInstance(VerifyResponseBody.class, newInstance);
        DEFAULT_INSTANCE = newInstance;
    }

    public static VerifyResponseBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<VerifyResponseBody> PARSER;

    public static Parser<VerifyResponseBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void clearResponderId() {  responderId_ = getDefaultInstance().getResponderId();
    }

    private void clearEncryptedPhone() {  encryptedPhone_ = getDefaultInstance().getEncryptedPhone();
    }

    private void clearNonce() {  nonce_ = getDefaultInstance().getNonce();
    }

    private void clearGcmTag() {  gcmTag_ = getDefaultInstance().getGcmTag();
    }

    private void clearTimestamp() {  timestamp_ = 0L;
    }
}
