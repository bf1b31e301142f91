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

public final class GroupLeaveBody extends GeneratedMessageLite<GroupLeaveBody, GroupLeaveBody.Builder> implements GroupLeaveBodyOrBuilder {
    private GroupLeaveBody() {
        groupId_ = "";
        leaverId_ = "";
    }
    public static final class Builder extends GeneratedMessageLite.Builder<GroupLeaveBody, Builder> implements GroupLeaveBodyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        @Override
        public String getGroupId() {
            return ((GroupLeaveBody) this.instance).getGroupId();
        }
        @Override
        public ByteString getGroupIdBytes() {
            return ((GroupLeaveBody) this.instance).getGroupIdBytes();
        }
        public Builder setGroupId(String value) {
            copyOnWrite();
            ((GroupLeaveBody) this.instance).setGroupId(value);
            return this;
        }
        public Builder setGroupIdBytes(ByteString value) {
            copyOnWrite();
            ((GroupLeaveBody) this.instance).setGroupIdBytes(value);
            return this;
        }
        @Override
        public String getLeaverId() {
            return ((GroupLeaveBody) this.instance).getLeaverId();
        }
        @Override
        public ByteString getLeaverIdBytes() {
            return ((GroupLeaveBody) this.instance).getLeaverIdBytes();
        }
        public Builder setLeaverId(String value) {
            copyOnWrite();
            ((GroupLeaveBody) this.instance).setLeaverId(value);
            return this;
        }
        public Builder setLeaverIdBytes(ByteString value) {
            copyOnWrite();
            ((GroupLeaveBody) this.instance).setLeaverIdBytes(value);
            return this;
        }
        public Builder clearGroupId() {
            copyOnWrite();
            ((GroupLeaveBody) this.instance).clearGroupId();
            return this;
        }
        public Builder clearLeaverId() {
            copyOnWrite();
            ((GroupLeaveBody) this.instance).clearLeaverId();
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GroupLeaveBody();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                    "groupId_",
                    "leaverId_"
                };
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GroupLeaveBody> parser = PARSER;
                if (parser == null) {
                    synchronized (GroupLeaveBody.class) {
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
    public static final int LEAVER_ID_FIELD_NUMBER = 2;
    private String leaverId_;
    @Override
    public String getLeaverId() {
        return this.leaverId_;
    }
    @Override
    public ByteString getLeaverIdBytes() {
        return ByteString.copyFromUtf8(this.leaverId_);
    }
    private void setLeaverId(String value) {
        this.leaverId_ = (String) Objects.requireNonNull(value);
    }
    private void setLeaverIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.leaverId_ = value.toStringUtf8();
    }
    private void clearLeaverId() {
        this.leaverId_ = getDefaultInstance().getLeaverId();
    }
    public static GroupLeaveBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<GroupLeaveBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    private static final GroupLeaveBody DEFAULT_INSTANCE = new GroupLeaveBody();
    static {
        GeneratedMessageLite.registerDefaultInstance(GroupLeaveBody.class, DEFAULT_INSTANCE);
    }
    private static volatile Parser<GroupLeaveBody> PARSER;
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GroupLeaveBody prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static GroupLeaveBody parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GroupLeaveBody parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupLeaveBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GroupLeaveBody parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupLeaveBody parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupLeaveBody parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GroupLeaveBody parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupLeaveBody parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GroupLeaveBody parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GroupLeaveBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupLeaveBody parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GroupLeaveBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GroupLeaveBody parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GroupLeaveBody) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupLeaveBody parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GroupLeaveBody) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
