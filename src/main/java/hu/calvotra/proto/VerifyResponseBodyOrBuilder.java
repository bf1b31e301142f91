package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both VerifyResponseBody and its Builder, so read-only code can take either;
 * Builder getters read the instance being built.
 */
public interface VerifyResponseBodyOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * @return The responderId.
     */
    String getResponderId();

    /**
     * @return The bytes for responderId.
     */
    ByteString getResponderIdBytes();

    /**
     * @return The encryptedPhone.
     */
    ByteString getEncryptedPhone();

    /**
     * @return The nonce.
     */
    ByteString getNonce();

    /**
     * @return The gcmTag.
     */
    ByteString getGcmTag();

    /**
     * @return The timestamp.
     */
    long getTimestamp();

    boolean isInitialized();
}
