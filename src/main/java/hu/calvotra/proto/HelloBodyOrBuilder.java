/*
 * Read-only accessors shared by HelloBody and its Builder, whose getters read the message under
 * construction, so callers can inspect either.
 */
package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface HelloBodyOrBuilder extends MessageLiteOrBuilder {
    ByteString getAvatarHash();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    String getDisplayName();

    ByteString getDisplayNameBytes();

    double getGpsLat();

    double getGpsLon();

    int getProtocolVersion();

    ByteString getPublicKey();

    int getRssi();

    String getSystemId();

    ByteString getSystemIdBytes();

    /**
     * Unknown numbers map to UNRECOGNIZED; getVisibilityValue keeps the raw int.
     */
    VisibilityFlags getVisibility();

    int getVisibilityValue();

    /**
     * Only the GPS fields track presence, so a zero latitude differs from an unset one.
     */
    boolean hasGpsLat();

    boolean hasGpsLon();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
