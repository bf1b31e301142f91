package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public  final class MsgAckBody extends
    GeneratedMessageLite<
        MsgAckBody, MsgAckBody.Builder> implements
    MsgAckBodyOrBuilder {
  private MsgAckBody() {
    originalMsgId_ = "";
  }
  public static final int ORIGINAL_MSG_ID_FIELD_NUMBER = 1;
  private String originalMsgId_;
  /**
   * @return The originalMsgId.
   */
  @Override
  public String getOriginalMsgId() {
    return originalMsgId_;
  }
  /**
   * @return The bytes for originalMsgId.
   */
  @Override
  public ByteString
      getOriginalMsgIdBytes() {
    return ByteString.copyFromUtf8(originalMsgId_);
  }
  /**
   * @param value The originalMsgId to set.
   */
  private void setOriginalMsgId(
      String value) {
    value.getClass();
  
    originalMsgId_ = value;
  }
  private void clearOriginalMsgId() {
    
    originalMsgId_ = getDefaultInstance().getOriginalMsgId();
  }
  /**
   * @param value The bytes for originalMsgId to set.
   */
  private void setOriginalMsgIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    originalMsgId_ = value.toStringUtf8();
  }

  public static final int DELIVERED_AT_FIELD_NUMBER = 2;
  private long deliveredAt_;
  /**
   * @return The deliveredAt.
   */
  @Override
  public long getDeliveredAt() {
    return deliveredAt_;
  }
  /**
   * @param value The deliveredAt to set.
   */
  private void setDeliveredAt(long value) {
    
    deliveredAt_ = value;
  }
  private void clearDeliveredAt() {
    
    deliveredAt_ = 0L;
  }

  public static MsgAckBody parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MsgAckBody parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MsgAckBody parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MsgAckBody parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MsgAckBody parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MsgAckBody parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MsgAckBody parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static MsgAckBody parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MsgAckBody parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static MsgAckBody parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MsgAckBody parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static MsgAckBody parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(MsgAckBody prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        MsgAckBody, Builder> implements
      MsgAckBodyOrBuilder {
    // Construct using hu.calvotra.proto.MsgAckBody.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The originalMsgId.
     */
    @Override
    public String getOriginalMsgId() {
      return instance.getOriginalMsgId();
    }
    /**
     * @return The bytes for originalMsgId.
     */
    @Override
    public ByteString
        getOriginalMsgIdBytes() {
      return instance.getOriginalMsgIdBytes();
    }
    /**
     * @param value The originalMsgId to set.
     * @return This builder for chaining.
     */
    public Builder setOriginalMsgId(
        String value) {
      copyOnWrite();
      instance.setOriginalMsgId(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearOriginalMsgId() {
      copyOnWrite();
      instance.clearOriginalMsgId();
      return this;
    }
    /**
     * @param value The bytes for originalMsgId to set.
     * @return This builder for chaining.
     */
    public Builder setOriginalMsgIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setOriginalMsgIdBytes(value);
      return this;
    }

    /**
     * @return The deliveredAt.
     */
    @Override
    public long getDeliveredAt() {
      return instance.getDeliveredAt();
    }
    /**
     * @param value The deliveredAt to set.
     * @return This builder for chaining.
     */
    public Builder setDeliveredAt(long value) {
      copyOnWrite();
      instance.setDeliveredAt(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDeliveredAt() {
      copyOnWrite();
      instance.clearDeliveredAt();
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
        return new MsgAckBody();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "originalMsgId_",
            "deliveredAt_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (MsgAckBody.class) {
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
  private static final MsgAckBody DEFAULT_INSTANCE;
  static {
    MsgAckBody defaultInstance = new MsgAckBody();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      MsgAckBody.class, defaultInstance);
  }

  public static MsgAckBody getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
