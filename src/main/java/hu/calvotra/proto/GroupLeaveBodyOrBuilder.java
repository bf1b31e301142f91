/*
 * Read-only accessors shared by GroupLeaveBody and its Builder; the Builder's getters forward to
 * the message it is editing.
 */
package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GroupLeaveBodyOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();
    String getGroupId();
    ByteString getGroupIdBytes();
    String getLeaverId();
    ByteString getLeaverIdBytes();
    boolean isInitialized();
}
