/*
 * Read-only view of a permission response, implemented by both the message and its builder:
 * responder id, approval flag and timestamp.
 */
package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ChatPermissionResponseBodyOrBuilder extends MessageLiteOrBuilder {
    boolean getApproved();

    @Override
    MessageLite getDefaultInstanceForType();

    String getResponderId();

    ByteString getResponderIdBytes();

    boolean isInitialized();

    long getTimestamp();
}
