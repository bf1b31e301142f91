package hu.calvotra.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code GroupInviteBody}
 */
public final class GroupInviteBody extends
    GeneratedMessageLite<GroupInviteBody, GroupInviteBody.Builder>
    implements GroupInviteBodyOrBuilder {
  private GroupInviteBody() {
    groupId_ = "";
    groupName_ = "";
    inviterId_ = "";
    encryptedGroupKey_ = ByteString.EMPTY;
  }
  public static final int GROUP_ID_FIELD_NUMBER = 1;
  private String groupId_;
  /**
   * <code>string group_id = 1;</code>
   * @return The groupId.
   */
  @Override
  public String getGroupId() {
    return groupId_;
  }
  /**
   * <code>string group_id = 1;</code>
   * @return The bytes for groupId.
   */
  @Override
  public ByteString
      getGroupIdBytes() {
    return ByteString.copyFromUtf8(groupId_);
  }
  /**
   * <code>string group_id = 1;</code>
   * @param value The groupId to set.
   */
  private void setGroupId(
      String value) {
    value.getClass();
  groupId_ = value;
  }
  /**
   * <code>string group_id = 1;</code>
   */
  private void clearGroupId() {

    groupId_ = getDefaultInstance().getGroupId();
  }
  /**
   * <code>string group_id = 1;</code>
   * @param value The bytes for groupId to set.
   */
  private void setGroupIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    groupId_ = value.toStringUtf8();
  }

  public static final int GROUP_NAME_FIELD_NUMBER = 2;
  private String groupName_;
  /**
   * <code>string group_name = 2;</code>
   * @return The groupName.
   */
  @Override
  public String getGroupName() {
    return groupName_;
  }
  /**
   * <code>string group_name = 2;</code>
   * @return The bytes for groupName.
   */
  @Override
  public ByteString
      getGroupNameBytes() {
    return ByteString.copyFromUtf8(groupName_);
  }
  /**
   * <code>string group_name = 2;</code>
   * @param value The groupName to set.
   */
  private void setGroupName(
      String value) {
    value.getClass();
  groupName_ = value;
  }
  /**
   * <code>string group_name = 2;</code>
   */
  private void clearGroupName() {

    groupName_ = getDefaultInstance().getGroupName();
  }
  /**
   * <code>string group_name = 2;</code>
   * @param value The bytes for groupName to set.
   */
  private void setGroupNameBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    groupName_ = value.toStringUtf8();
  }

  public static final int GROUP_TYPE_FIELD_NUMBER = 3;
  private int groupType_;
  /**
   * <code>GroupType group_type = 3;</code>
   * @return The enum numeric value on the wire for groupType.
   */
  @Override
  public int getGroupTypeValue() {
    return groupType_;
  }
  /**
   * <code>GroupType group_type = 3;</code>
   * @return The groupType.
   */
  @Override
  public GroupType getGroupType() {
    GroupType result = GroupType.forNumber(groupType_);
    return result == null ? GroupType.UNRECOGNIZED : result;
  }
  /**
   * <code>GroupType group_type = 3;</code>
   * @param value The enum numeric value on the wire for groupType to set.
   */
  private void setGroupTypeValue(int value) {
      groupType_ = value;
  }
  /**
   * <code>GroupType group_type = 3;</code>
   * @param value The groupType to set.
   */
  private void setGroupType(GroupType value) {
      groupType_ = value.getNumber();

  }
  /**
   * <code>GroupType group_type = 3;</code>
   */
  private void clearGroupType() {

    groupType_ = 0;
  }

  public static final int INVITER_ID_FIELD_NUMBER = 4;
  private String inviterId_;
  /**
   * <code>string inviter_id = 4;</code>
   * @return The inviterId.
   */
  @Override
  public String getInviterId() {
    return inviterId_;
  }
  /**
   * <code>string inviter_id = 4;</code>
   * @return The bytes for inviterId.
   */
  @Override
  public ByteString
      getInviterIdBytes() {
    return ByteString.copyFromUtf8(inviterId_);
  }
  /**
   * <code>string inviter_id = 4;</code>
   * @param value The inviterId to set.
   */
  private void setInviterId(
      String value) {
    value.getClass();
  inviterId_ = value;
  }
  /**
   * <code>string inviter_id = 4;</code>
   */
  private void clearInviterId() {

    inviterId_ = getDefaultInstance().getInviterId();
  }
  /**
   * <code>string inviter_id = 4;</code>
   * @param value The bytes for inviterId to set.
   */
  private void setInviterIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    inviterId_ = value.toStringUtf8();
  }

  public static final int ENCRYPTED_GROUP_KEY_FIELD_NUMBER = 5;
  private ByteString encryptedGroupKey_;
  /**
   * <code>bytes encrypted_group_key = 5;</code>
   * @return The encryptedGroupKey.
   */
  @Override
  public ByteString getEncryptedGroupKey() {
    return encryptedGroupKey_;
  }
  /**
   * <code>bytes encrypted_group_key = 5;</code>
   * @param value The encryptedGroupKey to set.
   */
  private void setEncryptedGroupKey(ByteString value) {
    value.getClass();
  
    encryptedGroupKey_ = value;
  }
  /**
   * <code>bytes encrypted_group_key = 5;</code>
   */
  private void clearEncryptedGroupKey() {

    encryptedGroupKey_ = getDefaultInstance().getEncryptedGroupKey();
  }

  public static GroupInviteBody parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GroupInviteBody parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupInviteBody parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GroupInviteBody parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupInviteBody parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GroupInviteBody parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupInviteBody parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static GroupInviteBody parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GroupInviteBody parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GroupInviteBody parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GroupInviteBody parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static GroupInviteBody parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(GroupInviteBody prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GroupInviteBody}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        GroupInviteBody, Builder>
      implements
      GroupInviteBodyOrBuilder {

    // Construct using hu.calvotra.proto.GroupInviteBody.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string group_id = 1;</code>
     * @return The groupId.
     */
    @Override
    public String getGroupId() {
      return instance.getGroupId();
    }
    /**
     * <code>string group_id = 1;</code>
     * @return The bytes for groupId.
     */
    @Override
    public ByteString
        getGroupIdBytes() {
      return instance.getGroupIdBytes();
    }
    /**
     * <code>string group_id = 1;</code>
     * @param value The groupId to set.
     * @return This builder for chaining.
     */
    public Builder setGroupId(
        String value) {
      copyOnWrite();
      instance.setGroupId(value);
      return this;
    }
    /**
     * <code>string group_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearGroupId() {
      copyOnWrite();
      instance.clearGroupId();
      return this;
    }
    /**
     * <code>string group_id = 1;</code>
     * @param value The bytes for groupId to set.
     * @return This builder for chaining.
     */
    public Builder setGroupIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setGroupIdBytes(value);
      return this;
    }

    /**
     * <code>string group_name = 2;</code>
     * @return The groupName.
     */
    @Override
    public String getGroupName() {
      return instance.getGroupName();
    }
    /**
     * <code>string group_name = 2;</code>
     * @return The bytes for groupName.
     */
    @Override
    public ByteString
        getGroupNameBytes() {
      return instance.getGroupNameBytes();
    }
    /**
     * <code>string group_name = 2;</code>
     * @param value The groupName to set.
     * @return This builder for chaining.
     */
    public Builder setGroupName(
        String value) {
      copyOnWrite();
      instance.setGroupName(value);
      return this;
    }
    /**
     * <code>string group_name = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearGroupName() {
      copyOnWrite();
      instance.clearGroupName();
      return this;
    }
    /**
     * <code>string group_name = 2;</code>
     * @param value The bytes for groupName to set.
     * @return This builder for chaining.
     */
    public Builder setGroupNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setGroupNameBytes(value);
      return this;
    }

    /**
     * <code>GroupType group_type = 3;</code>
     * @return The enum numeric value on the wire for groupType.
     */
    @Override
    public int getGroupTypeValue() {
      return instance.getGroupTypeValue();
    }
    /**
     * <code>GroupType group_type = 3;</code>
     * @param value The enum numeric value on the wire for groupType to set.
     * @return This builder for chaining.
     */
    public Builder setGroupTypeValue(int value) {
      copyOnWrite();
      instance.setGroupTypeValue(value);
      return this;
    }
    /**
     * <code>GroupType group_type = 3;</code>
     * @return The groupType.
     */
    @Override
    public GroupType getGroupType() {
      return instance.getGroupType();
    }
    /**
     * <code>GroupType group_type = 3;</code>
     * @param value The groupType to set.
     * @return This builder for chaining.
     */
    public Builder setGroupType(GroupType value) {
      copyOnWrite();
      instance.setGroupType(value);
      return this;
    }
    /**
     * <code>GroupType group_type = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearGroupType() {
      copyOnWrite();
      instance.clearGroupType();
      return this;
    }

    /**
     * <code>string inviter_id = 4;</code>
     * @return The inviterId.
     */
    @Override
    public String getInviterId() {
      return instance.getInviterId();
    }
    /**
     * <code>string inviter_id = 4;</code>
     * @return The bytes for inviterId.
     */
    @Override
    public ByteString
        getInviterIdBytes() {
      return instance.getInviterIdBytes();
    }
    /**
     * <code>string inviter_id = 4;</code>
     * @param value The inviterId to set.
     * @return This builder for chaining.
     */
    public Builder setInviterId(
        String value) {
      copyOnWrite();
      instance.setInviterId(value);
      return this;
    }
    /**
     * <code>string inviter_id = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearInviterId() {
      copyOnWrite();
      instance.clearInviterId();
      return this;
    }
    /**
     * <code>string inviter_id = 4;</code>
     * @param value The bytes for inviterId to set.
     * @return This builder for chaining.
     */
    public Builder setInviterIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setInviterIdBytes(value);
      return this;
    }

    /**
     * <code>bytes encrypted_group_key = 5;</code>
     * @return The encryptedGroupKey.
     */
    @Override
    public ByteString getEncryptedGroupKey() {
      return instance.getEncryptedGroupKey();
    }
    /**
     * <code>bytes encrypted_group_key = 5;</code>
     * @param value The encryptedGroupKey to set.
     * @return This builder for chaining.
     */
    public Builder setEncryptedGroupKey(ByteString value) {
      copyOnWrite();
      instance.setEncryptedGroupKey(value);
      return this;
    }
    /**
     * <code>bytes encrypted_group_key = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearEncryptedGroupKey() {
      copyOnWrite();
      instance.clearEncryptedGroupKey();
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
        return new GroupInviteBody();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "groupId_",
            "groupName_",
            "groupType_",
            "inviterId_",
            "encryptedGroupKey_",
          };
          String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\f\u0004\u0208\u0005\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<GroupInviteBody> parser = PARSER;
        if (parser == null) {
          synchronized (GroupInviteBody.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

  private static final GroupInviteBody DEFAULT_INSTANCE;
  static {
    GroupInviteBody defaultInstance = new GroupInviteBody();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      GroupInviteBody.class, defaultInstance);
  }

  public static GroupInviteBody getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<GroupInviteBody> PARSER;

  public static Parser<GroupInviteBody> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
