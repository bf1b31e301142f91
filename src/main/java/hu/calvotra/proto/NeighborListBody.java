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
import java.util.Collections;
import java.util.List;

public final class NeighborListBody extends
        GeneratedMessageLite<NeighborListBody, NeighborListBody.Builder> implements
        NeighborListBodyOrBuilder {
  private NeighborListBody() {
    neighbors_ = GeneratedMessageLite.emptyProtobufList();
  }
  public static final int NEIGHBORS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<NeighborEntry> neighbors_;
  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  @Override
  public List<NeighborEntry> getNeighborsList() {
    return neighbors_;
  }
  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  public List<? extends NeighborEntryOrBuilder>
      getNeighborsOrBuilderList() {
    return neighbors_;
  }
  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  @Override
  public int getNeighborsCount() {
    return neighbors_.size();
  }
  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  @Override
  public NeighborEntry getNeighbors(int index) {
    return neighbors_.get(index);
  }
  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  public NeighborEntryOrBuilder getNeighborsOrBuilder(
      int index) {
    return neighbors_.get(index);
  }
  private void ensureNeighborsIsMutable() {
    Internal.ProtobufList<NeighborEntry> tmp = neighbors_;
    if (!tmp.isModifiable()) {
      neighbors_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  private void setNeighbors(
      int index, NeighborEntry value) {
    value.getClass();
  ensureNeighborsIsMutable();
    neighbors_.set(index, value);
  }
  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  private void addNeighbors(NeighborEntry value) {
    value.getClass();
  ensureNeighborsIsMutable();
    neighbors_.add(value);
  }
  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  private void addNeighbors(
      int index, NeighborEntry value) {
    value.getClass();
  ensureNeighborsIsMutable();
    neighbors_.add(index, value);
  }
  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  private void addAllNeighbors(
      Iterable<? extends NeighborEntry> values) {
    ensureNeighborsIsMutable();
    AbstractMessageLite.addAll(
        values, neighbors_);
  }
  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  private void clearNeighbors() {
    neighbors_ = GeneratedMessageLite.emptyProtobufList();
  }
  /**
   * <code>repeated NeighborEntry neighbors = 1;</code>
   */
  private void removeNeighbors(int index) {
    ensureNeighborsIsMutable();
    neighbors_.remove(index);
  }

  public static final int NODE_COUNT_FIELD_NUMBER = 2;
  private int nodeCount_;
  /**
   * <code>uint32 node_count = 2;</code>
   * @return The nodeCount.
   */
  @Override
  public int getNodeCount() {
    return nodeCount_;
  }
  /**
   * <code>uint32 node_count = 2;</code>
   * @param value The nodeCount to set.
   */
  private void setNodeCount(int value) {
    
    nodeCount_ = value;
  }
  /**
   * <code>uint32 node_count = 2;</code>
   */
  private void clearNodeCount() {

    nodeCount_ = 0;
  }

  public static NeighborListBody parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NeighborListBody parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NeighborListBody parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NeighborListBody parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NeighborListBody parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NeighborListBody parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NeighborListBody parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static NeighborListBody parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NeighborListBody parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static NeighborListBody parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NeighborListBody parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static NeighborListBody parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(NeighborListBody prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        NeighborListBody, Builder> implements
      NeighborListBodyOrBuilder {
    // Construct using hu.calvotra.proto.NeighborListBody.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated NeighborEntry neighbors = 1;</code>
     */
    @Override
    public List<NeighborEntry> getNeighborsList() {
      return Collections.unmodifiableList(
          instance.getNeighborsList());
    }
    /**
     * <code>repeated NeighborEntry neighbors = 1;</code>
     */
    @Override
    public int getNeighborsCount() {
      return instance.getNeighborsCount();
    }    /**
     * <code>repeated NeighborEntry neighbors = 1;</code>
     */
    @Override
    public NeighborEntry getNeighbors(int index) {
      return instance.getNeighbors(index);
    }
    /**
     * <code>repeated NeighborEntry neighbors = 1;</code>
     */
    public Builder setNeighbors(
        int index, NeighborEntry value) {
      copyOnWrite();
      instance.setNeighbors(index, value);
      return this;
    }
    /**
     * <code>repeated NeighborEntry neighbors = 1;</code>
     */
    public Builder setNeighbors(
        int index, NeighborEntry.Builder builderForValue) {
      copyOnWrite();
      instance.setNeighbors(index,
          (NeighborEntry) builderForValue.build());
      return this;
    }
    /**
     * <code>repeated NeighborEntry neighbors = 1;</code>
     */
    public Builder addNeighbors(NeighborEntry value) {
      copyOnWrite();
      instance.addNeighbors(value);
      return this;
    }
    /**
     * <code>repeated NeighborEntry neighbors = 1;</code>
     */
    public Builder addNeighbors(
        int index, NeighborEntry value) {
      copyOnWrite();
      instance.addNeighbors(index, value);
      return this;
    }
    /**
     * <code>repeated NeighborEntry neighbors = 1;</code>
     */
    public Builder addNeighbors(
        NeighborEntry.Builder builderForValue) {
      copyOnWrite();
      instance.addNeighbors((NeighborEntry) builderForValue.build());
      return this;
    }
    /**
     * <code>repeated NeighborEntry neighbors = 1;</code>
     */
    public Builder addNeighbors(
        int index, NeighborEntry.Builder builderForValue) {
      copyOnWrite();
      instance.addNeighbors(index,
          (NeighborEntry) builderForValue.build());
      return this;
    }
    /**
     * <code>repeated NeighborEntry neighbors = 1;</code>
     */
    public Builder addAllNeighbors(
        Iterable<? extends NeighborEntry> values) {
      copyOnWrite();
      instance.addAllNeighbors(values);
      return this;
    }
    /**
     * <code>repeated NeighborEntry neighbors = 1;</code>
     */
    public Builder clearNeighbors() {
      copyOnWrite();
      instance.clearNeighbors();
      return this;
    }
    /**
     * <code>repeated NeighborEntry neighbors = 1;</code>
     */
    public Builder removeNeighbors(int index) {
      copyOnWrite();
      instance.removeNeighbors(index);
      return this;
    }

    /**
     * <code>uint32 node_count = 2;</code>
     * @return The nodeCount.
     */
    @Override
    public int getNodeCount() {
      return instance.getNodeCount();
    }
    /**
     * <code>uint32 node_count = 2;</code>
     * @param value The nodeCount to set.
     * @return This builder for chaining.
     */
    public Builder setNodeCount(int value) {
      copyOnWrite();
      instance.setNodeCount(value);
      return this;
    }
    /**
     * <code>uint32 node_count = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearNodeCount() {
      copyOnWrite();
      instance.clearNodeCount();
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
        return new NeighborListBody();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "neighbors_",
            NeighborEntry.class,
            "nodeCount_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002" +
              "\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<NeighborListBody> parser = PARSER;
        if (parser == null) {
          synchronized (NeighborListBody.class) {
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

  private static final NeighborListBody DEFAULT_INSTANCE;
  static {
    NeighborListBody defaultInstance = new NeighborListBody();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      NeighborListBody.class, defaultInstance);
  }

  public static NeighborListBody getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<NeighborListBody> PARSER;

  public static Parser<NeighborListBody> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
