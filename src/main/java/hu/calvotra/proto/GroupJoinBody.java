package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class GroupJoinBody extends GeneratedMessageLite<GroupJoinBody, GroupJoinBody.Builder> implements GroupJoinBodyOrBuilder {
    private GroupJoinBody() {
        groupId_ = "";
        joinerId_ = "";
        groupKeyHash_ = ByteString.EMPTY;
    }
    public static final class Builder extends GeneratedMessageLite.Builder<GroupJoinBody, Builder> implements GroupJoinBodyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        @Override
        public String getGroupId() {
            return ((GroupJoinBody) this.instance).getGroupId();
        }
        @Override
        public ByteString getGroupIdBytes() {
            return ((GroupJoinBody) this.instance).getGroupIdBytes();
        }
        public Builder setGroupId(String value) {
            copyOnWrite();
            ((GroupJoinBody) this.instance).setGroupId(value);
            return this;
        }
        public Builder setGroupIdBytes(ByteString value) {
            copyOnWrite();
            ((GroupJoinBody) this.instance).setGroupIdBytes(value);
            return this;
        }
        @Override
        public String getJoinerId() {
            return ((GroupJoinBody) this.instance).getJoinerId();
        }
        @Override
        public ByteString getJoinerIdBytes() {
            return ((GroupJoinBody) this.instance).getJoinerIdBytes();
        }
        public Builder setJoinerId(String value) {
            copyOnWrite();
            ((GroupJoinBody) this.instance).setJoinerId(value);
            return this;
        }
        public Builder setJoinerIdBytes(ByteString value) {
            copyOnWrite();
            ((GroupJoinBody) this.instance).setJoinerIdBytes(value);
            return this;
        }
        @Override
        public ByteString getGroupKeyHash() {
            return ((GroupJoinBody) this.instance).getGroupKeyHash();
        }
        public Builder setGroupKeyHash(ByteString value) {
            copyOnWrite();
            ((GroupJoinBody) this.instance).setGroupKeyHash(value);
            return this;
        }
        public Builder clearGroupId() {
            copyOnWrite();
            ((GroupJoinBody) this.instance).clearGroupId();
            return this;
        }
        public Builder clearJoinerId() {
            copyOnWrite();
            ((GroupJoinBody) this.instance).clearJoinerId();
            return this;
        }
        public Builder clearGroupKeyHash() {
            copyOnWrite();
            ((GroupJoinBody) this.instance).clearGroupKeyHash();
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GroupJoinBody();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                    "groupId_",
                    "joinerId_",
                    "groupKeyHash_"
                };
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\n";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GroupJoinBody> parser = PARSER;
                if (parser == null) {
                    synchronized (GroupJoinBody.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
    public static final int GROUP_ID_FIELD_NUMBER = 1;
    private String groupId_;
    @Override
    public String getGroupId() {
        return this.groupId_;
    }
    @Override
    public ByteString getGroupIdBytes() {
        return ByteString.copyFromUtf8(this.groupId_);
    }
    private void setGroupId(String value) {
        this.groupId_ = (String) Objects.requireNonNull(value);
    }
    private void setGroupIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.groupId_ = value.toStringUtf8();
    }
    private void clearGroupId() {
        this.groupId_ = getDefaultInstance().getGroupId();
    }
    public static final int JOINER_ID_FIELD_NUMBER = 2;
    private String joinerId_;
    @Override
    public String getJoinerId() {
        return this.joinerId_;
    }
    @Override
    public ByteString getJoinerIdBytes() {
        return ByteString.copyFromUtf8(this.joinerId_);
    }
    private void setJoinerId(String value) {
        this.joinerId_ = (String) Objects.requireNonNull(value);
    }
    private void setJoinerIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.joinerId_ = value.toStringUtf8();
    }
    private void clearJoinerId() {
        this.joinerId_ = getDefaultInstance().getJoinerId();
    }
    public static final int GROUP_KEY_HASH_FIELD_NUMBER = 3;
    private ByteString groupKeyHash_;
    @Override
    public ByteString getGroupKeyHash() {
        return this.groupKeyHash_;
    }
    private void setGroupKeyHash(ByteString value) {
        this.groupKeyHash_ = (ByteString) Objects.requireNonNull(value);
    }
    private void clearGroupKeyHash() {
        this.groupKeyHash_ = getDefaultInstance().getGroupKeyHash();
    }
    public static GroupJoinBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<GroupJoinBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    private static final GroupJoinBody DEFAULT_INSTANCE = new GroupJoinBody();
    static {
        GeneratedMessageLite.registerDefaultInstance(GroupJoinBody.class, DEFAULT_INSTANCE);
    }
    private static volatile Parser<GroupJoinBody> PARSER;
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GroupJoinBody prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static GroupJoinBody parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GroupJoinBody parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupJoinBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GroupJoinBody parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupJoinBody parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupJoinBody parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GroupJoinBody parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupJoinBody parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GroupJoinBody parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GroupJoinBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupJoinBody parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GroupJoinBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GroupJoinBody parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GroupJoinBody) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupJoinBody parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GroupJoinBody) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
