package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both StoreAckBody and its Builder, so these getters read the same state on
 * either.
 */
public interface StoreAckBodyOrBuilder extends MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * @return The originalMsgId.
     */
    String getOriginalMsgId();

    /**
     * @return The bytes for originalMsgId.
     */
    ByteString getOriginalMsgIdBytes();

    /**
     * @return The storerId.
     */
    String getStorerId();

    /**
     * @return The bytes for storerId.
     */
    ByteString getStorerIdBytes();

    /**
     * @return The storedUntil.
     */
    long getStoredUntil();

    boolean isInitialized();
}
