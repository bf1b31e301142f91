package hu.calvotra.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class RouteUpdateBody extends
        GeneratedMessageLite<RouteUpdateBody, RouteUpdateBody.Builder> implements
        RouteUpdateBodyOrBuilder {
    private RouteUpdateBody() {
        addedNode_ = "";
        removedNode_ = "";
    }

    public static final int ADDED_NODE_FIELD_NUMBER = 1;
    private String addedNode_;

    @Override
    public String getAddedNode() {
        return addedNode_;
    }

    @Override
    public ByteString getAddedNodeBytes() {
        return ByteString.copyFromUtf8(addedNode_);
    }

    private void setAddedNode(String value) {
        value.getClass();
        addedNode_ = value;
    }

    private void clearAddedNode() {
        addedNode_ = getDefaultInstance().getAddedNode();
    }

    private void setAddedNodeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        addedNode_ = value.toStringUtf8();
    }

    public static final int REMOVED_NODE_FIELD_NUMBER = 2;
    private String removedNode_;

    @Override
    public String getRemovedNode() {
        return removedNode_;
    }

    @Override
    public ByteString getRemovedNodeBytes() {
        return ByteString.copyFromUtf8(removedNode_);
    }

    private void setRemovedNode(String value) {
        value.getClass();
        removedNode_ = value;
    }

    private void clearRemovedNode() {
        removedNode_ = getDefaultInstance().getRemovedNode();
    }

    private void setRemovedNodeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        removedNode_ = value.toStringUtf8();
    }

    public static final int HOP_DISTANCE_FIELD_NUMBER = 3;
    private int hopDistance_;

    @Override
    public int getHopDistance() {
        return hopDistance_;
    }

    private void setHopDistance(int value) {

        hopDistance_ = value;
    }

    private void clearHopDistance() {

        hopDistance_ = 0;
    }

    public static RouteUpdateBody parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RouteUpdateBody parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RouteUpdateBody parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RouteUpdateBody parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RouteUpdateBody parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RouteUpdateBody parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RouteUpdateBody parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RouteUpdateBody parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RouteUpdateBody parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RouteUpdateBody parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RouteUpdateBody parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RouteUpdateBody parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RouteUpdateBody prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    RouteUpdateBody, Builder> implements
            RouteUpdateBodyOrBuilder {
        // Construct using hu.calvotra.proto.RouteUpdateBody.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public String getAddedNode() {
            return instance.getAddedNode();
        }

        @Override
        public ByteString getAddedNodeBytes() {
            return instance.getAddedNodeBytes();
        }

        public Builder setAddedNode(String value) {
            copyOnWrite();
            instance.setAddedNode(value);
            return this;
        }

        public Builder clearAddedNode() {
            copyOnWrite();
            instance.clearAddedNode();
            return this;
        }

        public Builder setAddedNodeBytes(ByteString value) {
            copyOnWrite();
            instance.setAddedNodeBytes(value);
            return this;
        }

        @Override
        public String getRemovedNode() {
            return instance.getRemovedNode();
        }

        @Override
        public ByteString getRemovedNodeBytes() {
            return instance.getRemovedNodeBytes();
        }

        public Builder setRemovedNode(String value) {
            copyOnWrite();
            instance.setRemovedNode(value);
            return this;
        }

        public Builder clearRemovedNode() {
            copyOnWrite();
            instance.clearRemovedNode();
            return this;
        }

        public Builder setRemovedNodeBytes(ByteString value) {
            copyOnWrite();
            instance.setRemovedNodeBytes(value);
            return this;
        }

        @Override
        public int getHopDistance() {
            return instance.getHopDistance();
        }

        public Builder setHopDistance(int value) {
            copyOnWrite();
            instance.setHopDistance(value);
            return this;
        }

        public Builder clearHopDistance() {
            copyOnWrite();
            instance.clearHopDistance();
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
                return new RouteUpdateBody();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "addedNode_",
                        "removedNode_",
                        "hopDistance_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<RouteUpdateBody> parser = PARSER;
                if (parser == null) {
                    synchronized (RouteUpdateBody.class) {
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

    private static final RouteUpdateBody DEFAULT_INSTANCE;

    static {
        RouteUpdateBody defaultInstance = new RouteUpdateBody();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                RouteUpdateBody.class, defaultInstance);
    }

    public static RouteUpdateBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RouteUpdateBody> PARSER;

    public static Parser<RouteUpdateBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
