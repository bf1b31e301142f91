package hu.calvotra.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by HelloAckBody and its Builder, so callers can take either. Only gps_lat
 * and gps_lon report presence; for other fields an unset value reads the same as an empty or zero
 * one. getVisibility maps unknown numbers to UNRECOGNIZED, while getVisibilityValue keeps the raw
 * number.
 */
public interface HelloAckBodyOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string system_id = 1;</code>
   * @return The systemId.
   */
  java.lang.String getSystemId();
  /**
   * <code>string system_id = 1;</code>
   * @return The bytes for systemId.
   */
  com.google.protobuf.ByteString
      getSystemIdBytes();

  /**
   * <code>string display_name = 2;</code>
   * @return The displayName.
   */
  java.lang.String getDisplayName();
  /**
   * <code>string display_name = 2;</code>
   * @return The bytes for displayName.
   */
  com.google.protobuf.ByteString
      getDisplayNameBytes();

  /**
   * <code>uint32 protocol_version = 3;</code>
   * @return The protocolVersion.
   */
  int getProtocolVersion();

  /**
   * <code>VisibilityFlags visibility = 4;</code>
   * @return The enum numeric value on the wire for visibility.
   */
  int getVisibilityValue();
  /**
   * <code>VisibilityFlags visibility = 4;</code>
   * @return The visibility.
   */
  VisibilityFlags getVisibility();

  /**
   * <code>bytes public_key = 5;</code>
   * @return The publicKey.
   */
  com.google.protobuf.ByteString getPublicKey();

  /**
   * <code>int32 rssi = 6;</code>
   * @return The rssi.
   */
  int getRssi();

  /**
   * <code>optional double gps_lat = 7;</code>
   * @return Whether the gpsLat field is set.
   */
  boolean hasGpsLat();
  /**
   * <code>optional double gps_lat = 7;</code>
   * @return The gpsLat.
   */
  double getGpsLat();

  /**
   * <code>optional double gps_lon = 8;</code>
   * @return Whether the gpsLon field is set.
   */
  boolean hasGpsLon();
  /**
   * <code>optional double gps_lon = 8;</code>
   * @return The gpsLon.
   */
  double getGpsLon();

  /**
   * <code>bytes avatar_hash = 9;</code>
   * @return The avatarHash.
   */
  com.google.protobuf.ByteString getAvatarHash();
}
