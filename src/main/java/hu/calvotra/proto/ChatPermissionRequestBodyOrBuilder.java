/*
 * Read-only view of a permission request, implemented by both the message and its builder:
 * requester id and name as text or UTF-8 bytes, plus a timestamp.
 */
package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ChatPermissionRequestBodyOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    String getRequesterId();

    ByteString getRequesterIdBytes();

    String getRequesterName();

    ByteString getRequesterNameBytes();

    boolean isInitialized();

    long getTimestamp();
}
