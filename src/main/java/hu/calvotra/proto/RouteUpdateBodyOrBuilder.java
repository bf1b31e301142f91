package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * String fields start as "" and their setters reject null. hop_distance is uint32 held in an int,
 * so 4294967295 reads as -1.
 */
public interface RouteUpdateBodyOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>string added_node = 1;</code>
     * @return The addedNode.
     */
    String getAddedNode();
    /**
     * <code>string added_node = 1;</code>
     * @return The bytes for addedNode.
     */
    ByteString
            getAddedNodeBytes();

    /**
     * <code>string removed_node = 2;</code>
     * @return The removedNode.
     */
    String getRemovedNode();
    /**
     * <code>string removed_node = 2;</code>
     * @return The bytes for removedNode.
     */
    ByteString
            getRemovedNodeBytes();

    /**
     * <code>uint32 hop_distance = 3;</code>
     * @return The hopDistance.
     */
    int getHopDistance();

    @Override
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
