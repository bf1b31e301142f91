/*
 * Read-only accessors shared by GroupJoinBody and its Builder, so callers can read the group,
 * joiner and key hash fields from either.
 */
package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GroupJoinBodyOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();
    String getGroupId();
    ByteString getGroupIdBytes();
    String getJoinerId();
    ByteString getJoinerIdBytes();
    ByteString getGroupKeyHash();
    boolean isInitialized();
}
