/*
 * Read-only accessors shared by StoreRequestBody and its Builder, so callers can read fields from
 * a built message or one still being built.
 */
package hu.calvotra.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

public interface StoreRequestBodyOrBuilder extends MessageLiteOrBuilder {
    ByteString getEncryptedPayload();

    long getExpiresAt();

    String getOriginalMsgId();

    /**
     * Each call re-encodes the stored string as new UTF-8 bytes.
     */
    ByteString getOriginalMsgIdBytes();

    String getRecipientId();

    ByteString getRecipientIdBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
