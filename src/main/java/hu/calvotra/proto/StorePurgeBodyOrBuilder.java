package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both StorePurgeBody and its Builder, so these getters read the same state on
 * either.
 */
public interface StorePurgeBodyOrBuilder extends MessageLiteOrBuilder {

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
     * @return The reason.
     */
    String getReason();

    /**
     * @return The bytes for reason.
     */
    ByteString getReasonBytes();

    boolean isInitialized();
}
