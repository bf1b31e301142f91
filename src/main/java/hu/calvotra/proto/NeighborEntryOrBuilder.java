package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by NeighborEntry and its Builder. Unset fields read as defaults: empty systemId, zero
 * rssi and linkQuality, false online.
 */
public interface NeighborEntryOrBuilder extends
    MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * @return The systemId.
   */
  String getSystemId();
  /**
   * @return The bytes for systemId.
   */
  ByteString
      getSystemIdBytes();

  /**
   * @return The rssi.
   */
  int getRssi();

  /**
   * @return The linkQuality.
   */
  int getLinkQuality();

  /**
   * @return The online.
   */
  boolean getOnline();

  boolean isInitialized();
}
