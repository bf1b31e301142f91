package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view shared by GroupCreateBody and its Builder. The Builder's getters read its current
 * instance, and its list getter wraps the members in an unmodifiable view, while the message hands
 * back its own list.
 */
public interface GroupCreateBodyOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     * Identifier of the group.
     * </pre>
     *
     * <code>string group_id = 1;</code>
     * @return The groupId.
     */
    String getGroupId();
    /**
     * <pre>
     * Identifier of the group.
     * </pre>
     *
     * <code>string group_id = 1;</code>
     * @return The bytes for groupId.
     */
    ByteString
    getGroupIdBytes();

    /**
     * <pre>
     * Name of the group.
     * </pre>
     *
     * <code>string group_name = 2;</code>
     * @return The groupName.
     */
    String getGroupName();
    /**
     * <pre>
     * Name of the group.
     * </pre>
     *
     * <code>string group_name = 2;</code>
     * @return The bytes for groupName.
     */
    ByteString
    getGroupNameBytes();

    /**
     * <pre>
     * Type of the group.
     * </pre>
     *
     * <code>GroupType group_type = 3;</code>
     * @return The enum numeric value on the wire for groupType.
     */
    int getGroupTypeValue();
    /**
     * <pre>
     * Type of the group.
     * </pre>
     *
     * <code>GroupType group_type = 3;</code>
     * @return The groupType.
     */
    GroupType getGroupType();

    /**
     * <pre>
     * Identifier of the user who created the group.
     * </pre>
     *
     * <code>string creator_id = 4;</code>
     * @return The creatorId.
     */
    String getCreatorId();
    /**
     * <pre>
     * Identifier of the user who created the group.
     * </pre>
     *
     * <code>string creator_id = 4;</code>
     * @return The bytes for creatorId.
     */
    ByteString
    getCreatorIdBytes();

    /**
     * <pre>
     * Key of the group.
     * </pre>
     *
     * <code>bytes group_key = 5;</code>
     * @return The groupKey.
     */
    ByteString getGroupKey();

    /**
     * <pre>
     * List of initial member identifiers.
     * </pre>
     *
     * <code>repeated string initial_members = 6;</code>
     * @return A list containing the initialMembers.
     */
    List<String>
    getInitialMembersList();
    /**
     * <pre>
     * List of initial member identifiers.
     * </pre>
     *
     * <code>repeated string initial_members = 6;</code>
     * @return The count of initialMembers.
     */
    int getInitialMembersCount();
    /**
     * <pre>
     * List of initial member identifiers.
     * </pre>
     *
     * <code>repeated string initial_members = 6;</code>
     * @param index The index of the element to return.
     * @return The initialMembers at the given index.
     */
    String getInitialMembers(int index);
    /**
     * <pre>
     * List of initial member identifiers.
     * </pre>
     *
     * <code>repeated string initial_members = 6;</code>
     * @param index The index of the value to return.
     * @return The initialMembers at the given index.
     */
    ByteString
    getInitialMembersBytes(int index);

    /**
     * The default has empty strings, an empty key, no members and group type 0. Clearers reset to
     * these values.
     */
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * GroupCreateBody answers the memoized check with 1 and no field carries a required label, so
     * a message with every field unset still counts as initialized.
     */
    boolean isInitialized();
}
