package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public  final class NeighborEntry extends
    GeneratedMessageLite<
        NeighborEntry, NeighborEntry.Builder> implements
    NeighborEntryOrBuilder {
  private NeighborEntry() {
    systemId_ = "";
  }
  public static final int SYSTEM_ID_FIELD_NUMBER = 1;
  private String systemId_;
  /**
   * @return The systemId.
   */
  @Override
  public String getSystemId() {
    return systemId_;
  }
  /**
   * @return The bytes for systemId.
   */
  @Override
  public ByteString
      getSystemIdBytes() {
    return ByteString.copyFromUtf8(systemId_);
  }
  /**
   * @param value The systemId to set.
   */
  private void setSystemId(
      String value) {
    value.getClass();
  
    systemId_ = value;
  }
  private void clearSystemId() {
    
    systemId_ = getDefaultInstance().getSystemId();
  }
  /**
   * @param value The bytes for systemId to set.
   */
  private void setSystemIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    systemId_ = value.toStringUtf8();
  }

  public static final int RSSI_FIELD_NUMBER = 2;
  private int rssi_;
  /**
   * @return The rssi.
   */
  @Override
  public int getRssi() {
    return rssi_;
  }
  /**
   * @param value The rssi to set.
   */
  private void setRssi(int value) {
    
    rssi_ = value;
  }
  private void clearRssi() {
    
    rssi_ = 0;
  }

  public static final int LINK_QUALITY_FIELD_NUMBER = 3;
  private int linkQuality_;
  /**
   * @return The linkQuality.
   */
  @Override
  public int getLinkQuality() {
    return linkQuality_;
  }
  /**
   * @param value The linkQuality to set.
   */
  private void setLinkQuality(int value) {
    
    linkQuality_ = value;
  }
  private void clearLinkQuality() {
    
    linkQuality_ = 0;
  }

  public static final int ONLINE_FIELD_NUMBER = 4;
  private boolean online_;
  /**
   * @return The online.
   */
  @Override
  public boolean getOnline() {
    return online_;
  }
  /**
   * @param value The online to set.
   */
  private void setOnline(boolean value) {
    
    online_ = value;
  }
  private void clearOnline() {
    
    online_ = false;
  }

  public static NeighborEntry parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static NeighborEntry parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NeighborEntry parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static NeighborEntry parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NeighborEntry parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static NeighborEntry parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NeighborEntry parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static NeighborEntry parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NeighborEntry parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static NeighborEntry parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NeighborEntry parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static NeighborEntry parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(NeighborEntry prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        NeighborEntry, Builder> implements
      NeighborEntryOrBuilder {
    // Construct using hu.calvotra.proto.NeighborEntry.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The systemId.
     */
    @Override
    public String getSystemId() {
      return instance.getSystemId();
    }
    /**
     * @return The bytes for systemId.
     */
    @Override
    public ByteString
        getSystemIdBytes() {
      return instance.getSystemIdBytes();
    }
    /**
     * @param value The systemId to set.
     * @return This builder for chaining.
     */
    public Builder setSystemId(
        String value) {
      copyOnWrite();
      instance.setSystemId(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearSystemId() {
      copyOnWrite();
      instance.clearSystemId();
      return this;
    }
    /**
     * @param value The bytes for systemId to set.
     * @return This builder for chaining.
     */
    public Builder setSystemIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSystemIdBytes(value);
      return this;
    }

    /**
     * @return The rssi.
     */
    @Override
    public int getRssi() {
      return instance.getRssi();
    }
    /**
     * @param value The rssi to set.
     * @return This builder for chaining.
     */
    public Builder setRssi(int value) {
      copyOnWrite();
      instance.setRssi(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearRssi() {
      copyOnWrite();
      instance.clearRssi();
      return this;
    }

    /**
     * @return The linkQuality.
     */
    @Override
    public int getLinkQuality() {
      return instance.getLinkQuality();
    }
    /**
     * @param value The linkQuality to set.
     * @return This builder for chaining.
     */
    public Builder setLinkQuality(int value) {
      copyOnWrite();
      instance.setLinkQuality(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearLinkQuality() {
      copyOnWrite();
      instance.clearLinkQuality();
      return this;
    }

    /**
     * @return The online.
     */
    @Override
    public boolean getOnline() {
      return instance.getOnline();
    }
    /**
     * @param value The online to set.
     * @return This builder for chaining.
     */
    public Builder setOnline(boolean value) {
      copyOnWrite();
      instance.setOnline(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearOnline() {
      copyOnWrite();
      instance.clearOnline();
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new NeighborEntry();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "systemId_",
            "rssi_",
            "linkQuality_",
            "online_",
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0004\u0003\u000b\u0004\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (NeighborEntry.class) {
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


  private static volatile Parser PARSER;
  private static final NeighborEntry DEFAULT_INSTANCE;
  static {
    NeighborEntry defaultInstance = new NeighborEntry();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      NeighborEntry.class, defaultInstance);
  }

  public static NeighborEntry getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
