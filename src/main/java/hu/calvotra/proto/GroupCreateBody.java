package hu.calvotra.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * <pre>
 * Group creation schema.
 * These fields are represented as a group creation protobuf.
 * </pre>
 */
public final class GroupCreateBody extends
        GeneratedMessageLite<GroupCreateBody,
                GroupCreateBody.Builder> implements
        GroupCreateBodyOrBuilder {
    private GroupCreateBody() {
        groupId_ = "";
        groupName_ = "";
        creatorId_ = "";
        groupKey_ = ByteString.EMPTY;
        initialMembers_ = emptyProtobufList();
    }

    public static final int GROUP_ID_FIELD_NUMBER = 1;
    private String groupId_;
    @Override
    public String getGroupId() {
        return groupId_;
    }

    @Override
    public ByteString getGroupIdBytes() {
        return ByteString.copyFromUtf8(groupId_);
    }

    /**
     * <pre>
     * Identifier of the group.
     * </pre>
     *
     * <code>string group_id = 1;</code>
     * @param value
     *        The groupId to set.
     */
    private void setGroupId(
            String value) {
        value.getClass();

        groupId_ = value;
    }

    /**
     * <pre>
     * Identifier of the group.
     * </pre>
     *
     * <code>string group_id = 1;</code>
     */
    private void clearGroupId() {

        groupId_ = getDefaultInstance().getGroupId();
    }

    /**
     * <pre>
     * Identifier of the group.
     * </pre>
     *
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
    @Override
    public String getGroupName() {
        return groupName_;
    }

    @Override
    public ByteString getGroupNameBytes() {
        return ByteString.copyFromUtf8(groupName_);
    }

    /**
     * <pre>
     * Name of the group.
     * </pre>
     *
     * <code>string group_name = 2;</code>
     * @param value
     *        The groupName to set.
     */
    private void setGroupName(
            String value) {
        value.getClass();

        groupName_ = value;
    }

    /**
     * <pre>
     * Name of the group.
     * </pre>
     *
     * <code>string group_name = 2;</code>
     */
    private void clearGroupName() {

        groupName_ = getDefaultInstance().getGroupName();
    }

    /**
     * <pre>
     * Name of the group.
     * </pre>
     *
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
     * <pre>
     * Type of the group.
     * </pre>
     *
     * <code>GroupType group_type = 3;</code>
     * @return The enum numeric value on the wire for groupType.
     */
    @Override
    public int getGroupTypeValue() {
        return groupType_;
    }
    /**
     * <pre>
     * Type of the group.
     * </pre>
     *
     * <code>GroupType group_type = 3;</code>
     * @return The groupType.
     */
    @Override
    public GroupType getGroupType() {
        GroupType result =
                GroupType.forNumber(groupType_);
        return result == null ? GroupType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Type of the group.
     * </pre>
     *
     * <code>GroupType group_type = 3;</code>
     * @param value The enum numeric value on the wire for groupType to set.
     */
    private void setGroupTypeValue(int value) {
        groupType_ = value;
    }
    /**
     * <pre>
     * Type of the group.
     * </pre>
     *
     * <code>GroupType group_type = 3;</code>
     * @param value The groupType to set.
     */
    private void setGroupType(GroupType value) {
        groupType_ = value.getNumber();

    }
    /**
     * <pre>
     * Type of the group.
     * </pre>
     *
     * <code>GroupType group_type = 3;</code>
     */
    private void clearGroupType() {
        groupType_ = 0;
    }

    public static final int CREATOR_ID_FIELD_NUMBER = 4;
    private String creatorId_;
    @Override
    public String getCreatorId() {
        return creatorId_;
    }

    @Override
    public ByteString getCreatorIdBytes() {
        return ByteString.copyFromUtf8(creatorId_);
    }

    /**
     * <pre>
     * Identifier of the user who created the group.
     * </pre>
     *
     * <code>string creator_id = 4;</code>
     * @param value
     *        The creatorId to set.
     */
    private void setCreatorId(
            String value) {
        value.getClass();

        creatorId_ = value;
    }

    /**
     * <pre>
     * Identifier of the user who created the group.
     * </pre>
     *
     * <code>string creator_id = 4;</code>
     */
    private void clearCreatorId() {

        creatorId_ = getDefaultInstance().getCreatorId();
    }

    /**
     * <pre>
     * Identifier of the user who created the group.
     * </pre>
     *
     * <code>string creator_id = 4;</code>
     * @param value The bytes for creatorId to set.
     */
    private void setCreatorIdBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        creatorId_ = value.toStringUtf8();

    }

    public static final int GROUP_KEY_FIELD_NUMBER = 5;
    private ByteString groupKey_;
    /**
     * <pre>
     * Key of the group.
     * </pre>
     *
     * <code>bytes group_key = 5;</code>
     * @return The groupKey.
     */
    @Override
    public ByteString getGroupKey() {
        return groupKey_;
    }
    /**
     * <pre>
     * Key of the group.
     * </pre>
     *
     * <code>bytes group_key = 5;</code>
     * @param value The groupKey to set.
     */
    private void setGroupKey(ByteString value) {
        value.getClass();

        groupKey_ = value;
    }
    /**
     * <pre>
     * Key of the group.
     * </pre>
     *
     * <code>bytes group_key = 5;</code>
     */
    private void clearGroupKey() {
        groupKey_ = getDefaultInstance().getGroupKey();
    }

    public static final int INITIAL_MEMBERS_FIELD_NUMBER = 6;
    private Internal.ProtobufList<String> initialMembers_;
    @Override
    public List<String>
    getInitialMembersList() {
        return initialMembers_;
    }
    /**
     * <pre>
     * List of initial member identifiers.
     * </pre>
     *
     * <code>repeated string initial_members = 6;</code>
     * @return The count of initialMembers.
     */
    @Override
    public int getInitialMembersCount() {
        return initialMembers_.size();
    }
    /**
     * <pre>
     * List of initial member identifiers.
     * </pre>
     *
     * <code>repeated string initial_members = 6;</code>
     * @param index The index of the element to return.
     * @return The initialMembers at the given index.
     */
    @Override
    public String getInitialMembers(int index) {
        return initialMembers_.get(index);
    }
    /**
     * <pre>
     * List of initial member identifiers.
     * </pre>
     *
     * <code>repeated string initial_members = 6;</code>
     * @param index The index of the value to return.
     * @return The initialMembers at the given index.
     */
    public ByteString
    getInitialMembersBytes(int index) {
        return ByteString.copyFromUtf8(
                initialMembers_.get(index));
    }
    /**
     * <pre>
     * List of initial member identifiers.
     * </pre>
     *
     * <code>repeated string initial_members = 6;</code>
     * @param index The index to set the value at.
     * @param value The initialMembers to set.
     */
    private void setInitialMembers(
            int index, String value) {
        value.getClass();
        ensureInitialMembersIsMutable();
        initialMembers_.set(index, value);
    }
    /**
     * <pre>
     * List of initial member identifiers.
     * </pre>
     *
     * <code>repeated string initial_members = 6;</code>
     * @param value The initialMembers to add.
     */
    private void addInitialMembers(
            String value) {
        value.getClass();
        ensureInitialMembersIsMutable();
        initialMembers_.add(value);
    }
    /**
     * <pre>
     * List of initial member identifiers.
     * </pre>
     *
     * <code>repeated string initial_members = 6;</code>
     * @param values The initialMembers to add.
     */
    private void addAllInitialMembers(
            Iterable<String> values) {
        ensureInitialMembersIsMutable();
        AbstractMessageLite.addAll(
                values, initialMembers_);
    }
    /**
     * <pre>
     * List of initial member identifiers.
     * </pre>
     *
     * <code>repeated string initial_members = 6;</code>
     */
    private void clearInitialMembers() {
        initialMembers_ = emptyProtobufList();
    }
    /**
     * <pre>
     * List of initial member identifiers.
     * </pre>
     *
     * <code>repeated string initial_members = 6;</code>
     * @param value The bytes of the initialMembers to add.
     */
    private void addInitialMembersBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureInitialMembersIsMutable();
        initialMembers_.add(value.toStringUtf8());
    }
    private void ensureInitialMembersIsMutable() {
        Internal.ProtobufList<String> tmp = initialMembers_;
        // isModifiable: the list's flag telling whether it may still be modified
        if (!tmp.isModifiable()) {
            initialMembers_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static GroupCreateBody parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GroupCreateBody parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupCreateBody parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GroupCreateBody parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupCreateBody parseFrom(
            CodedInputStream data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GroupCreateBody parseFrom(
            CodedInputStream data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupCreateBody parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GroupCreateBody parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupCreateBody parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupCreateBody parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE,
                input,
                extensionRegistry);
    }
    public static GroupCreateBody parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupCreateBody parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GroupCreateBody prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Builder for GroupCreateBody.
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GroupCreateBody, Builder> implements
            GroupCreateBodyOrBuilder {
        // Construct using GroupCreateBody.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * Identifier of the group.
         * </pre>
         *
         * <code>string group_id = 1;</code>
         * @return The groupId.
         */
        @Override
        public String getGroupId() {
            return instance.getGroupId();
        }

        /**
         * <pre>
         * Identifier of the group.
         * </pre>
         *
         * <code>string group_id = 1;</code>
         * @return The bytes for groupId.
         */
        @Override
        public ByteString
        getGroupIdBytes() {
            return instance.getGroupIdBytes();
        }
        /**
         * <pre>
         * Identifier of the group.
         * </pre>
         *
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
         * <pre>
         * Identifier of the group.
         * </pre>
         *
         * <code>string group_id = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearGroupId() {
            copyOnWrite();
            instance.clearGroupId();
            return this;
        }
        /**
         * <pre>
         * Identifier of the group.
         * </pre>
         *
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
         * <pre>
         * Name of the group.
         * </pre>
         *
         * <code>string group_name = 2;</code>
         * @return The groupName.
         */
        @Override
        public String getGroupName() {
            return instance.getGroupName();
        }

        /**
         * <pre>
         * Name of the group.
         * </pre>
         *
         * <code>string group_name = 2;</code>
         * @return The bytes for groupName.
         */
        @Override
        public ByteString
        getGroupNameBytes() {
            return instance.getGroupNameBytes();
        }
        /**
         * <pre>
         * Name of the group.
         * </pre>
         *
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
         * <pre>
         * Name of the group.
         * </pre>
         *
         * <code>string group_name = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearGroupName() {
            copyOnWrite();
            instance.clearGroupName();
            return this;
        }
        /**
         * <pre>
         * Name of the group.
         * </pre>
         *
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
         * <pre>
         * Type of the group.
         * </pre>
         *
         * <code>GroupType group_type = 3;</code>
         * @return The enum numeric value on the wire for groupType.
         */
        @Override
        public int getGroupTypeValue() {
            return instance.getGroupTypeValue();
        }
        /**
         * <pre>
         * Type of the group.
         * </pre>
         *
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
         * <pre>
         * Type of the group.
         * </pre>
         *
         * <code>GroupType group_type = 3;</code>
         * @return The groupType.
         */
        @Override
        public GroupType getGroupType() {
            return instance.getGroupType();
        }
        /**
         * <pre>
         * Type of the group.
         * </pre>
         *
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
         * <pre>
         * Type of the group.
         * </pre>
         *
         * <code>GroupType group_type = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearGroupType() {
            copyOnWrite();
            instance.clearGroupType();
            return this;
        }

        /**
         * <pre>
         * Identifier of the user who created the group.
         * </pre>
         *
         * <code>string creator_id = 4;</code>
         * @return The creatorId.
         */
        @Override
        public String getCreatorId() {
            return instance.getCreatorId();
        }

        /**
         * <pre>
         * Identifier of the user who created the group.
         * </pre>
         *
         * <code>string creator_id = 4;</code>
         * @return The bytes for creatorId.
         */
        @Override
        public ByteString
        getCreatorIdBytes() {
            return instance.getCreatorIdBytes();
        }
        /**
         * <pre>
         * Identifier of the user who created the group.
         * </pre>
         *
         * <code>string creator_id = 4;</code>
         * @param value The creatorId to set.
         * @return This builder for chaining.
         */
        public Builder setCreatorId(
                String value) {
            copyOnWrite();
            instance.setCreatorId(value);
            return this;
        }
        /**
         * <pre>
         * Identifier of the user who created the group.
         * </pre>
         *
         * <code>string creator_id = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearCreatorId() {
            copyOnWrite();
            instance.clearCreatorId();
            return this;
        }
        /**
         * <pre>
         * Identifier of the user who created the group.
         * </pre>
         *
         * <code>string creator_id = 4;</code>
         * @param value The bytes for creatorId to set.
         * @return This builder for chaining.
         */
        public Builder setCreatorIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCreatorIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * Key of the group.
         * </pre>
         *
         * <code>bytes group_key = 5;</code>
         * @return The groupKey.
         */
        @Override
        public ByteString getGroupKey() {
            return instance.getGroupKey();
        }
        /**
         * <pre>
         * Key of the group.
         * </pre>
         *
         * <code>bytes group_key = 5;</code>
         * @param value The groupKey to set.
         * @return This builder for chaining.
         */
        public Builder setGroupKey(ByteString value) {
            copyOnWrite();
            instance.setGroupKey(value);
            return this;
        }
        /**
         * <pre>
         * Key of the group.
         * </pre>
         *
         * <code>bytes group_key = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearGroupKey() {
            copyOnWrite();
            instance.clearGroupKey();
            return this;
        }

        /**
         * <pre>
         * List of initial member identifiers.
         * </pre>
         *
         * <code>repeated string initial_members = 6;</code>
         * @return A list containing the initialMembers.
         */
        @Override
        public List<String>
        getInitialMembersList() {
            return Collections.unmodifiableList(
                    instance.getInitialMembersList());
        }
        /**
         * <pre>
         * List of initial member identifiers.
         * </pre>
         *
         * <code>repeated string initial_members = 6;</code>
         * @return The count of initialMembers.
         */
        @Override
        public int getInitialMembersCount() {
            return instance.getInitialMembersCount();
        }
        /**
         * <pre>
         * List of initial member identifiers.
         * </pre>
         *
         * <code>repeated string initial_members = 6;</code>
         * @param index The index of the element to return.
         * @return The initialMembers at the given index.
         */
        @Override
        public String getInitialMembers(int index) {
            return instance.getInitialMembers(index);
        }
        /**
         * <pre>
         * List of initial member identifiers.
         * </pre>
         *
         * <code>repeated string initial_members = 6;</code>
         * @param index The index of the value to return.
         * @return The initialMembers at the given index.
         */
        @Override
        public ByteString
        getInitialMembersBytes(int index) {
            return instance.getInitialMembersBytes(index);
        }
        /**
         * <pre>
         * List of initial member identifiers.
         * </pre>
         *
         * <code>repeated string initial_members = 6;</code>
         * @param index The index to set the value at.
         * @param value The initialMembers to set.
         * @return This builder for chaining.
         */
        public Builder setInitialMembers(
                int index, String value) {
            copyOnWrite();
            instance.setInitialMembers(index, value);
            return this;
        }
        /**
         * <pre>
         * List of initial member identifiers.
         * </pre>
         *
         * <code>repeated string initial_members = 6;</code>
         * @param value The initialMembers to add.
         * @return This builder for chaining.
         */
        public Builder addInitialMembers(
                String value) {
            copyOnWrite();
            instance.addInitialMembers(value);
            return this;
        }
        /**
         * <pre>
         * List of initial member identifiers.
         * </pre>
         *
         * <code>repeated string initial_members = 6;</code>
         * @param values The initialMembers to add.
         * @return This builder for chaining.
         */
        public Builder addAllInitialMembers(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllInitialMembers(values);
            return this;
        }
        /**
         * <pre>
         * List of initial member identifiers.
         * </pre>
         *
         * <code>repeated string initial_members = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearInitialMembers() {
            copyOnWrite();
            instance.clearInitialMembers();
            return this;
        }
        /**
         * <pre>
         * List of initial member identifiers.
         * </pre>
         *
         * <code>repeated string initial_members = 6;</code>
         * @param value The bytes of the initialMembers to add.
         * @return This builder for chaining.
         */
        public Builder addInitialMembersBytes(
                ByteString value) {
            copyOnWrite();
            instance.addInitialMembersBytes(value);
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
                return new GroupCreateBody();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "groupId_",
                        "groupName_",
                        "groupType_",
                        "creatorId_",
                        "groupKey_",
                        "initialMembers_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0208" +
                                "\u0002\u0208\u0003\f\u0004\u0208\u0005\n\u0006\u021a";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GroupCreateBody> parser = PARSER;
                if (parser == null) {
                    synchronized (GroupCreateBody.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final GroupCreateBody DEFAULT_INSTANCE;
    static {
        GroupCreateBody defaultInstance = new GroupCreateBody();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                GroupCreateBody.class, defaultInstance);
    }

    public static GroupCreateBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GroupCreateBody> PARSER;

    public static Parser<GroupCreateBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
