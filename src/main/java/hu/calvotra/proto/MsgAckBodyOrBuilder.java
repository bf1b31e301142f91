package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by MsgAckBody and its Builder, so read-only code accepts either; the bytes getter
 * re-encodes UTF-8 on every call.
 */
public interface MsgAckBodyOrBuilder extends
    MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * @return The originalMsgId.
   */
  String getOriginalMsgId();
  /**
   * @return The bytes for originalMsgId.
   */
  ByteString
      getOriginalMsgIdBytes();

  /**
   * @return The deliveredAt.
   */
  long getDeliveredAt();

  boolean isInitialized();
}
