package hu.calvotra.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view shared by NeighborListBody and its Builder; the Builder returns neighbors wrapped
 * unmodifiable, and node_count is uint32 held in an int.
 */
public interface NeighborListBodyOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  List<NeighborEntry> 
      getNeighborsList();
  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  NeighborEntry getNeighbors(int index);
  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  int getNeighborsCount();

  /**
   * <code>uint32 node_count = 2;</code>
   * @return The nodeCount.
   */
  int getNodeCount();

  @Override
  MessageLite getDefaultInstanceForType();

  boolean isInitialized();
}
