package hu.calvotra.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * <pre>
 * The replying side declares its own identity + visibility preferences.
 * </pre>
 */
public final class HelloAckBody extends
    com.google.protobuf.GeneratedMessageLite<HelloAckBody, HelloAckBody.Builder> implements HelloAckBodyOrBuilder {
  private HelloAckBody() {
    systemId_ = "";
    displayName_ = "";
    publicKey_ = com.google.protobuf.ByteString.EMPTY;
    avatarHash_ = com.google.protobuf.ByteString.EMPTY;
  }
  private int bitField0_;
  public static final int SYSTEM_ID_FIELD_NUMBER = 1;
  private java.lang.String systemId_;
  /**
   * <code>string system_id = 1;</code>
   * @return The systemId.
   */
  @java.lang.Override
  public java.lang.String getSystemId() {
    return systemId_;
  }
  /**
   * <code>string system_id = 1;</code>
   * @return The bytes for systemId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSystemIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(systemId_);
  }
  /**
   * <code>string system_id = 1;</code>
   * @param value The systemId to set.
   */
  private void setSystemId(
      java.lang.String value) {
    value.getClass();
  systemId_ = value;
  }
  /**
   * <code>string system_id = 1;</code>
   */
  private void clearSystemId() {
    systemId_ = getDefaultInstance().getSystemId();
  }
  /**
   * <code>string system_id = 1;</code>
   * @param value The bytes for systemId to set.
   */
  private void setSystemIdBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    systemId_ = value.toStringUtf8();
  }

  public static final int DISPLAY_NAME_FIELD_NUMBER = 2;
  private java.lang.String displayName_;
  /**
   * <code>string display_name = 2;</code>
   * @return The displayName.
   */
  @java.lang.Override
  public java.lang.String getDisplayName() {
    return displayName_;
  }
  /**
   * <code>string display_name = 2;</code>
   * @return The bytes for displayName.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDisplayNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(displayName_);
  }
  /**
   * <code>string display_name = 2;</code>
   * @param value The displayName to set.
   */
  private void setDisplayName(
      java.lang.String value) {
    value.getClass();
  displayName_ = value;
  }
  /**
   * <code>string display_name = 2;</code>
   */
  private void clearDisplayName() {
    displayName_ = getDefaultInstance().getDisplayName();
  }
  /**
   * <code>string display_name = 2;</code>
   * @param value The bytes for displayName to set.
   */
  private void setDisplayNameBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    displayName_ = value.toStringUtf8();
  }

  public static final int PROTOCOL_VERSION_FIELD_NUMBER = 3;
  private int protocolVersion_;
  /**
   * <code>uint32 protocol_version = 3;</code>
   * @return The protocolVersion.
   */
  @java.lang.Override
  public int getProtocolVersion() {
    return protocolVersion_;
  }
  /**
   * <code>uint32 protocol_version = 3;</code>
   * @param value The protocolVersion to set.
   */
  private void setProtocolVersion(int value) {
      protocolVersion_ = value;
  }
  /**
   * <code>uint32 protocol_version = 3;</code>
   */
  private void clearProtocolVersion() {
    protocolVersion_ = 0;
  }

  public static final int VISIBILITY_FIELD_NUMBER = 4;
  private int visibility_;
  /**
   * <code>VisibilityFlags visibility = 4;</code>
   * @return The enum numeric value on the wire for visibility.
   */
  @java.lang.Override
  public int getVisibilityValue() {
    return visibility_;
  }
  /**
   * <code>VisibilityFlags visibility = 4;</code>
   * @return The visibility.
   */
  @java.lang.Override
  public VisibilityFlags getVisibility() {
    VisibilityFlags result = VisibilityFlags.forNumber(visibility_);
    return result == null ? VisibilityFlags.UNRECOGNIZED : result;
  }
  /**
   * <code>VisibilityFlags visibility = 4;</code>
   * @param value The enum numeric value on the wire for visibility to set.
   */
  private void setVisibilityValue(int value) {
      visibility_ = value;
  }
  /**
   * <code>VisibilityFlags visibility = 4;</code>
   * @param value The visibility to set.
   */
  private void setVisibility(VisibilityFlags value) {
    visibility_ = value.getNumber();
    
  }
  /**
   * <code>VisibilityFlags visibility = 4;</code>
   */
  private void clearVisibility() {
    visibility_ = 0;
  }

  public static final int PUBLIC_KEY_FIELD_NUMBER = 5;
  private com.google.protobuf.ByteString publicKey_;
  /**
   * <code>bytes public_key = 5;</code>
   * @return The publicKey.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getPublicKey() {
    return publicKey_;
  }
  /**
   * <code>bytes public_key = 5;</code>
   * @param value The publicKey to set.
   */
  private void setPublicKey(com.google.protobuf.ByteString value) {
    value.getClass();
  publicKey_ = value;
  }
  /**
   * <code>bytes public_key = 5;</code>
   */
  private void clearPublicKey() {
    publicKey_ = getDefaultInstance().getPublicKey();
  }

  public static final int RSSI_FIELD_NUMBER = 6;
  private int rssi_;
  /**
   * <code>int32 rssi = 6;</code>
   * @return The rssi.
   */
  @java.lang.Override
  public int getRssi() {
    return rssi_;
  }
  /**
   * <code>int32 rssi = 6;</code>
   * @param value The rssi to set.
   */
  private void setRssi(int value) {
    
    rssi_ = value;
  }
  /**
   * <code>int32 rssi = 6;</code>
   */
  private void clearRssi() {
    
    rssi_ = 0;
  }

  public static final int GPS_LAT_FIELD_NUMBER = 7;
  private double gpsLat_;
  /**
   * <code>optional double gps_lat = 7;</code>
   * @return Whether the gpsLat field is set.
   */
  @java.lang.Override
  public boolean hasGpsLat() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional double gps_lat = 7;</code>
   * @return The gpsLat.
   */
  @java.lang.Override
  public double getGpsLat() {
    return gpsLat_;
  }
  /**
   * <code>optional double gps_lat = 7;</code>
   * @param value The gpsLat to set.
   */
  private void setGpsLat(double value) {
      bitField0_ |= 0x00000001;
    gpsLat_ = value;
  }
  /**
   * <code>optional double gps_lat = 7;</code>
   */
  private void clearGpsLat() {
    bitField0_ = (bitField0_ & ~0x00000001);
    gpsLat_ = 0D;
  }

  public static final int GPS_LON_FIELD_NUMBER = 8;
  private double gpsLon_;
  /**
   * <code>optional double gps_lon = 8;</code>
   * @return Whether the gpsLon field is set.
   */
  @java.lang.Override
  public boolean hasGpsLon() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional double gps_lon = 8;</code>
   * @return The gpsLon.
   */
  @java.lang.Override
  public double getGpsLon() {
    return gpsLon_;
  }
  /**
   * <code>optional double gps_lon = 8;</code>
   * @param value The gpsLon to set.
   */
  private void setGpsLon(double value) {
      bitField0_ |= 0x00000002;
    gpsLon_ = value;
  }
  /**
   * <code>optional double gps_lon = 8;</code>
   */
  private void clearGpsLon() {
    bitField0_ = (bitField0_ & ~0x00000002);
    gpsLon_ = 0D;
  }

  public static final int AVATAR_HASH_FIELD_NUMBER = 9;
  private com.google.protobuf.ByteString avatarHash_;
  /**
   * <code>bytes avatar_hash = 9;</code>
   * @return The avatarHash.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getAvatarHash() {
    return avatarHash_;
  }
  /**
   * <code>bytes avatar_hash = 9;</code>
   * @param value The avatarHash to set.
   */
  private void setAvatarHash(com.google.protobuf.ByteString value) {
    value.getClass();
  avatarHash_ = value;
  }
  /**
   * <code>bytes avatar_hash = 9;</code>
   */
  private void clearAvatarHash() {
    avatarHash_ = getDefaultInstance().getAvatarHash();
  }

  public static HelloAckBody parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static HelloAckBody parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HelloAckBody parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static HelloAckBody parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HelloAckBody parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static HelloAckBody parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HelloAckBody parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static HelloAckBody parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static HelloAckBody parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static HelloAckBody parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static HelloAckBody parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static HelloAckBody parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(HelloAckBody prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * The replying side declares its own identity + visibility preferences.
   * </pre>
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        HelloAckBody, Builder> implements
      HelloAckBodyOrBuilder {
    // Construct using hu.calvotra.proto.HelloAckBody.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string system_id = 1;</code>
     * @return The systemId.
     */
    @java.lang.Override
    public java.lang.String getSystemId() {
      return instance.getSystemId();
    }
    /**
     * <code>string system_id = 1;</code>
     * @return The bytes for systemId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSystemIdBytes() {
      return instance.getSystemIdBytes();
    }
    /**
     * <code>string system_id = 1;</code>
     * @param value The systemId to set.
     * @return This builder for chaining.
     */
    public Builder setSystemId(
        java.lang.String value) {
      copyOnWrite();
      instance.setSystemId(value);
      return this;
    }
    /**
     * <code>string system_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSystemId() {
      copyOnWrite();
      instance.clearSystemId();
      return this;
    }
    /**
     * <code>string system_id = 1;</code>
     * @param value The bytes for systemId to set.
     * @return This builder for chaining.
     */
    public Builder setSystemIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSystemIdBytes(value);
      return this;
    }

    /**
     * <code>string display_name = 2;</code>
     * @return The displayName.
     */
    @java.lang.Override
    public java.lang.String getDisplayName() {
      return instance.getDisplayName();
    }
    /**
     * <code>string display_name = 2;</code>
     * @return The bytes for displayName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDisplayNameBytes() {
      return instance.getDisplayNameBytes();
    }
    /**
     * <code>string display_name = 2;</code>
     * @param value The displayName to set.
     * @return This builder for chaining.
     */
    public Builder setDisplayName(
        java.lang.String value) {
      copyOnWrite();
      instance.setDisplayName(value);
      return this;
    }
    /**
     * <code>string display_name = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearDisplayName() {
      copyOnWrite();
      instance.clearDisplayName();
      return this;
    }
    /**
     * <code>string display_name = 2;</code>
     * @param value The bytes for displayName to set.
     * @return This builder for chaining.
     */
    public Builder setDisplayNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDisplayNameBytes(value);
      return this;
    }

    /**
     * <code>uint32 protocol_version = 3;</code>
     * @return The protocolVersion.
     */
    @java.lang.Override
    public int getProtocolVersion() {
      return instance.getProtocolVersion();
    }
    /**
     * <code>uint32 protocol_version = 3;</code>
     * @param value The protocolVersion to set.
     * @return This builder for chaining.
     */
    public Builder setProtocolVersion(int value) {
      copyOnWrite();
      instance.setProtocolVersion(value);
      return this;
    }
    /**
     * <code>uint32 protocol_version = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearProtocolVersion() {
      copyOnWrite();
      instance.clearProtocolVersion();
      return this;
    }

    /**
     * <code>VisibilityFlags visibility = 4;</code>
     * @return The enum numeric value on the wire for visibility.
     */
    @java.lang.Override
    public int getVisibilityValue() {
      return instance.getVisibilityValue();
    }
    /**
     * <code>VisibilityFlags visibility = 4;</code>
     * @param value The enum numeric value on the wire for visibility to set.
     * @return This builder for chaining.
     */
    public Builder setVisibilityValue(int value) {
      copyOnWrite();
      instance.setVisibilityValue(value);
      return this;
    }
    /**
     * <code>VisibilityFlags visibility = 4;</code>
     * @return The visibility.
     */
    @java.lang.Override
    public VisibilityFlags getVisibility() {
      return instance.getVisibility();
    }
    /**
     * <code>VisibilityFlags visibility = 4;</code>
     * @param value The visibility to set.
     * @return This builder for chaining.
     */
    public Builder setVisibility(VisibilityFlags value) {
      copyOnWrite();
      instance.setVisibility(value);
      return this;
    }
    /**
     * <code>VisibilityFlags visibility = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearVisibility() {
      copyOnWrite();
      instance.clearVisibility();
      return this;
    }

    /**
     * <code>bytes public_key = 5;</code>
     * @return The publicKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getPublicKey() {
      return instance.getPublicKey();
    }
    /**
     * <code>bytes public_key = 5;</code>
     * @param value The publicKey to set.
     * @return This builder for chaining.
     */
    public Builder setPublicKey(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPublicKey(value);
      return this;
    }
    /**
     * <code>bytes public_key = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearPublicKey() {
      copyOnWrite();
      instance.clearPublicKey();
      return this;
    }

    /**
     * <code>int32 rssi = 6;</code>
     * @return The rssi.
     */
    @java.lang.Override
    public int getRssi() {
      return instance.getRssi();
    }
    /**
     * <code>int32 rssi = 6;</code>
     * @param value The rssi to set.
     * @return This builder for chaining.
     */
    public Builder setRssi(int value) {
      copyOnWrite();
      instance.setRssi(value);
      return this;
    }
    /**
     * <code>int32 rssi = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearRssi() {
      copyOnWrite();
      instance.clearRssi();
      return this;
    }

    /**
     * <code>optional double gps_lat = 7;</code>
     * @return Whether the gpsLat field is set.
     */
    @java.lang.Override
    public boolean hasGpsLat() {
      return instance.hasGpsLat();
    }
    /**
     * <code>optional double gps_lat = 7;</code>
     * @return The gpsLat.
     */
    @java.lang.Override
    public double getGpsLat() {
      return instance.getGpsLat();
    }
    /**
     * <code>optional double gps_lat = 7;</code>
     * @param value The gpsLat to set.
     * @return This builder for chaining.
     */
    public Builder setGpsLat(double value) {
      copyOnWrite();
      instance.setGpsLat(value);
      return this;
    }
    /**
     * <code>optional double gps_lat = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearGpsLat() {
      copyOnWrite();
      instance.clearGpsLat();
      return this;
    }

    /**
     * <code>optional double gps_lon = 8;</code>
     * @return Whether the gpsLon field is set.
     */
    @java.lang.Override
    public boolean hasGpsLon() {
      return instance.hasGpsLon();
    }
    /**
     * <code>optional double gps_lon = 8;</code>
     * @return The gpsLon.
     */
    @java.lang.Override
    public double getGpsLon() {
      return instance.getGpsLon();
    }
    /**
     * <code>optional double gps_lon = 8;</code>
     * @param value The gpsLon to set.
     * @return This builder for chaining.
     */
    public Builder setGpsLon(double value) {
      copyOnWrite();
      instance.setGpsLon(value);
      return this;
    }
    /**
     * <code>optional double gps_lon = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearGpsLon() {
      copyOnWrite();
      instance.clearGpsLon();
      return this;
    }

    /**
     * <code>bytes avatar_hash = 9;</code>
     * @return The avatarHash.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getAvatarHash() {
      return instance.getAvatarHash();
    }
    /**
     * <code>bytes avatar_hash = 9;</code>
     * @param value The avatarHash to set.
     * @return This builder for chaining.
     */
    public Builder setAvatarHash(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAvatarHash(value);
      return this;
    }
    /**
     * <code>bytes avatar_hash = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearAvatarHash() {
      copyOnWrite();
      instance.clearAvatarHash();
      return this;
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new HelloAckBody();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "systemId_",
            "displayName_",
            "protocolVersion_",
            "visibility_",
            "publicKey_",
            "rssi_",
            "gpsLat_",
            "gpsLon_",
            "avatarHash_",
          };
          java.lang.String info =
              "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003"
              + "\u000b\u0004\f\u0005\n\u0006\u0004\u0007\u1000\u0000\u0008\u1000\u0001\t\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<HelloAckBody> parser = PARSER;
        if (parser == null) {
          synchronized (HelloAckBody.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final HelloAckBody DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new HelloAckBody();
    GeneratedMessageLite.registerDefaultInstance(HelloAckBody.class, DEFAULT_INSTANCE);
  }

  public static HelloAckBody getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<HelloAckBody> PARSER;

  public static Parser<HelloAckBody> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
