package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by GroupInviteBody and its Builder, so code can read fields from either
 * without building a message first.
 */
public interface GroupInviteBodyOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * Typed only as MessageLite, so a cast is needed to reach the GroupInviteBody getters.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * <code>string group_id = 1;</code>
   * @return The groupId.
   */
  String getGroupId();
  /**
   * <code>string group_id = 1;</code>
   * @return The bytes for groupId.
   */
  ByteString
      getGroupIdBytes();

  /**
   * <code>string group_name = 2;</code>
   * @return The groupName.
   */
  String getGroupName();
  /**
   * <code>string group_name = 2;</code>
   * @return The bytes for groupName.
   */
  ByteString
      getGroupNameBytes();

  /**
   * <code>GroupType group_type = 3;</code>
   * @return The enum numeric value on the wire for groupType.
   */
  int getGroupTypeValue();
  /**
   * <code>GroupType group_type = 3;</code>
   * @return The groupType.
   */
  GroupType getGroupType();

  /**
   * <code>string inviter_id = 4;</code>
   * @return The inviterId.
   */
  String getInviterId();
  /**
   * <code>string inviter_id = 4;</code>
   * @return The bytes for inviterId.
   */
  ByteString
      getInviterIdBytes();

  /**
   * <code>bytes encrypted_group_key = 5;</code>
   * @return The encryptedGroupKey.
   */
  ByteString getEncryptedGroupKey();

  /**
   * GroupInviteBody memoizes its initialization state as 1, so no field has to be set before
   * building.
   */
  boolean isInitialized();
}
