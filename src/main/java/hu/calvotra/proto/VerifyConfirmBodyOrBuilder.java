/*
 * Read-only view of VerifyConfirmBody fields, implemented by the message and by its Builder, whose
 * getters read the instance being built.
 */
package hu.calvotra.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

public interface VerifyConfirmBodyOrBuilder extends MessageLiteOrBuilder {
    String getConfirmerId();

    ByteString getConfirmerIdBytes();

    /**
     * Reads 0 when unset or cleared.
     */
    long getTimestamp();

    String getVerifiedPeerId();

    ByteString getVerifiedPeerIdBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
