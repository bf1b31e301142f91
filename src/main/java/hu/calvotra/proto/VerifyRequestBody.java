package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class VerifyRequestBody extends
        GeneratedMessageLite<VerifyRequestBody, VerifyRequestBody.Builder> implements
        VerifyRequestBodyOrBuilder {
    private VerifyRequestBody() {
        requesterId_ = "";
        requesterName_ = "";
        requesterPublicKey_ = ByteString.EMPTY;
    }
    public static final int REQUESTER_ID_FIELD_NUMBER = 1;
    private java.lang.String requesterId_;
    /**
     * <code>string requester_id = 1;</code>
     * @return The requesterId.
     */
    @java.lang.Override
    public java.lang.String getRequesterId() {
        return requesterId_;
    }
    /**
     * <code>string requester_id = 1;</code>
     * @return The bytes for requesterId.
     */
    @java.lang.Override
    public ByteString
        getRequesterIdBytes() {
      return ByteString.copyFromUtf8(requesterId_);
    }
    /**
     * <code>string requester_id = 1;</code>
     * @param value The requesterId to set.
     */
    private void setRequesterId(
        java.lang.String value) {
      value.getClass();
  
      requesterId_ = value;
    }
    /**
     * <code>string requester_id = 1;</code>
     */
    private void clearRequesterId() {
  
      requesterId_ = getDefaultInstance().getRequesterId();
    }
    /**
     * <code>string requester_id = 1;</code>
     * @param value The bytes for requesterId to set.
     */
    private void setRequesterIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      requesterId_ = value.toStringUtf8();
  
    }
  
    public static final int REQUESTER_NAME_FIELD_NUMBER = 2;
    private java.lang.String requesterName_;
    /**
     * <code>string requester_name = 2;</code>
     * @return The requesterName.
     */
    @java.lang.Override
    public java.lang.String getRequesterName() {
      return requesterName_;
    }
    /**
     * <code>string requester_name = 2;</code>
     * @return The bytes for requesterName.
     */
    @java.lang.Override
    public ByteString
        getRequesterNameBytes() {
      return ByteString.copyFromUtf8(requesterName_);
    }
    /**
     * <code>string requester_name = 2;</code>
     * @param value The requesterName to set.
     */
    private void setRequesterName(
        java.lang.String value) {
      value.getClass();
  
      requesterName_ = value;
    }
    /**
     * <code>string requester_name = 2;</code>
     */
    private void clearRequesterName() {
  
      requesterName_ = getDefaultInstance().getRequesterName();
    }
    /**
     * <code>string requester_name = 2;</code>
     * @param value The bytes for requesterName to set.
     */
    private void setRequesterNameBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      requesterName_ = value.toStringUtf8();
  
    }
  
    public static final int REQUESTER_PUBLIC_KEY_FIELD_NUMBER = 3;
    private ByteString requesterPublicKey_;
    /**
     * <code>bytes requester_public_key = 3;</code>
     * @return The requesterPublicKey.
     */
    @java.lang.Override
    public ByteString getRequesterPublicKey() {
      return requesterPublicKey_;
    }
    /**
     * <code>bytes requester_public_key = 3;</code>
     * @param value The requesterPublicKey to set.
     */
    private void setRequesterPublicKey(ByteString value) {
      value.getClass();
  
      requesterPublicKey_ = value;
    }
    /**
     * <code>bytes requester_public_key = 3;</code>
     */
    private void clearRequesterPublicKey() {
  
      requesterPublicKey_ = getDefaultInstance().getRequesterPublicKey();
    }
  
    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    private long timestamp_;
    /**
     * <code>int64 timestamp = 4;</code>
     * @return The timestamp.
     */
    @java.lang.Override
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * <code>int64 timestamp = 4;</code>
     * @param value The timestamp to set.
     */
    private void setTimestamp(long value) {
      
      timestamp_ = value;
    }
    /**
     * <code>int64 timestamp = 4;</code>
     */
    private void clearTimestamp() {
      
      timestamp_ = 0L;
    }
  
    public static VerifyRequestBody parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static VerifyRequestBody parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VerifyRequestBody parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static VerifyRequestBody parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VerifyRequestBody parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static VerifyRequestBody parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VerifyRequestBody parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static VerifyRequestBody parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VerifyRequestBody parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static VerifyRequestBody parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VerifyRequestBody parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static VerifyRequestBody parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(VerifyRequestBody prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
  
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    VerifyRequestBody, Builder> implements
            VerifyRequestBodyOrBuilder {
      // Construct using hu.calvotra.proto.VerifyRequestBody.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>string requester_id = 1;</code>
       * @return The requesterId.
       */
      @java.lang.Override
      public java.lang.String getRequesterId() {
        return instance.getRequesterId();
      }
      /**
       * <code>string requester_id = 1;</code>
       * @return The bytes for requesterId.
       */
      @java.lang.Override
      public ByteString
          getRequesterIdBytes() {
        return instance.getRequesterIdBytes();
      }
      /**
       * <code>string requester_id = 1;</code>
       * @param value The requesterId to set.
       * @return This builder for chaining.
       */
      public Builder setRequesterId(
          java.lang.String value) {
        copyOnWrite();
        instance.setRequesterId(value);
        return this;
      }
      /**
       * <code>string requester_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearRequesterId() {
        copyOnWrite();
        instance.clearRequesterId();
        return this;
      }
      /**
       * <code>string requester_id = 1;</code>
       * @param value The bytes for requesterId to set.
       * @return This builder for chaining.
       */
      public Builder setRequesterIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setRequesterIdBytes(value);
        return this;
      }
  
      /**
       * <code>string requester_name = 2;</code>
       * @return The requesterName.
       */
      @java.lang.Override
      public java.lang.String getRequesterName() {
        return instance.getRequesterName();
      }
      /**
       * <code>string requester_name = 2;</code>
       * @return The bytes for requesterName.
       */
      @java.lang.Override
      public ByteString
          getRequesterNameBytes() {
        return instance.getRequesterNameBytes();
      }
      /**
       * <code>string requester_name = 2;</code>
       * @param value The requesterName to set.
       * @return This builder for chaining.
       */
      public Builder setRequesterName(
          java.lang.String value) {
        copyOnWrite();
        instance.setRequesterName(value);
        return this;
      }
      /**
       * <code>string requester_name = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearRequesterName() {
        copyOnWrite();
        instance.clearRequesterName();
        return this;
      }
      /**
       * <code>string requester_name = 2;</code>
       * @param value The bytes for requesterName to set.
       * @return This builder for chaining.
       */
      public Builder setRequesterNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setRequesterNameBytes(value);
        return this;
      }
  
      /**
       * <code>bytes requester_public_key = 3;</code>
       * @return The requesterPublicKey.
       */
      @java.lang.Override
      public ByteString getRequesterPublicKey() {
        return instance.getRequesterPublicKey();
      }
      /**
       * <code>bytes requester_public_key = 3;</code>
       * @param value The requesterPublicKey to set.
       * @return This builder for chaining.
       */
      public Builder setRequesterPublicKey(ByteString value) {
        copyOnWrite();
        instance.setRequesterPublicKey(value);
        return this;
      }
      /**
       * <code>bytes requester_public_key = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearRequesterPublicKey() {
        copyOnWrite();
        instance.clearRequesterPublicKey();
        return this;
      }
  
      /**
       * <code>int64 timestamp = 4;</code>
       * @return The timestamp.
       */
      @java.lang.Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * <code>int64 timestamp = 4;</code>
       * @param value The timestamp to set.
       * @return This builder for chaining.
       */
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      /**
       * <code>int64 timestamp = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }
    }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VerifyRequestBody();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "requesterId_",
            "requesterName_",
            "requesterPublicKey_",
            "timestamp_",
          };
          java.lang.String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\n\u0004\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<VerifyRequestBody> parser = PARSER;
        if (parser == null) {
          synchronized (VerifyRequestBody.class) {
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


  private static final VerifyRequestBody DEFAULT_INSTANCE;
  static {
    // New instances are implicitly initialized to their default values,
    // so we don't need to take any action here.
    DEFAULT_INSTANCE = new VerifyRequestBody();
    GeneratedMessageLite.registerDefaultInstance(
      VerifyRequestBody.class, DEFAULT_INSTANCE);
  }

  public static VerifyRequestBody getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<VerifyRequestBody> PARSER;

  public static Parser<VerifyRequestBody> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
