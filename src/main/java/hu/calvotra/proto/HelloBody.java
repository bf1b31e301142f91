package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HelloBody extends GeneratedMessageLite<HelloBody, HelloBody.Builder> implements HelloBodyOrBuilder {
    public static final int AVATAR_HASH_FIELD_NUMBER = 9;
    private static final HelloBody DEFAULT_INSTANCE;
    public static final int DISPLAY_NAME_FIELD_NUMBER = 2;
    public static final int GPS_LAT_FIELD_NUMBER = 7;
    public static final int GPS_LON_FIELD_NUMBER = 8;
    private static volatile Parser<HelloBody> PARSER = null;
    public static final int PROTOCOL_VERSION_FIELD_NUMBER = 3;
    public static final int PUBLIC_KEY_FIELD_NUMBER = 5;
    public static final int RSSI_FIELD_NUMBER = 6;
    public static final int SYSTEM_ID_FIELD_NUMBER = 1;
    public static final int VISIBILITY_FIELD_NUMBER = 4;
    private int bitField0_;
    private double gpsLat_;
    private double gpsLon_;
    private int protocolVersion_;
    private int rssi_;
    private int visibility_;
    private String systemId_ = "";
    private String displayName_ = "";
    private ByteString publicKey_ = ByteString.EMPTY;
    private ByteString avatarHash_ = ByteString.EMPTY;

    private void clearAvatarHash() {
        this.avatarHash_ = getDefaultInstance().getAvatarHash();
    }

    private void clearDisplayName() {
        this.displayName_ = getDefaultInstance().getDisplayName();
    }

    private void clearGpsLat() {
        this.bitField0_ &= -2;
        this.gpsLat_ = 0.0;
    }

    private void clearGpsLon() {
        this.bitField0_ &= -3;
        this.gpsLon_ = 0.0;
    }

    private void clearProtocolVersion() {
        this.protocolVersion_ = 0;
    }

    private void clearPublicKey() {
        this.publicKey_ = getDefaultInstance().getPublicKey();
    }

    private void clearRssi() {
        this.rssi_ = 0;
    }

    private void clearSystemId() {
        this.systemId_ = getDefaultInstance().getSystemId();
    }

    private void clearVisibility() {
        this.visibility_ = 0;
    }

    public static HelloBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HelloBody prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static HelloBody parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (HelloBody) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static HelloBody parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (HelloBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void setAvatarHash(ByteString value) {
        value.getClass();
        this.avatarHash_ = value;
    }

    private void setDisplayName(String value) {
        value.getClass();
        this.displayName_ = value;
    }

    private void setDisplayNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.displayName_ = value.toStringUtf8();
    }

    private void setGpsLat(double value) {
        this.bitField0_ |= 1;
        this.gpsLat_ = value;
    }

    private void setGpsLon(double value) {
        this.bitField0_ |= 2;
        this.gpsLon_ = value;
    }

    private void setProtocolVersion(int value) {
        this.protocolVersion_ = value;
    }

    private void setPublicKey(ByteString value) {
        value.getClass();
        this.publicKey_ = value;
    }

    private void setRssi(int value) {
        this.rssi_ = value;
    }

    private void setSystemId(String value) {
        value.getClass();
        this.systemId_ = value;
    }

    private void setSystemIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.systemId_ = value.toStringUtf8();
    }

    private void setVisibility(VisibilityFlags value) {
        this.visibility_ = value.getNumber();
    }

    private void setVisibilityValue(int value) {
        this.visibility_ = value;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<HelloBody, Builder> implements HelloBodyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder clearAvatarHash() {
            copyOnWrite();
            instance.clearAvatarHash();
            return this;
        }

        public Builder clearDisplayName() {
            copyOnWrite();
            instance.clearDisplayName();
            return this;
        }

        public Builder clearGpsLat() {
            copyOnWrite();
            instance.clearGpsLat();
            return this;
        }

        public Builder clearGpsLon() {
            copyOnWrite();
            instance.clearGpsLon();
            return this;
        }

        public Builder clearProtocolVersion() {
            copyOnWrite();
            instance.clearProtocolVersion();
            return this;
        }

        public Builder clearPublicKey() {
            copyOnWrite();
            instance.clearPublicKey();
            return this;
        }

        public Builder clearRssi() {
            copyOnWrite();
            instance.clearRssi();
            return this;
        }

        public Builder clearSystemId() {
            copyOnWrite();
            instance.clearSystemId();
            return this;
        }

        public Builder clearVisibility() {
            copyOnWrite();
            instance.clearVisibility();
            return this;
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public ByteString getAvatarHash() {
            return ((HelloBody) this.instance).getAvatarHash();
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public String getDisplayName() {
            return ((HelloBody) this.instance).getDisplayName();
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public ByteString getDisplayNameBytes() {
            return ((HelloBody) this.instance).getDisplayNameBytes();
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public double getGpsLat() {
            return ((HelloBody) this.instance).getGpsLat();
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public double getGpsLon() {
            return ((HelloBody) this.instance).getGpsLon();
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public int getProtocolVersion() {
            return ((HelloBody) this.instance).getProtocolVersion();
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public ByteString getPublicKey() {
            return ((HelloBody) this.instance).getPublicKey();
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public int getRssi() {
            return ((HelloBody) this.instance).getRssi();
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public String getSystemId() {
            return ((HelloBody) this.instance).getSystemId();
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public ByteString getSystemIdBytes() {
            return ((HelloBody) this.instance).getSystemIdBytes();
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public VisibilityFlags getVisibility() {
            return ((HelloBody) this.instance).getVisibility();
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public int getVisibilityValue() {
            return ((HelloBody) this.instance).getVisibilityValue();
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public boolean hasGpsLat() {
            return ((HelloBody) this.instance).hasGpsLat();
        }

        @Override // hu.calvotra.proto.HelloBodyOrBuilder
        public boolean hasGpsLon() {
            return ((HelloBody) this.instance).hasGpsLon();
        }

        public Builder setAvatarHash(ByteString value) {
            copyOnWrite();
            instance.setAvatarHash(value);
            return this;
        }

        public Builder setDisplayName(String value) {
            copyOnWrite();
            instance.setDisplayName(value);
            return this;
        }

        public Builder setDisplayNameBytes(ByteString value) {
            copyOnWrite();
            instance.setDisplayNameBytes(value);
            return this;
        }

        public Builder setGpsLat(double value) {
            copyOnWrite();
            instance.setGpsLat(value);
            return this;
        }

        public Builder setGpsLon(double value) {
            copyOnWrite();
            instance.setGpsLon(value);
            return this;
        }

        public Builder setProtocolVersion(int value) {
            copyOnWrite();
            instance.setProtocolVersion(value);
            return this;
        }

        public Builder setPublicKey(ByteString value) {
            copyOnWrite();
            instance.setPublicKey(value);
            return this;
        }

        public Builder setRssi(int value) {
            copyOnWrite();
            instance.setRssi(value);
            return this;
        }

        public Builder setSystemId(String value) {
            copyOnWrite();
            instance.setSystemId(value);
            return this;
        }

        public Builder setSystemIdBytes(ByteString value) {
            copyOnWrite();
            instance.setSystemIdBytes(value);
            return this;
        }

        public Builder setVisibility(VisibilityFlags value) {
            copyOnWrite();
            instance.setVisibility(value);
            return this;
        }

        public Builder setVisibilityValue(int value) {
            copyOnWrite();
            instance.setVisibilityValue(value);
            return this;
        }
    }

    public static HelloBody parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HelloBody) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HelloBody parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HelloBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HelloBody parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (HelloBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HelloBody parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HelloBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HelloBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (HelloBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HelloBody parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HelloBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HelloBody parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (HelloBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HelloBody parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HelloBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HelloBody parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (HelloBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HelloBody parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HelloBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<HelloBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private HelloBody() {
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public ByteString getAvatarHash() {
        return this.avatarHash_;
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public String getDisplayName() {
        return this.displayName_;
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public ByteString getDisplayNameBytes() {
        return ByteString.copyFromUtf8(this.displayName_);
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public double getGpsLat() {
        return this.gpsLat_;
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public double getGpsLon() {
        return this.gpsLon_;
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public int getProtocolVersion() {
        return this.protocolVersion_;
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public ByteString getPublicKey() {
        return this.publicKey_;
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public int getRssi() {
        return this.rssi_;
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public String getSystemId() {
        return this.systemId_;
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public ByteString getSystemIdBytes() {
        return ByteString.copyFromUtf8(this.systemId_);
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public VisibilityFlags getVisibility() {
        VisibilityFlags result = VisibilityFlags.forNumber(this.visibility_);
        return result == null ? VisibilityFlags.UNRECOGNIZED : result;
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public int getVisibilityValue() {
        return this.visibility_;
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public boolean hasGpsLat() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // hu.calvotra.proto.HelloBodyOrBuilder
    public boolean hasGpsLon() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HelloBody();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "systemId_", "displayName_", "protocolVersion_", "visibility_", "publicKey_", "rssi_", "gpsLat_", "gpsLon_", "avatarHash_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\t\0\u0001\u0001\t\t\0\0\0\u0001\u0208\u0002\u0208\u0003\u000b\u0004\f\u0005\n\u0006\u0004\u0007\u1000\0\b\u1000\u0001\t\n", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<HelloBody> parser = PARSER;
                if (parser == null) {
                    synchronized (HelloBody.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        HelloBody helloBody = new HelloBody();
        DEFAULT_INSTANCE = helloBody;
        GeneratedMessageLite.registerDefaultInstance(HelloBody.class, helloBody);
    }
}
