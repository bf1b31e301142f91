package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the message and its Builder, so callers can read the four fields from
 * either; the Builder's getters read from its current copy.
 */
public interface VerifyRequestBodyOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string requester_id = 1;</code>
   * @return The requesterId.
   */
  java.lang.String getRequesterId();
  /**
   * <code>string requester_id = 1;</code>
   * @return The bytes for requesterId.
   */
  ByteString
      getRequesterIdBytes();

  /**
   * <code>string requester_name = 2;</code>
   * @return The requesterName.
   */
  java.lang.String getRequesterName();
  /**
   * <code>string requester_name = 2;</code>
   * @return The bytes for requesterName.
   */
  ByteString
      getRequesterNameBytes();

  /**
   * <code>bytes requester_public_key = 3;</code>
   * @return The requesterPublicKey.
   */
  ByteString getRequesterPublicKey();

  /**
   * <code>int64 timestamp = 4;</code>
   * @return The timestamp.
   */
  long getTimestamp();

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * For the message this reports true, since its memoized initialization check always returns 1.
   */
  boolean isInitialized();
}
