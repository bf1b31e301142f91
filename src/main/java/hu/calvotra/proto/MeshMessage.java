package hu.calvotra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A mesh-en küldött üzenet borítéka: fejléc-mezők, titkosított tartalom és
 * egy {@code body} oneof, amelynek aktuális tagját a {@link BodyCase} adja meg.
 */
public final class MeshMessage extends GeneratedMessageLite<MeshMessage, MeshMessage.Builder> implements MeshMessageOrBuilder {

  private MeshMessage() {
    this.senderId_ = "";
    this.recipientId_ = "";
    this.msgId_ = "";
    this.hmac_ = ByteString.EMPTY;
    this.nonce_ = ByteString.EMPTY;
    this.ciphertext_ = ByteString.EMPTY;
    this.gcmTag_ = ByteString.EMPTY;
  }

  private int bodyCase_ = 0;
  private Object body_;
  private int version_;
  private int type_;
  private String senderId_;
  private String recipientId_;
  private String msgId_;
  private long sequence_;
  private long timestamp_;
  private int hopCount_;
  private int maxHops_;
  private int storeFlags_;
  private ByteString hmac_;
  private ByteString nonce_;
  private ByteString ciphertext_;
  private ByteString gcmTag_;

  public enum BodyCase {
    HELLO(20),
    HELLO_ACK(21),
    NEIGHBOR_LIST(22),
    ROUTE_UPDATE(23),
    KEEPALIVE(24),
    KEEPALIVE_ACK(25),
    LINK_QUALITY(26),
    GROUP_CREATE(27),
    GROUP_INVITE(28),
    GROUP_JOIN(29),
    GROUP_LEAVE(30),
    STORE_REQUEST(31),
    STORE_ACK(32),
    STORE_PURGE(33),
    MSG_ACK(34),
    CONTACT_HASH(35),
    KEY_EXCHANGE(36),
    VERIFY_REQUEST(37),
    VERIFY_RESPONSE(38),
    VERIFY_CONFIRM(39),
    INSTALL_REPORT(40),
    CHAT_PERMISSION_REQUEST(41),
    CHAT_PERMISSION_RESPONSE(42),
    FEEDBACK(43),
    BODY_NOT_SET(0);

    private final int value;

    private BodyCase(int value) {
      this.value = value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static BodyCase valueOf(int value) {
      return forNumber(value);
    }

    public static BodyCase forNumber(int value) {
      switch (value) {
        case 20: return HELLO;
        case 21: return HELLO_ACK;
        case 22: return NEIGHBOR_LIST;
        case 23: return ROUTE_UPDATE;
        case 24: return KEEPALIVE;
        case 25: return KEEPALIVE_ACK;
        case 26: return LINK_QUALITY;
        case 27: return GROUP_CREATE;
        case 28: return GROUP_INVITE;
        case 29: return GROUP_JOIN;
        case 30: return GROUP_LEAVE;
        case 31: return STORE_REQUEST;
        case 32: return STORE_ACK;
        case 33: return STORE_PURGE;
        case 34: return MSG_ACK;
        case 35: return CONTACT_HASH;
        case 36: return KEY_EXCHANGE;
        case 37: return VERIFY_REQUEST;
        case 38: return VERIFY_RESPONSE;
        case 39: return VERIFY_CONFIRM;
        case 40: return INSTALL_REPORT;
        case 41: return CHAT_PERMISSION_REQUEST;
        case 42: return CHAT_PERMISSION_RESPONSE;
        case 43: return FEEDBACK;
        case 0: return BODY_NOT_SET;
        default: return null;
      }
    }

    public int getNumber() {
      return this.value;
    }
  }

  @Override
  public BodyCase
  getBodyCase() {
    return BodyCase.forNumber(
        bodyCase_);
  }

  private void clearBody() {
    bodyCase_ = 0;
    body_ = null;
  }

  /**
   * Protobuf type {@code MeshMessage}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
              MeshMessage, Builder
              >
          implements MeshMessageOrBuilder {
    // Construct using hu.calvotra.proto.MeshMessage.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public BodyCase getBodyCase() {
      return instance.getBodyCase();
    }

    public Builder clearBody() {
      copyOnWrite();
      instance.clearBody();
      return this;
    }


    /**
     * <code>uint32 version = 1;</code>
     * @return The version.
     */
    @Override
    public int getVersion() {
      return instance.getVersion();
    }
    /**
     * <code>uint32 version = 1;</code>
     * @param value The version to set.
     * @return This builder for chaining.
     */
    public Builder setVersion(int value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }
    /**
     * <code>uint32 version = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearVersion() {
      copyOnWrite();
      instance.clearVersion();
      return this;
    }

    /**
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      copyOnWrite();
      instance.setTypeValue(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.MessageType type = 2;</code>
     * @return The type.
     */
    @Override
    public MessageType getType() {
      return instance.getType();
    }
    /**
     * <code>.hu.calvotra.proto.MessageType type = 2;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(MessageType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.MessageType type = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>string sender_id = 3;</code>
     * @return The senderId.
     */
    @Override
    public String getSenderId() {
      return instance.getSenderId();
    }
    /**
     * <code>string sender_id = 3;</code>
     * @return The bytes for senderId.
     */
    @Override
    public ByteString
        getSenderIdBytes() {
      return instance.getSenderIdBytes();
    }
    /**
     * <code>string sender_id = 3;</code>
     * @param value The senderId to set.
     * @return This builder for chaining.
     */
    public Builder setSenderId(
        String value) {
      copyOnWrite();
      instance.setSenderId(value);
      return this;
    }
    /**
     * <code>string sender_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearSenderId() {
      copyOnWrite();
      instance.clearSenderId();
      return this;
    }
    /**
     * <code>string sender_id = 3;</code>
     * @param value The bytes for senderId to set.
     * @return This builder for chaining.
     */
    public Builder setSenderIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSenderIdBytes(value);
      return this;
    }

    /**
     * <code>string recipient_id = 4;</code>
     * @return The recipientId.
     */
    @Override
    public String getRecipientId() {
      return instance.getRecipientId();
    }
    /**
     * <code>string recipient_id = 4;</code>
     * @return The bytes for recipientId.
     */
    @Override
    public ByteString
        getRecipientIdBytes() {
      return instance.getRecipientIdBytes();
    }
    /**
     * <code>string recipient_id = 4;</code>
     * @param value The recipientId to set.
     * @return This builder for chaining.
     */
    public Builder setRecipientId(
        String value) {
      copyOnWrite();
      instance.setRecipientId(value);
      return this;
    }
    /**
     * <code>string recipient_id = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearRecipientId() {
      copyOnWrite();
      instance.clearRecipientId();
      return this;
    }
    /**
     * <code>string recipient_id = 4;</code>
     * @param value The bytes for recipientId to set.
     * @return This builder for chaining.
     */
    public Builder setRecipientIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setRecipientIdBytes(value);
      return this;
    }

    /**
     * <code>string msg_id = 5;</code>
     * @return The msgId.
     */
    @Override
    public String getMsgId() {
      return instance.getMsgId();
    }
    /**
     * <code>string msg_id = 5;</code>
     * @return The bytes for msgId.
     */
    @Override
    public ByteString
        getMsgIdBytes() {
      return instance.getMsgIdBytes();
    }
    /**
     * <code>string msg_id = 5;</code>
     * @param value The msgId to set.
     * @return This builder for chaining.
     */
    public Builder setMsgId(
        String value) {
      copyOnWrite();
      instance.setMsgId(value);
      return this;
    }
    /**
     * <code>string msg_id = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearMsgId() {
      copyOnWrite();
      instance.clearMsgId();
      return this;
    }
    /**
     * <code>string msg_id = 5;</code>
     * @param value The bytes for msgId to set.
     * @return This builder for chaining.
     */
    public Builder setMsgIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setMsgIdBytes(value);
      return this;
    }

    /**
     * <code>uint64 sequence = 6;</code>
     * @return The sequence.
     */
    @Override
    public long getSequence() {
      return instance.getSequence();
    }
    /**
     * <code>uint64 sequence = 6;</code>
     * @param value The sequence to set.
     * @return This builder for chaining.
     */
    public Builder setSequence(long value) {
      copyOnWrite();
      instance.setSequence(value);
      return this;
    }
    /**
     * <code>uint64 sequence = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearSequence() {
      copyOnWrite();
      instance.clearSequence();
      return this;
    }

    /**
     * <code>uint64 timestamp = 7;</code>
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
      return instance.getTimestamp();
    }
    /**
     * <code>uint64 timestamp = 7;</code>
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
    /**
     * <code>uint64 timestamp = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearTimestamp() {
      copyOnWrite();
      instance.clearTimestamp();
      return this;
    }

    /**
     * <code>uint32 hop_count = 8;</code>
     * @return The hopCount.
     */
    @Override
    public int getHopCount() {
      return instance.getHopCount();
    }
    /**
     * <code>uint32 hop_count = 8;</code>
     * @param value The hopCount to set.
     * @return This builder for chaining.
     */
    public Builder setHopCount(int value) {
      copyOnWrite();
      instance.setHopCount(value);
      return this;
    }
    /**
     * <code>uint32 hop_count = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearHopCount() {
      copyOnWrite();
      instance.clearHopCount();
      return this;
    }

    /**
     * <code>uint32 max_hops = 9;</code>
     * @return The maxHops.
     */
    @Override
    public int getMaxHops() {
      return instance.getMaxHops();
    }
    /**
     * <code>uint32 max_hops = 9;</code>
     * @param value The maxHops to set.
     * @return This builder for chaining.
     */
    public Builder setMaxHops(int value) {
      copyOnWrite();
      instance.setMaxHops(value);
      return this;
    }
    /**
     * <code>uint32 max_hops = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearMaxHops() {
      copyOnWrite();
      instance.clearMaxHops();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.StoreFlags store_flags = 10;</code>
     * @return The enum numeric value on the wire for storeFlags.
     */
    @Override
    public int getStoreFlagsValue() {
      return instance.getStoreFlagsValue();
    }
    /**
     * <code>.hu.calvotra.proto.StoreFlags store_flags = 10;</code>
     * @param value The enum numeric value on the wire for storeFlags to set.
     * @return This builder for chaining.
     */
    public Builder setStoreFlagsValue(int value) {
      copyOnWrite();
      instance.setStoreFlagsValue(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.StoreFlags store_flags = 10;</code>
     * @return The storeFlags.
     */
    @Override
    public StoreFlags getStoreFlags() {
      return instance.getStoreFlags();
    }
    /**
     * <code>.hu.calvotra.proto.StoreFlags store_flags = 10;</code>
     * @param value The storeFlags to set.
     * @return This builder for chaining.
     */
    public Builder setStoreFlags(StoreFlags value) {
      copyOnWrite();
      instance.setStoreFlags(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.StoreFlags store_flags = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearStoreFlags() {
      copyOnWrite();
      instance.clearStoreFlags();
      return this;
    }

    /**
     * <code>bytes hmac = 11;</code>
     * @return The hmac.
     */
    @Override
    public ByteString getHmac() {
      return instance.getHmac();
    }
    /**
     * <code>bytes hmac = 11;</code>
     * @param value The hmac to set.
     * @return This builder for chaining.
     */
    public Builder setHmac(ByteString value) {
      copyOnWrite();
      instance.setHmac(value);
      return this;
    }
    /**
     * <code>bytes hmac = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearHmac() {
      copyOnWrite();
      instance.clearHmac();
      return this;
    }

    /**
     * <code>bytes nonce = 12;</code>
     * @return The nonce.
     */
    @Override
    public ByteString getNonce() {
      return instance.getNonce();
    }
    /**
     * <code>bytes nonce = 12;</code>
     * @param value The nonce to set.
     * @return This builder for chaining.
     */
    public Builder setNonce(ByteString value) {
      copyOnWrite();
      instance.setNonce(value);
      return this;
    }
    /**
     * <code>bytes nonce = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearNonce() {
      copyOnWrite();
      instance.clearNonce();
      return this;
    }

    /**
     * <code>bytes ciphertext = 13;</code>
     * @return The ciphertext.
     */
    @Override
    public ByteString getCiphertext() {
      return instance.getCiphertext();
    }
    /**
     * <code>bytes ciphertext = 13;</code>
     * @param value The ciphertext to set.
     * @return This builder for chaining.
     */
    public Builder setCiphertext(ByteString value) {
      copyOnWrite();
      instance.setCiphertext(value);
      return this;
    }
    /**
     * <code>bytes ciphertext = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearCiphertext() {
      copyOnWrite();
      instance.clearCiphertext();
      return this;
    }

    /**
     * <code>bytes gcm_tag = 14;</code>
     * @return The gcmTag.
     */
    @Override
    public ByteString getGcmTag() {
      return instance.getGcmTag();
    }
    /**
     * <code>bytes gcm_tag = 14;</code>
     * @param value The gcmTag to set.
     * @return This builder for chaining.
     */
    public Builder setGcmTag(ByteString value) {
      copyOnWrite();
      instance.setGcmTag(value);
      return this;
    }
    /**
     * <code>bytes gcm_tag = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearGcmTag() {
      copyOnWrite();
      instance.clearGcmTag();
      return this;
    }


    /**
     * <code>.hu.calvotra.proto.HelloBody hello = 20;</code>
     * @return Whether the hello field is set.
     */
    @Override
    public boolean hasHello() {
      return instance.hasHello();
    }
    /**
     * <code>.hu.calvotra.proto.HelloBody hello = 20;</code>
     * @return The hello.
     */
    @Override
    public HelloBody getHello() {
      return instance.getHello();
    }
    /**
     * <code>.hu.calvotra.proto.HelloBody hello = 20;</code>
     */
    public Builder setHello(HelloBody value) {
      copyOnWrite();
      instance.setHello(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.HelloBody hello = 20;</code>
     */
    public Builder setHello(
        HelloBody.Builder builderForValue) {
      copyOnWrite();
      instance.setHello(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.HelloBody hello = 20;</code>
     */
    public Builder mergeHello(HelloBody value) {
      copyOnWrite();
      instance.mergeHello(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.HelloBody hello = 20;</code>
     */
    public Builder clearHello() {
      copyOnWrite();
      instance.clearHello();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.HelloAckBody hello_ack = 21;</code>
     * @return Whether the helloAck field is set.
     */
    @Override
    public boolean hasHelloAck() {
      return instance.hasHelloAck();
    }
    /**
     * <code>.hu.calvotra.proto.HelloAckBody hello_ack = 21;</code>
     * @return The helloAck.
     */
    @Override
    public HelloAckBody getHelloAck() {
      return instance.getHelloAck();
    }
    /**
     * <code>.hu.calvotra.proto.HelloAckBody hello_ack = 21;</code>
     */
    public Builder setHelloAck(HelloAckBody value) {
      copyOnWrite();
      instance.setHelloAck(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.HelloAckBody hello_ack = 21;</code>
     */
    public Builder setHelloAck(
        HelloAckBody.Builder builderForValue) {
      copyOnWrite();
      instance.setHelloAck(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.HelloAckBody hello_ack = 21;</code>
     */
    public Builder mergeHelloAck(HelloAckBody value) {
      copyOnWrite();
      instance.mergeHelloAck(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.HelloAckBody hello_ack = 21;</code>
     */
    public Builder clearHelloAck() {
      copyOnWrite();
      instance.clearHelloAck();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.NeighborListBody neighbor_list = 22;</code>
     * @return Whether the neighborList field is set.
     */
    @Override
    public boolean hasNeighborList() {
      return instance.hasNeighborList();
    }
    /**
     * <code>.hu.calvotra.proto.NeighborListBody neighbor_list = 22;</code>
     * @return The neighborList.
     */
    @Override
    public NeighborListBody getNeighborList() {
      return instance.getNeighborList();
    }
    /**
     * <code>.hu.calvotra.proto.NeighborListBody neighbor_list = 22;</code>
     */
    public Builder setNeighborList(NeighborListBody value) {
      copyOnWrite();
      instance.setNeighborList(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.NeighborListBody neighbor_list = 22;</code>
     */
    public Builder setNeighborList(
        NeighborListBody.Builder builderForValue) {
      copyOnWrite();
      instance.setNeighborList(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.NeighborListBody neighbor_list = 22;</code>
     */
    public Builder mergeNeighborList(NeighborListBody value) {
      copyOnWrite();
      instance.mergeNeighborList(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.NeighborListBody neighbor_list = 22;</code>
     */
    public Builder clearNeighborList() {
      copyOnWrite();
      instance.clearNeighborList();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.RouteUpdateBody route_update = 23;</code>
     * @return Whether the routeUpdate field is set.
     */
    @Override
    public boolean hasRouteUpdate() {
      return instance.hasRouteUpdate();
    }
    /**
     * <code>.hu.calvotra.proto.RouteUpdateBody route_update = 23;</code>
     * @return The routeUpdate.
     */
    @Override
    public RouteUpdateBody getRouteUpdate() {
      return instance.getRouteUpdate();
    }
    /**
     * <code>.hu.calvotra.proto.RouteUpdateBody route_update = 23;</code>
     */
    public Builder setRouteUpdate(RouteUpdateBody value) {
      copyOnWrite();
      instance.setRouteUpdate(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.RouteUpdateBody route_update = 23;</code>
     */
    public Builder setRouteUpdate(
        RouteUpdateBody.Builder builderForValue) {
      copyOnWrite();
      instance.setRouteUpdate(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.RouteUpdateBody route_update = 23;</code>
     */
    public Builder mergeRouteUpdate(RouteUpdateBody value) {
      copyOnWrite();
      instance.mergeRouteUpdate(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.RouteUpdateBody route_update = 23;</code>
     */
    public Builder clearRouteUpdate() {
      copyOnWrite();
      instance.clearRouteUpdate();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.KeepaliveBody keepalive = 24;</code>
     * @return Whether the keepalive field is set.
     */
    @Override
    public boolean hasKeepalive() {
      return instance.hasKeepalive();
    }
    /**
     * <code>.hu.calvotra.proto.KeepaliveBody keepalive = 24;</code>
     * @return The keepalive.
     */
    @Override
    public KeepaliveBody getKeepalive() {
      return instance.getKeepalive();
    }
    /**
     * <code>.hu.calvotra.proto.KeepaliveBody keepalive = 24;</code>
     */
    public Builder setKeepalive(KeepaliveBody value) {
      copyOnWrite();
      instance.setKeepalive(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.KeepaliveBody keepalive = 24;</code>
     */
    public Builder setKeepalive(
        KeepaliveBody.Builder builderForValue) {
      copyOnWrite();
      instance.setKeepalive(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.KeepaliveBody keepalive = 24;</code>
     */
    public Builder mergeKeepalive(KeepaliveBody value) {
      copyOnWrite();
      instance.mergeKeepalive(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.KeepaliveBody keepalive = 24;</code>
     */
    public Builder clearKeepalive() {
      copyOnWrite();
      instance.clearKeepalive();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.KeepaliveAckBody keepalive_ack = 25;</code>
     * @return Whether the keepaliveAck field is set.
     */
    @Override
    public boolean hasKeepaliveAck() {
      return instance.hasKeepaliveAck();
    }
    /**
     * <code>.hu.calvotra.proto.KeepaliveAckBody keepalive_ack = 25;</code>
     * @return The keepaliveAck.
     */
    @Override
    public KeepaliveAckBody getKeepaliveAck() {
      return instance.getKeepaliveAck();
    }
    /**
     * <code>.hu.calvotra.proto.KeepaliveAckBody keepalive_ack = 25;</code>
     */
    public Builder setKeepaliveAck(KeepaliveAckBody value) {
      copyOnWrite();
      instance.setKeepaliveAck(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.KeepaliveAckBody keepalive_ack = 25;</code>
     */
    public Builder setKeepaliveAck(
        KeepaliveAckBody.Builder builderForValue) {
      copyOnWrite();
      instance.setKeepaliveAck(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.KeepaliveAckBody keepalive_ack = 25;</code>
     */
    public Builder mergeKeepaliveAck(KeepaliveAckBody value) {
      copyOnWrite();
      instance.mergeKeepaliveAck(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.KeepaliveAckBody keepalive_ack = 25;</code>
     */
    public Builder clearKeepaliveAck() {
      copyOnWrite();
      instance.clearKeepaliveAck();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.LinkQualityBody link_quality = 26;</code>
     * @return Whether the linkQuality field is set.
     */
    @Override
    public boolean hasLinkQuality() {
      return instance.hasLinkQuality();
    }
    /**
     * <code>.hu.calvotra.proto.LinkQualityBody link_quality = 26;</code>
     * @return The linkQuality.
     */
    @Override
    public LinkQualityBody getLinkQuality() {
      return instance.getLinkQuality();
    }
    /**
     * <code>.hu.calvotra.proto.LinkQualityBody link_quality = 26;</code>
     */
    public Builder setLinkQuality(LinkQualityBody value) {
      copyOnWrite();
      instance.setLinkQuality(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.LinkQualityBody link_quality = 26;</code>
     */
    public Builder setLinkQuality(
        LinkQualityBody.Builder builderForValue) {
      copyOnWrite();
      instance.setLinkQuality(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.LinkQualityBody link_quality = 26;</code>
     */
    public Builder mergeLinkQuality(LinkQualityBody value) {
      copyOnWrite();
      instance.mergeLinkQuality(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.LinkQualityBody link_quality = 26;</code>
     */
    public Builder clearLinkQuality() {
      copyOnWrite();
      instance.clearLinkQuality();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.GroupCreateBody group_create = 27;</code>
     * @return Whether the groupCreate field is set.
     */
    @Override
    public boolean hasGroupCreate() {
      return instance.hasGroupCreate();
    }
    /**
     * <code>.hu.calvotra.proto.GroupCreateBody group_create = 27;</code>
     * @return The groupCreate.
     */
    @Override
    public GroupCreateBody getGroupCreate() {
      return instance.getGroupCreate();
    }
    /**
     * <code>.hu.calvotra.proto.GroupCreateBody group_create = 27;</code>
     */
    public Builder setGroupCreate(GroupCreateBody value) {
      copyOnWrite();
      instance.setGroupCreate(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.GroupCreateBody group_create = 27;</code>
     */
    public Builder setGroupCreate(
        GroupCreateBody.Builder builderForValue) {
      copyOnWrite();
      instance.setGroupCreate(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.GroupCreateBody group_create = 27;</code>
     */
    public Builder mergeGroupCreate(GroupCreateBody value) {
      copyOnWrite();
      instance.mergeGroupCreate(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.GroupCreateBody group_create = 27;</code>
     */
    public Builder clearGroupCreate() {
      copyOnWrite();
      instance.clearGroupCreate();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.GroupInviteBody group_invite = 28;</code>
     * @return Whether the groupInvite field is set.
     */
    @Override
    public boolean hasGroupInvite() {
      return instance.hasGroupInvite();
    }
    /**
     * <code>.hu.calvotra.proto.GroupInviteBody group_invite = 28;</code>
     * @return The groupInvite.
     */
    @Override
    public GroupInviteBody getGroupInvite() {
      return instance.getGroupInvite();
    }
    /**
     * <code>.hu.calvotra.proto.GroupInviteBody group_invite = 28;</code>
     */
    public Builder setGroupInvite(GroupInviteBody value) {
      copyOnWrite();
      instance.setGroupInvite(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.GroupInviteBody group_invite = 28;</code>
     */
    public Builder setGroupInvite(
        GroupInviteBody.Builder builderForValue) {
      copyOnWrite();
      instance.setGroupInvite(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.GroupInviteBody group_invite = 28;</code>
     */
    public Builder mergeGroupInvite(GroupInviteBody value) {
      copyOnWrite();
      instance.mergeGroupInvite(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.GroupInviteBody group_invite = 28;</code>
     */
    public Builder clearGroupInvite() {
      copyOnWrite();
      instance.clearGroupInvite();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.GroupJoinBody group_join = 29;</code>
     * @return Whether the groupJoin field is set.
     */
    @Override
    public boolean hasGroupJoin() {
      return instance.hasGroupJoin();
    }
    /**
     * <code>.hu.calvotra.proto.GroupJoinBody group_join = 29;</code>
     * @return The groupJoin.
     */
    @Override
    public GroupJoinBody getGroupJoin() {
      return instance.getGroupJoin();
    }
    /**
     * <code>.hu.calvotra.proto.GroupJoinBody group_join = 29;</code>
     */
    public Builder setGroupJoin(GroupJoinBody value) {
      copyOnWrite();
      instance.setGroupJoin(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.GroupJoinBody group_join = 29;</code>
     */
    public Builder setGroupJoin(
        GroupJoinBody.Builder builderForValue) {
      copyOnWrite();
      instance.setGroupJoin(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.GroupJoinBody group_join = 29;</code>
     */
    public Builder mergeGroupJoin(GroupJoinBody value) {
      copyOnWrite();
      instance.mergeGroupJoin(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.GroupJoinBody group_join = 29;</code>
     */
    public Builder clearGroupJoin() {
      copyOnWrite();
      instance.clearGroupJoin();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.GroupLeaveBody group_leave = 30;</code>
     * @return Whether the groupLeave field is set.
     */
    @Override
    public boolean hasGroupLeave() {
      return instance.hasGroupLeave();
    }
    /**
     * <code>.hu.calvotra.proto.GroupLeaveBody group_leave = 30;</code>
     * @return The groupLeave.
     */
    @Override
    public GroupLeaveBody getGroupLeave() {
      return instance.getGroupLeave();
    }
    /**
     * <code>.hu.calvotra.proto.GroupLeaveBody group_leave = 30;</code>
     */
    public Builder setGroupLeave(GroupLeaveBody value) {
      copyOnWrite();
      instance.setGroupLeave(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.GroupLeaveBody group_leave = 30;</code>
     */
    public Builder setGroupLeave(
        GroupLeaveBody.Builder builderForValue) {
      copyOnWrite();
      instance.setGroupLeave(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.GroupLeaveBody group_leave = 30;</code>
     */
    public Builder mergeGroupLeave(GroupLeaveBody value) {
      copyOnWrite();
      instance.mergeGroupLeave(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.GroupLeaveBody group_leave = 30;</code>
     */
    public Builder clearGroupLeave() {
      copyOnWrite();
      instance.clearGroupLeave();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.StoreRequestBody store_request = 31;</code>
     * @return Whether the storeRequest field is set.
     */
    @Override
    public boolean hasStoreRequest() {
      return instance.hasStoreRequest();
    }
    /**
     * <code>.hu.calvotra.proto.StoreRequestBody store_request = 31;</code>
     * @return The storeRequest.
     */
    @Override
    public StoreRequestBody getStoreRequest() {
      return instance.getStoreRequest();
    }
    /**
     * <code>.hu.calvotra.proto.StoreRequestBody store_request = 31;</code>
     */
    public Builder setStoreRequest(StoreRequestBody value) {
      copyOnWrite();
      instance.setStoreRequest(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.StoreRequestBody store_request = 31;</code>
     */
    public Builder setStoreRequest(
        StoreRequestBody.Builder builderForValue) {
      copyOnWrite();
      instance.setStoreRequest(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.StoreRequestBody store_request = 31;</code>
     */
    public Builder mergeStoreRequest(StoreRequestBody value) {
      copyOnWrite();
      instance.mergeStoreRequest(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.StoreRequestBody store_request = 31;</code>
     */
    public Builder clearStoreRequest() {
      copyOnWrite();
      instance.clearStoreRequest();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.StoreAckBody store_ack = 32;</code>
     * @return Whether the storeAck field is set.
     */
    @Override
    public boolean hasStoreAck() {
      return instance.hasStoreAck();
    }
    /**
     * <code>.hu.calvotra.proto.StoreAckBody store_ack = 32;</code>
     * @return The storeAck.
     */
    @Override
    public StoreAckBody getStoreAck() {
      return instance.getStoreAck();
    }
    /**
     * <code>.hu.calvotra.proto.StoreAckBody store_ack = 32;</code>
     */
    public Builder setStoreAck(StoreAckBody value) {
      copyOnWrite();
      instance.setStoreAck(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.StoreAckBody store_ack = 32;</code>
     */
    public Builder setStoreAck(
        StoreAckBody.Builder builderForValue) {
      copyOnWrite();
      instance.setStoreAck(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.StoreAckBody store_ack = 32;</code>
     */
    public Builder mergeStoreAck(StoreAckBody value) {
      copyOnWrite();
      instance.mergeStoreAck(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.StoreAckBody store_ack = 32;</code>
     */
    public Builder clearStoreAck() {
      copyOnWrite();
      instance.clearStoreAck();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.StorePurgeBody store_purge = 33;</code>
     * @return Whether the storePurge field is set.
     */
    @Override
    public boolean hasStorePurge() {
      return instance.hasStorePurge();
    }
    /**
     * <code>.hu.calvotra.proto.StorePurgeBody store_purge = 33;</code>
     * @return The storePurge.
     */
    @Override
    public StorePurgeBody getStorePurge() {
      return instance.getStorePurge();
    }
    /**
     * <code>.hu.calvotra.proto.StorePurgeBody store_purge = 33;</code>
     */
    public Builder setStorePurge(StorePurgeBody value) {
      copyOnWrite();
      instance.setStorePurge(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.StorePurgeBody store_purge = 33;</code>
     */
    public Builder setStorePurge(
        StorePurgeBody.Builder builderForValue) {
      copyOnWrite();
      instance.setStorePurge(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.StorePurgeBody store_purge = 33;</code>
     */
    public Builder mergeStorePurge(StorePurgeBody value) {
      copyOnWrite();
      instance.mergeStorePurge(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.StorePurgeBody store_purge = 33;</code>
     */
    public Builder clearStorePurge() {
      copyOnWrite();
      instance.clearStorePurge();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.MsgAckBody msg_ack = 34;</code>
     * @return Whether the msgAck field is set.
     */
    @Override
    public boolean hasMsgAck() {
      return instance.hasMsgAck();
    }
    /**
     * <code>.hu.calvotra.proto.MsgAckBody msg_ack = 34;</code>
     * @return The msgAck.
     */
    @Override
    public MsgAckBody getMsgAck() {
      return instance.getMsgAck();
    }
    /**
     * <code>.hu.calvotra.proto.MsgAckBody msg_ack = 34;</code>
     */
    public Builder setMsgAck(MsgAckBody value) {
      copyOnWrite();
      instance.setMsgAck(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.MsgAckBody msg_ack = 34;</code>
     */
    public Builder setMsgAck(
        MsgAckBody.Builder builderForValue) {
      copyOnWrite();
      instance.setMsgAck(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.MsgAckBody msg_ack = 34;</code>
     */
    public Builder mergeMsgAck(MsgAckBody value) {
      copyOnWrite();
      instance.mergeMsgAck(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.MsgAckBody msg_ack = 34;</code>
     */
    public Builder clearMsgAck() {
      copyOnWrite();
      instance.clearMsgAck();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.ContactHashBody contact_hash = 35;</code>
     * @return Whether the contactHash field is set.
     */
    @Override
    public boolean hasContactHash() {
      return instance.hasContactHash();
    }
    /**
     * <code>.hu.calvotra.proto.ContactHashBody contact_hash = 35;</code>
     * @return The contactHash.
     */
    @Override
    public ContactHashBody getContactHash() {
      return instance.getContactHash();
    }
    /**
     * <code>.hu.calvotra.proto.ContactHashBody contact_hash = 35;</code>
     */
    public Builder setContactHash(ContactHashBody value) {
      copyOnWrite();
      instance.setContactHash(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.ContactHashBody contact_hash = 35;</code>
     */
    public Builder setContactHash(
        ContactHashBody.Builder builderForValue) {
      copyOnWrite();
      instance.setContactHash(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.ContactHashBody contact_hash = 35;</code>
     */
    public Builder mergeContactHash(ContactHashBody value) {
      copyOnWrite();
      instance.mergeContactHash(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.ContactHashBody contact_hash = 35;</code>
     */
    public Builder clearContactHash() {
      copyOnWrite();
      instance.clearContactHash();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.KeyExchangeBody key_exchange = 36;</code>
     * @return Whether the keyExchange field is set.
     */
    @Override
    public boolean hasKeyExchange() {
      return instance.hasKeyExchange();
    }
    /**
     * <code>.hu.calvotra.proto.KeyExchangeBody key_exchange = 36;</code>
     * @return The keyExchange.
     */
    @Override
    public KeyExchangeBody getKeyExchange() {
      return instance.getKeyExchange();
    }
    /**
     * <code>.hu.calvotra.proto.KeyExchangeBody key_exchange = 36;</code>
     */
    public Builder setKeyExchange(KeyExchangeBody value) {
      copyOnWrite();
      instance.setKeyExchange(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.KeyExchangeBody key_exchange = 36;</code>
     */
    public Builder setKeyExchange(
        KeyExchangeBody.Builder builderForValue) {
      copyOnWrite();
      instance.setKeyExchange(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.KeyExchangeBody key_exchange = 36;</code>
     */
    public Builder mergeKeyExchange(KeyExchangeBody value) {
      copyOnWrite();
      instance.mergeKeyExchange(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.KeyExchangeBody key_exchange = 36;</code>
     */
    public Builder clearKeyExchange() {
      copyOnWrite();
      instance.clearKeyExchange();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.VerifyRequestBody verify_request = 37;</code>
     * @return Whether the verifyRequest field is set.
     */
    @Override
    public boolean hasVerifyRequest() {
      return instance.hasVerifyRequest();
    }
    /**
     * <code>.hu.calvotra.proto.VerifyRequestBody verify_request = 37;</code>
     * @return The verifyRequest.
     */
    @Override
    public VerifyRequestBody getVerifyRequest() {
      return instance.getVerifyRequest();
    }
    /**
     * <code>.hu.calvotra.proto.VerifyRequestBody verify_request = 37;</code>
     */
    public Builder setVerifyRequest(VerifyRequestBody value) {
      copyOnWrite();
      instance.setVerifyRequest(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.VerifyRequestBody verify_request = 37;</code>
     */
    public Builder setVerifyRequest(
        VerifyRequestBody.Builder builderForValue) {
      copyOnWrite();
      instance.setVerifyRequest(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.VerifyRequestBody verify_request = 37;</code>
     */
    public Builder mergeVerifyRequest(VerifyRequestBody value) {
      copyOnWrite();
      instance.mergeVerifyRequest(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.VerifyRequestBody verify_request = 37;</code>
     */
    public Builder clearVerifyRequest() {
      copyOnWrite();
      instance.clearVerifyRequest();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.VerifyResponseBody verify_response = 38;</code>
     * @return Whether the verifyResponse field is set.
     */
    @Override
    public boolean hasVerifyResponse() {
      return instance.hasVerifyResponse();
    }
    /**
     * <code>.hu.calvotra.proto.VerifyResponseBody verify_response = 38;</code>
     * @return The verifyResponse.
     */
    @Override
    public VerifyResponseBody getVerifyResponse() {
      return instance.getVerifyResponse();
    }
    /**
     * <code>.hu.calvotra.proto.VerifyResponseBody verify_response = 38;</code>
     */
    public Builder setVerifyResponse(VerifyResponseBody value) {
      copyOnWrite();
      instance.setVerifyResponse(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.VerifyResponseBody verify_response = 38;</code>
     */
    public Builder setVerifyResponse(
        VerifyResponseBody.Builder builderForValue) {
      copyOnWrite();
      instance.setVerifyResponse(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.VerifyResponseBody verify_response = 38;</code>
     */
    public Builder mergeVerifyResponse(VerifyResponseBody value) {
      copyOnWrite();
      instance.mergeVerifyResponse(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.VerifyResponseBody verify_response = 38;</code>
     */
    public Builder clearVerifyResponse() {
      copyOnWrite();
      instance.clearVerifyResponse();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.VerifyConfirmBody verify_confirm = 39;</code>
     * @return Whether the verifyConfirm field is set.
     */
    @Override
    public boolean hasVerifyConfirm() {
      return instance.hasVerifyConfirm();
    }
    /**
     * <code>.hu.calvotra.proto.VerifyConfirmBody verify_confirm = 39;</code>
     * @return The verifyConfirm.
     */
    @Override
    public VerifyConfirmBody getVerifyConfirm() {
      return instance.getVerifyConfirm();
    }
    /**
     * <code>.hu.calvotra.proto.VerifyConfirmBody verify_confirm = 39;</code>
     */
    public Builder setVerifyConfirm(VerifyConfirmBody value) {
      copyOnWrite();
      instance.setVerifyConfirm(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.VerifyConfirmBody verify_confirm = 39;</code>
     */
    public Builder setVerifyConfirm(
        VerifyConfirmBody.Builder builderForValue) {
      copyOnWrite();
      instance.setVerifyConfirm(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.VerifyConfirmBody verify_confirm = 39;</code>
     */
    public Builder mergeVerifyConfirm(VerifyConfirmBody value) {
      copyOnWrite();
      instance.mergeVerifyConfirm(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.VerifyConfirmBody verify_confirm = 39;</code>
     */
    public Builder clearVerifyConfirm() {
      copyOnWrite();
      instance.clearVerifyConfirm();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.InstallReportBody install_report = 40;</code>
     * @return Whether the installReport field is set.
     */
    @Override
    public boolean hasInstallReport() {
      return instance.hasInstallReport();
    }
    /**
     * <code>.hu.calvotra.proto.InstallReportBody install_report = 40;</code>
     * @return The installReport.
     */
    @Override
    public InstallReportBody getInstallReport() {
      return instance.getInstallReport();
    }
    /**
     * <code>.hu.calvotra.proto.InstallReportBody install_report = 40;</code>
     */
    public Builder setInstallReport(InstallReportBody value) {
      copyOnWrite();
      instance.setInstallReport(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.InstallReportBody install_report = 40;</code>
     */
    public Builder setInstallReport(
        InstallReportBody.Builder builderForValue) {
      copyOnWrite();
      instance.setInstallReport(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.InstallReportBody install_report = 40;</code>
     */
    public Builder mergeInstallReport(InstallReportBody value) {
      copyOnWrite();
      instance.mergeInstallReport(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.InstallReportBody install_report = 40;</code>
     */
    public Builder clearInstallReport() {
      copyOnWrite();
      instance.clearInstallReport();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.ChatPermissionRequestBody chat_permission_request = 41;</code>
     * @return Whether the chatPermissionRequest field is set.
     */
    @Override
    public boolean hasChatPermissionRequest() {
      return instance.hasChatPermissionRequest();
    }
    /**
     * <code>.hu.calvotra.proto.ChatPermissionRequestBody chat_permission_request = 41;</code>
     * @return The chatPermissionRequest.
     */
    @Override
    public ChatPermissionRequestBody getChatPermissionRequest() {
      return instance.getChatPermissionRequest();
    }
    /**
     * <code>.hu.calvotra.proto.ChatPermissionRequestBody chat_permission_request = 41;</code>
     */
    public Builder setChatPermissionRequest(ChatPermissionRequestBody value) {
      copyOnWrite();
      instance.setChatPermissionRequest(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.ChatPermissionRequestBody chat_permission_request = 41;</code>
     */
    public Builder setChatPermissionRequest(
        ChatPermissionRequestBody.Builder builderForValue) {
      copyOnWrite();
      instance.setChatPermissionRequest(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.ChatPermissionRequestBody chat_permission_request = 41;</code>
     */
    public Builder mergeChatPermissionRequest(ChatPermissionRequestBody value) {
      copyOnWrite();
      instance.mergeChatPermissionRequest(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.ChatPermissionRequestBody chat_permission_request = 41;</code>
     */
    public Builder clearChatPermissionRequest() {
      copyOnWrite();
      instance.clearChatPermissionRequest();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.ChatPermissionResponseBody chat_permission_response = 42;</code>
     * @return Whether the chatPermissionResponse field is set.
     */
    @Override
    public boolean hasChatPermissionResponse() {
      return instance.hasChatPermissionResponse();
    }
    /**
     * <code>.hu.calvotra.proto.ChatPermissionResponseBody chat_permission_response = 42;</code>
     * @return The chatPermissionResponse.
     */
    @Override
    public ChatPermissionResponseBody getChatPermissionResponse() {
      return instance.getChatPermissionResponse();
    }
    /**
     * <code>.hu.calvotra.proto.ChatPermissionResponseBody chat_permission_response = 42;</code>
     */
    public Builder setChatPermissionResponse(ChatPermissionResponseBody value) {
      copyOnWrite();
      instance.setChatPermissionResponse(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.ChatPermissionResponseBody chat_permission_response = 42;</code>
     */
    public Builder setChatPermissionResponse(
        ChatPermissionResponseBody.Builder builderForValue) {
      copyOnWrite();
      instance.setChatPermissionResponse(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.ChatPermissionResponseBody chat_permission_response = 42;</code>
     */
    public Builder mergeChatPermissionResponse(ChatPermissionResponseBody value) {
      copyOnWrite();
      instance.mergeChatPermissionResponse(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.ChatPermissionResponseBody chat_permission_response = 42;</code>
     */
    public Builder clearChatPermissionResponse() {
      copyOnWrite();
      instance.clearChatPermissionResponse();
      return this;
    }

    /**
     * <code>.hu.calvotra.proto.FeedbackBody feedback = 43;</code>
     * @return Whether the feedback field is set.
     */
    @Override
    public boolean hasFeedback() {
      return instance.hasFeedback();
    }
    /**
     * <code>.hu.calvotra.proto.FeedbackBody feedback = 43;</code>
     * @return The feedback.
     */
    @Override
    public FeedbackBody getFeedback() {
      return instance.getFeedback();
    }
    /**
     * <code>.hu.calvotra.proto.FeedbackBody feedback = 43;</code>
     */
    public Builder setFeedback(FeedbackBody value) {
      copyOnWrite();
      instance.setFeedback(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.FeedbackBody feedback = 43;</code>
     */
    public Builder setFeedback(
        FeedbackBody.Builder builderForValue) {
      copyOnWrite();
      instance.setFeedback(builderForValue.build());
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.FeedbackBody feedback = 43;</code>
     */
    public Builder mergeFeedback(FeedbackBody value) {
      copyOnWrite();
      instance.mergeFeedback(value);
      return this;
    }
    /**
     * <code>.hu.calvotra.proto.FeedbackBody feedback = 43;</code>
     */
    public Builder clearFeedback() {
      copyOnWrite();
      instance.clearFeedback();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:hu.calvotra.proto.MeshMessage)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new MeshMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "body_",
          "bodyCase_",
          "version_",
          "type_",
          "senderId_",
          "recipientId_",
          "msgId_",
          "sequence_",
          "timestamp_",
          "hopCount_",
          "maxHops_",
          "storeFlags_",
          "hmac_",
          "nonce_",
          "ciphertext_",
          "gcmTag_",
          HelloBody.class,
          HelloAckBody.class,
          NeighborListBody.class,
          RouteUpdateBody.class,
          KeepaliveBody.class,
          KeepaliveAckBody.class,
          LinkQualityBody.class,
          GroupCreateBody.class,
          GroupInviteBody.class,
          GroupJoinBody.class,
          GroupLeaveBody.class,
          StoreRequestBody.class,
          StoreAckBody.class,
          StorePurgeBody.class,
          MsgAckBody.class,
          ContactHashBody.class,
          KeyExchangeBody.class,
          VerifyRequestBody.class,
          VerifyResponseBody.class,
          VerifyConfirmBody.class,
          InstallReportBody.class,
          ChatPermissionRequestBody.class,
          ChatPermissionResponseBody.class,
          FeedbackBody.class,
        };
        String info =
            "\u0000&\u0001\u0000\u0001+&\u0000\u0000\u0000\u0001\u000b\u0002\f\u0003\u0208\u0004" +
            "\u0208\u0005\u0208\u0006\u0003\u0007\u0003\b\u000b\t\u000b\n\f\u000b\n\f\n\r\n\u000e" +
            "\n\u0014<\u0000\u0015<\u0000\u0016<\u0000\u0017<\u0000\u0018<\u0000\u0019<\u0000\u001a" +
            "<\u0000\u001b<\u0000\u001c<\u0000\u001d<\u0000\u001e<\u0000\u001f<\u0000 <\u0000!<" +
            "\u0000\"<\u0000#<\u0000$<\u0000%<\u0000&<\u0000\'<\u0000(<\u0000)<\u0000*<\u0000+<" +
            "\u0000";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<MeshMessage> parser = PARSER;
        if (parser == null) {
          synchronized (MeshMessage.class) {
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


  public static final int VERSION_FIELD_NUMBER = 1;
  /**
   * <code>uint32 version = 1;</code>
   * @return The version.
   */
  @Override
  public int getVersion() {
    return version_;
  }
  /**
   * <code>uint32 version = 1;</code>
   * @param value The version to set.
   */
  private void setVersion(int value) {
    
    version_ = value;
  }
  /**
   * <code>uint32 version = 1;</code>
   */
  private void clearVersion() {
    
    version_ = 0;
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  /**
   * @return The enum numeric value on the wire for type.
   */
  @Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * @return The type.
   */
  @Override
  public MessageType getType() {
    MessageType result = MessageType.forNumber(type_);
    return result == null ? MessageType.UNRECOGNIZED : result;
  }
  /**
   * <code>.hu.calvotra.proto.MessageType type = 2;</code>
   * @param value The enum numeric value on the wire for type to set.
   */
  private void setTypeValue(int value) {
      type_ = value;
  }
  /**
   * <code>.hu.calvotra.proto.MessageType type = 2;</code>
   * @param value The type to set.
   */
  private void setType(MessageType value) {
    type_ = value.getNumber();
    
  }
  /**
   * <code>.hu.calvotra.proto.MessageType type = 2;</code>
   */
  private void clearType() {
    
    type_ = 0;
  }

  public static final int SENDER_ID_FIELD_NUMBER = 3;
  /**
   * <code>string sender_id = 3;</code>
   * @return The senderId.
   */
  @Override
  public String getSenderId() {
    return senderId_;
  }
  /**
   * <code>string sender_id = 3;</code>
   * @return The bytes for senderId.
   */
  @Override
  public ByteString
      getSenderIdBytes() {
    return ByteString.copyFromUtf8(senderId_);
  }
  /**
   * <code>string sender_id = 3;</code>
   * @param value The senderId to set.
   */
  private void setSenderId(
      String value) {
    value.getClass();

    senderId_ = value;
  }
  /**
   * <code>string sender_id = 3;</code>
   */
  private void clearSenderId() {

    senderId_ = getDefaultInstance().getSenderId();
  }
  /**
   * <code>string sender_id = 3;</code>
   * @param value The bytes for senderId to set.
   */
  private void setSenderIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    senderId_ = value.toStringUtf8();
  }

  public static final int RECIPIENT_ID_FIELD_NUMBER = 4;
  /**
   * <code>string recipient_id = 4;</code>
   * @return The recipientId.
   */
  @Override
  public String getRecipientId() {
    return recipientId_;
  }
  /**
   * <code>string recipient_id = 4;</code>
   * @return The bytes for recipientId.
   */
  @Override
  public ByteString
      getRecipientIdBytes() {
    return ByteString.copyFromUtf8(recipientId_);
  }
  /**
   * <code>string recipient_id = 4;</code>
   * @param value The recipientId to set.
   */
  private void setRecipientId(
      String value) {
    value.getClass();

    recipientId_ = value;
  }
  /**
   * <code>string recipient_id = 4;</code>
   */
  private void clearRecipientId() {

    recipientId_ = getDefaultInstance().getRecipientId();
  }
  /**
   * <code>string recipient_id = 4;</code>
   * @param value The bytes for recipientId to set.
   */
  private void setRecipientIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    recipientId_ = value.toStringUtf8();
  }

  public static final int MSG_ID_FIELD_NUMBER = 5;
  /**
   * <code>string msg_id = 5;</code>
   * @return The msgId.
   */
  @Override
  public String getMsgId() {
    return msgId_;
  }
  /**
   * <code>string msg_id = 5;</code>
   * @return The bytes for msgId.
   */
  @Override
  public ByteString
      getMsgIdBytes() {
    return ByteString.copyFromUtf8(msgId_);
  }
  /**
   * <code>string msg_id = 5;</code>
   * @param value The msgId to set.
   */
  private void setMsgId(
      String value) {
    value.getClass();

    msgId_ = value;
  }
  /**
   * <code>string msg_id = 5;</code>
   */
  private void clearMsgId() {

    msgId_ = getDefaultInstance().getMsgId();
  }
  /**
   * <code>string msg_id = 5;</code>
   * @param value The bytes for msgId to set.
   */
  private void setMsgIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    msgId_ = value.toStringUtf8();
  }

  public static final int SEQUENCE_FIELD_NUMBER = 6;
  /**
   * <code>uint64 sequence = 6;</code>
   * @return The sequence.
   */
  @Override
  public long getSequence() {
    return sequence_;
  }
  /**
   * <code>uint64 sequence = 6;</code>
   * @param value The sequence to set.
   */
  private void setSequence(long value) {
    
    sequence_ = value;
  }
  /**
   * <code>uint64 sequence = 6;</code>
   */
  private void clearSequence() {
    
    sequence_ = 0L;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 7;
  /**
   * <code>uint64 timestamp = 7;</code>
   * @return The timestamp.
   */
  @Override
  public long getTimestamp() {
    return timestamp_;
  }
  /**
   * <code>uint64 timestamp = 7;</code>
   * @param value The timestamp to set.
   */
  private void setTimestamp(long value) {
    
    timestamp_ = value;
  }
  /**
   * <code>uint64 timestamp = 7;</code>
   */
  private void clearTimestamp() {
    
    timestamp_ = 0L;
  }

  public static final int HOP_COUNT_FIELD_NUMBER = 8;
  /**
   * <code>uint32 hop_count = 8;</code>
   * @return The hopCount.
   */
  @Override
  public int getHopCount() {
    return hopCount_;
  }
  /**
   * <code>uint32 hop_count = 8;</code>
   * @param value The hopCount to set.
   */
  private void setHopCount(int value) {
    
    hopCount_ = value;
  }
  /**
   * <code>uint32 hop_count = 8;</code>
   */
  private void clearHopCount() {
    
    hopCount_ = 0;
  }

  public static final int MAX_HOPS_FIELD_NUMBER = 9;
  /**
   * <code>uint32 max_hops = 9;</code>
   * @return The maxHops.
   */
  @Override
  public int getMaxHops() {
    return maxHops_;
  }
  /**
   * <code>uint32 max_hops = 9;</code>
   * @param value The maxHops to set.
   */
  private void setMaxHops(int value) {
    
    maxHops_ = value;
  }
  /**
   * <code>uint32 max_hops = 9;</code>
   */
  private void clearMaxHops() {
    
    maxHops_ = 0;
  }

  public static final int STORE_FLAGS_FIELD_NUMBER = 10;
  /**
   * <code>.hu.calvotra.proto.StoreFlags store_flags = 10;</code>
   * @return The enum numeric value on the wire for storeFlags.
   */
  @Override
  public int getStoreFlagsValue() {
    return storeFlags_;
  }
  /**
   * <code>.hu.calvotra.proto.StoreFlags store_flags = 10;</code>
   * @param value The enum numeric value on the wire for storeFlags to set.
   */
  private void setStoreFlagsValue(int value) {
      storeFlags_ = value;
  }
  /**
   * <code>.hu.calvotra.proto.StoreFlags store_flags = 10;</code>
   * @return The storeFlags.
   */
  @Override
  public StoreFlags getStoreFlags() {
    StoreFlags result = StoreFlags.forNumber(storeFlags_);
    return result == null ? StoreFlags.UNRECOGNIZED : result;
  }
  /**
   * <code>.hu.calvotra.proto.StoreFlags store_flags = 10;</code>
   * @param value The storeFlags to set.
   */
  private void setStoreFlags(StoreFlags value) {
    storeFlags_ = value.getNumber();
    
  }
  /**
   * <code>.hu.calvotra.proto.StoreFlags store_flags = 10;</code>
   */
  private void clearStoreFlags() {
    
    storeFlags_ = 0;
  }

  public static final int HMAC_FIELD_NUMBER = 11;
  /**
   * <code>bytes hmac = 11;</code>
   * @return The hmac.
   */
  @Override
  public ByteString getHmac() {
    return hmac_;
  }
  /**
   * <code>bytes hmac = 11;</code>
   * @param value The hmac to set.
   */
  private void setHmac(ByteString value) {
    value.getClass();
  
    hmac_ = value;
  }
  /**
   * <code>bytes hmac = 11;</code>
   */
  private void clearHmac() {
    
    hmac_ = getDefaultInstance().getHmac();
  }

  public static final int NONCE_FIELD_NUMBER = 12;
  /**
   * <code>bytes nonce = 12;</code>
   * @return The nonce.
   */
  @Override
  public ByteString getNonce() {
    return nonce_;
  }
  /**
   * <code>bytes nonce = 12;</code>
   * @param value The nonce to set.
   */
  private void setNonce(ByteString value) {
    value.getClass();
  
    nonce_ = value;
  }
  /**
   * <code>bytes nonce = 12;</code>
   */
  private void clearNonce() {
    
    nonce_ = getDefaultInstance().getNonce();
  }

  public static final int CIPHERTEXT_FIELD_NUMBER = 13;
  /**
   * <code>bytes ciphertext = 13;</code>
   * @return The ciphertext.
   */
  @Override
  public ByteString getCiphertext() {
    return ciphertext_;
  }
  /**
   * <code>bytes ciphertext = 13;</code>
   * @param value The ciphertext to set.
   */
  private void setCiphertext(ByteString value) {
    value.getClass();
  
    ciphertext_ = value;
  }
  /**
   * <code>bytes ciphertext = 13;</code>
   */
  private void clearCiphertext() {
    
    ciphertext_ = getDefaultInstance().getCiphertext();
  }

  public static final int GCM_TAG_FIELD_NUMBER = 14;
  /**
   * <code>bytes gcm_tag = 14;</code>
   * @return The gcmTag.
   */
  @Override
  public ByteString getGcmTag() {
    return gcmTag_;
  }
  /**
   * <code>bytes gcm_tag = 14;</code>
   * @param value The gcmTag to set.
   */
  private void setGcmTag(ByteString value) {
    value.getClass();
  
    gcmTag_ = value;
  }
  /**
   * <code>bytes gcm_tag = 14;</code>
   */
  private void clearGcmTag() {
    
    gcmTag_ = getDefaultInstance().getGcmTag();
  }

  public static final int HELLO_FIELD_NUMBER = 20;
  /**
   * <code>.hu.calvotra.proto.HelloBody hello = 20;</code>
   * @return Whether the hello field is set.
   */
  @Override
  public boolean hasHello() {
    return bodyCase_ == 20;
  }
  /**
   * <code>.hu.calvotra.proto.HelloBody hello = 20;</code>
   * @return The hello.
   */
  @Override
  public HelloBody getHello() {
    if (bodyCase_ == 20) {
       return (HelloBody) body_;
    }
    return HelloBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.HelloBody hello = 20;</code>
   */
  private void setHello(HelloBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 20;
  }
  /**
   * <code>.hu.calvotra.proto.HelloBody hello = 20;</code>
   */
  private void mergeHello(HelloBody value) {
    value.getClass();
    if (bodyCase_ == 20 &&
        body_ != HelloBody.getDefaultInstance()) {
      body_ = HelloBody.newBuilder((HelloBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 20;
  }
  /**
   * <code>.hu.calvotra.proto.HelloBody hello = 20;</code>
   */
  private void clearHello() {
    if (bodyCase_ == 20) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int HELLO_ACK_FIELD_NUMBER = 21;
  /**
   * <code>.hu.calvotra.proto.HelloAckBody hello_ack = 21;</code>
   * @return Whether the helloAck field is set.
   */
  @Override
  public boolean hasHelloAck() {
    return bodyCase_ == 21;
  }
  /**
   * <code>.hu.calvotra.proto.HelloAckBody hello_ack = 21;</code>
   * @return The helloAck.
   */
  @Override
  public HelloAckBody getHelloAck() {
    if (bodyCase_ == 21) {
       return (HelloAckBody) body_;
    }
    return HelloAckBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.HelloAckBody hello_ack = 21;</code>
   */
  private void setHelloAck(HelloAckBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 21;
  }
  /**
   * <code>.hu.calvotra.proto.HelloAckBody hello_ack = 21;</code>
   */
  private void mergeHelloAck(HelloAckBody value) {
    value.getClass();
    if (bodyCase_ == 21 &&
        body_ != HelloAckBody.getDefaultInstance()) {
      body_ = HelloAckBody.newBuilder((HelloAckBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 21;
  }
  /**
   * <code>.hu.calvotra.proto.HelloAckBody hello_ack = 21;</code>
   */
  private void clearHelloAck() {
    if (bodyCase_ == 21) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int NEIGHBOR_LIST_FIELD_NUMBER = 22;
  /**
   * <code>.hu.calvotra.proto.NeighborListBody neighbor_list = 22;</code>
   * @return Whether the neighborList field is set.
   */
  @Override
  public boolean hasNeighborList() {
    return bodyCase_ == 22;
  }
  /**
   * <code>.hu.calvotra.proto.NeighborListBody neighbor_list = 22;</code>
   * @return The neighborList.
   */
  @Override
  public NeighborListBody getNeighborList() {
    if (bodyCase_ == 22) {
       return (NeighborListBody) body_;
    }
    return NeighborListBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.NeighborListBody neighbor_list = 22;</code>
   */
  private void setNeighborList(NeighborListBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 22;
  }
  /**
   * <code>.hu.calvotra.proto.NeighborListBody neighbor_list = 22;</code>
   */
  private void mergeNeighborList(NeighborListBody value) {
    value.getClass();
    if (bodyCase_ == 22 &&
        body_ != NeighborListBody.getDefaultInstance()) {
      body_ = NeighborListBody.newBuilder((NeighborListBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 22;
  }
  /**
   * <code>.hu.calvotra.proto.NeighborListBody neighbor_list = 22;</code>
   */
  private void clearNeighborList() {
    if (bodyCase_ == 22) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int ROUTE_UPDATE_FIELD_NUMBER = 23;
  /**
   * <code>.hu.calvotra.proto.RouteUpdateBody route_update = 23;</code>
   * @return Whether the routeUpdate field is set.
   */
  @Override
  public boolean hasRouteUpdate() {
    return bodyCase_ == 23;
  }
  /**
   * <code>.hu.calvotra.proto.RouteUpdateBody route_update = 23;</code>
   * @return The routeUpdate.
   */
  @Override
  public RouteUpdateBody getRouteUpdate() {
    if (bodyCase_ == 23) {
       return (RouteUpdateBody) body_;
    }
    return RouteUpdateBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.RouteUpdateBody route_update = 23;</code>
   */
  private void setRouteUpdate(RouteUpdateBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 23;
  }
  /**
   * <code>.hu.calvotra.proto.RouteUpdateBody route_update = 23;</code>
   */
  private void mergeRouteUpdate(RouteUpdateBody value) {
    value.getClass();
    if (bodyCase_ == 23 &&
        body_ != RouteUpdateBody.getDefaultInstance()) {
      body_ = RouteUpdateBody.newBuilder((RouteUpdateBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 23;
  }
  /**
   * <code>.hu.calvotra.proto.RouteUpdateBody route_update = 23;</code>
   */
  private void clearRouteUpdate() {
    if (bodyCase_ == 23) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int KEEPALIVE_FIELD_NUMBER = 24;
  /**
   * <code>.hu.calvotra.proto.KeepaliveBody keepalive = 24;</code>
   * @return Whether the keepalive field is set.
   */
  @Override
  public boolean hasKeepalive() {
    return bodyCase_ == 24;
  }
  /**
   * <code>.hu.calvotra.proto.KeepaliveBody keepalive = 24;</code>
   * @return The keepalive.
   */
  @Override
  public KeepaliveBody getKeepalive() {
    if (bodyCase_ == 24) {
       return (KeepaliveBody) body_;
    }
    return KeepaliveBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.KeepaliveBody keepalive = 24;</code>
   */
  private void setKeepalive(KeepaliveBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 24;
  }
  /**
   * <code>.hu.calvotra.proto.KeepaliveBody keepalive = 24;</code>
   */
  private void mergeKeepalive(KeepaliveBody value) {
    value.getClass();
    if (bodyCase_ == 24 &&
        body_ != KeepaliveBody.getDefaultInstance()) {
      body_ = KeepaliveBody.newBuilder((KeepaliveBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 24;
  }
  /**
   * <code>.hu.calvotra.proto.KeepaliveBody keepalive = 24;</code>
   */
  private void clearKeepalive() {
    if (bodyCase_ == 24) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int KEEPALIVE_ACK_FIELD_NUMBER = 25;
  /**
   * <code>.hu.calvotra.proto.KeepaliveAckBody keepalive_ack = 25;</code>
   * @return Whether the keepaliveAck field is set.
   */
  @Override
  public boolean hasKeepaliveAck() {
    return bodyCase_ == 25;
  }
  /**
   * <code>.hu.calvotra.proto.KeepaliveAckBody keepalive_ack = 25;</code>
   * @return The keepaliveAck.
   */
  @Override
  public KeepaliveAckBody getKeepaliveAck() {
    if (bodyCase_ == 25) {
       return (KeepaliveAckBody) body_;
    }
    return KeepaliveAckBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.KeepaliveAckBody keepalive_ack = 25;</code>
   */
  private void setKeepaliveAck(KeepaliveAckBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 25;
  }
  /**
   * <code>.hu.calvotra.proto.KeepaliveAckBody keepalive_ack = 25;</code>
   */
  private void mergeKeepaliveAck(KeepaliveAckBody value) {
    value.getClass();
    if (bodyCase_ == 25 &&
        body_ != KeepaliveAckBody.getDefaultInstance()) {
      body_ = KeepaliveAckBody.newBuilder((KeepaliveAckBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 25;
  }
  /**
   * <code>.hu.calvotra.proto.KeepaliveAckBody keepalive_ack = 25;</code>
   */
  private void clearKeepaliveAck() {
    if (bodyCase_ == 25) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int LINK_QUALITY_FIELD_NUMBER = 26;
  /**
   * <code>.hu.calvotra.proto.LinkQualityBody link_quality = 26;</code>
   * @return Whether the linkQuality field is set.
   */
  @Override
  public boolean hasLinkQuality() {
    return bodyCase_ == 26;
  }
  /**
   * <code>.hu.calvotra.proto.LinkQualityBody link_quality = 26;</code>
   * @return The linkQuality.
   */
  @Override
  public LinkQualityBody getLinkQuality() {
    if (bodyCase_ == 26) {
       return (LinkQualityBody) body_;
    }
    return LinkQualityBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.LinkQualityBody link_quality = 26;</code>
   */
  private void setLinkQuality(LinkQualityBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 26;
  }
  /**
   * <code>.hu.calvotra.proto.LinkQualityBody link_quality = 26;</code>
   */
  private void mergeLinkQuality(LinkQualityBody value) {
    value.getClass();
    if (bodyCase_ == 26 &&
        body_ != LinkQualityBody.getDefaultInstance()) {
      body_ = LinkQualityBody.newBuilder((LinkQualityBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 26;
  }
  /**
   * <code>.hu.calvotra.proto.LinkQualityBody link_quality = 26;</code>
   */
  private void clearLinkQuality() {
    if (bodyCase_ == 26) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int GROUP_CREATE_FIELD_NUMBER = 27;
  /**
   * <code>.hu.calvotra.proto.GroupCreateBody group_create = 27;</code>
   * @return Whether the groupCreate field is set.
   */
  @Override
  public boolean hasGroupCreate() {
    return bodyCase_ == 27;
  }
  /**
   * <code>.hu.calvotra.proto.GroupCreateBody group_create = 27;</code>
   * @return The groupCreate.
   */
  @Override
  public GroupCreateBody getGroupCreate() {
    if (bodyCase_ == 27) {
       return (GroupCreateBody) body_;
    }
    return GroupCreateBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.GroupCreateBody group_create = 27;</code>
   */
  private void setGroupCreate(GroupCreateBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 27;
  }
  /**
   * <code>.hu.calvotra.proto.GroupCreateBody group_create = 27;</code>
   */
  private void mergeGroupCreate(GroupCreateBody value) {
    value.getClass();
    if (bodyCase_ == 27 &&
        body_ != GroupCreateBody.getDefaultInstance()) {
      body_ = GroupCreateBody.newBuilder((GroupCreateBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 27;
  }
  /**
   * <code>.hu.calvotra.proto.GroupCreateBody group_create = 27;</code>
   */
  private void clearGroupCreate() {
    if (bodyCase_ == 27) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int GROUP_INVITE_FIELD_NUMBER = 28;
  /**
   * <code>.hu.calvotra.proto.GroupInviteBody group_invite = 28;</code>
   * @return Whether the groupInvite field is set.
   */
  @Override
  public boolean hasGroupInvite() {
    return bodyCase_ == 28;
  }
  /**
   * <code>.hu.calvotra.proto.GroupInviteBody group_invite = 28;</code>
   * @return The groupInvite.
   */
  @Override
  public GroupInviteBody getGroupInvite() {
    if (bodyCase_ == 28) {
       return (GroupInviteBody) body_;
    }
    return GroupInviteBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.GroupInviteBody group_invite = 28;</code>
   */
  private void setGroupInvite(GroupInviteBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 28;
  }
  /**
   * <code>.hu.calvotra.proto.GroupInviteBody group_invite = 28;</code>
   */
  private void mergeGroupInvite(GroupInviteBody value) {
    value.getClass();
    if (bodyCase_ == 28 &&
        body_ != GroupInviteBody.getDefaultInstance()) {
      body_ = GroupInviteBody.newBuilder((GroupInviteBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 28;
  }
  /**
   * <code>.hu.calvotra.proto.GroupInviteBody group_invite = 28;</code>
   */
  private void clearGroupInvite() {
    if (bodyCase_ == 28) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int GROUP_JOIN_FIELD_NUMBER = 29;
  /**
   * <code>.hu.calvotra.proto.GroupJoinBody group_join = 29;</code>
   * @return Whether the groupJoin field is set.
   */
  @Override
  public boolean hasGroupJoin() {
    return bodyCase_ == 29;
  }
  /**
   * <code>.hu.calvotra.proto.GroupJoinBody group_join = 29;</code>
   * @return The groupJoin.
   */
  @Override
  public GroupJoinBody getGroupJoin() {
    if (bodyCase_ == 29) {
       return (GroupJoinBody) body_;
    }
    return GroupJoinBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.GroupJoinBody group_join = 29;</code>
   */
  private void setGroupJoin(GroupJoinBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 29;
  }
  /**
   * <code>.hu.calvotra.proto.GroupJoinBody group_join = 29;</code>
   */
  private void mergeGroupJoin(GroupJoinBody value) {
    value.getClass();
    if (bodyCase_ == 29 &&
        body_ != GroupJoinBody.getDefaultInstance()) {
      body_ = GroupJoinBody.newBuilder((GroupJoinBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 29;
  }
  /**
   * <code>.hu.calvotra.proto.GroupJoinBody group_join = 29;</code>
   */
  private void clearGroupJoin() {
    if (bodyCase_ == 29) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int GROUP_LEAVE_FIELD_NUMBER = 30;
  /**
   * <code>.hu.calvotra.proto.GroupLeaveBody group_leave = 30;</code>
   * @return Whether the groupLeave field is set.
   */
  @Override
  public boolean hasGroupLeave() {
    return bodyCase_ == 30;
  }
  /**
   * <code>.hu.calvotra.proto.GroupLeaveBody group_leave = 30;</code>
   * @return The groupLeave.
   */
  @Override
  public GroupLeaveBody getGroupLeave() {
    if (bodyCase_ == 30) {
       return (GroupLeaveBody) body_;
    }
    return GroupLeaveBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.GroupLeaveBody group_leave = 30;</code>
   */
  private void setGroupLeave(GroupLeaveBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 30;
  }
  /**
   * <code>.hu.calvotra.proto.GroupLeaveBody group_leave = 30;</code>
   */
  private void mergeGroupLeave(GroupLeaveBody value) {
    value.getClass();
    if (bodyCase_ == 30 &&
        body_ != GroupLeaveBody.getDefaultInstance()) {
      body_ = GroupLeaveBody.newBuilder((GroupLeaveBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 30;
  }
  /**
   * <code>.hu.calvotra.proto.GroupLeaveBody group_leave = 30;</code>
   */
  private void clearGroupLeave() {
    if (bodyCase_ == 30) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int STORE_REQUEST_FIELD_NUMBER = 31;
  /**
   * <code>.hu.calvotra.proto.StoreRequestBody store_request = 31;</code>
   * @return Whether the storeRequest field is set.
   */
  @Override
  public boolean hasStoreRequest() {
    return bodyCase_ == 31;
  }
  /**
   * <code>.hu.calvotra.proto.StoreRequestBody store_request = 31;</code>
   * @return The storeRequest.
   */
  @Override
  public StoreRequestBody getStoreRequest() {
    if (bodyCase_ == 31) {
       return (StoreRequestBody) body_;
    }
    return StoreRequestBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.StoreRequestBody store_request = 31;</code>
   */
  private void setStoreRequest(StoreRequestBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 31;
  }
  /**
   * <code>.hu.calvotra.proto.StoreRequestBody store_request = 31;</code>
   */
  private void mergeStoreRequest(StoreRequestBody value) {
    value.getClass();
    if (bodyCase_ == 31 &&
        body_ != StoreRequestBody.getDefaultInstance()) {
      body_ = StoreRequestBody.newBuilder((StoreRequestBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 31;
  }
  /**
   * <code>.hu.calvotra.proto.StoreRequestBody store_request = 31;</code>
   */
  private void clearStoreRequest() {
    if (bodyCase_ == 31) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int STORE_ACK_FIELD_NUMBER = 32;
  /**
   * <code>.hu.calvotra.proto.StoreAckBody store_ack = 32;</code>
   * @return Whether the storeAck field is set.
   */
  @Override
  public boolean hasStoreAck() {
    return bodyCase_ == 32;
  }
  /**
   * <code>.hu.calvotra.proto.StoreAckBody store_ack = 32;</code>
   * @return The storeAck.
   */
  @Override
  public StoreAckBody getStoreAck() {
    if (bodyCase_ == 32) {
       return (StoreAckBody) body_;
    }
    return StoreAckBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.StoreAckBody store_ack = 32;</code>
   */
  private void setStoreAck(StoreAckBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 32;
  }
  /**
   * <code>.hu.calvotra.proto.StoreAckBody store_ack = 32;</code>
   */
  private void mergeStoreAck(StoreAckBody value) {
    value.getClass();
    if (bodyCase_ == 32 &&
        body_ != StoreAckBody.getDefaultInstance()) {
      body_ = StoreAckBody.newBuilder((StoreAckBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 32;
  }
  /**
   * <code>.hu.calvotra.proto.StoreAckBody store_ack = 32;</code>
   */
  private void clearStoreAck() {
    if (bodyCase_ == 32) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int STORE_PURGE_FIELD_NUMBER = 33;
  /**
   * <code>.hu.calvotra.proto.StorePurgeBody store_purge = 33;</code>
   * @return Whether the storePurge field is set.
   */
  @Override
  public boolean hasStorePurge() {
    return bodyCase_ == 33;
  }
  /**
   * <code>.hu.calvotra.proto.StorePurgeBody store_purge = 33;</code>
   * @return The storePurge.
   */
  @Override
  public StorePurgeBody getStorePurge() {
    if (bodyCase_ == 33) {
       return (StorePurgeBody) body_;
    }
    return StorePurgeBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.StorePurgeBody store_purge = 33;</code>
   */
  private void setStorePurge(StorePurgeBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 33;
  }
  /**
   * <code>.hu.calvotra.proto.StorePurgeBody store_purge = 33;</code>
   */
  private void mergeStorePurge(StorePurgeBody value) {
    value.getClass();
    if (bodyCase_ == 33 &&
        body_ != StorePurgeBody.getDefaultInstance()) {
      body_ = StorePurgeBody.newBuilder((StorePurgeBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 33;
  }
  /**
   * <code>.hu.calvotra.proto.StorePurgeBody store_purge = 33;</code>
   */
  private void clearStorePurge() {
    if (bodyCase_ == 33) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int MSG_ACK_FIELD_NUMBER = 34;
  /**
   * <code>.hu.calvotra.proto.MsgAckBody msg_ack = 34;</code>
   * @return Whether the msgAck field is set.
   */
  @Override
  public boolean hasMsgAck() {
    return bodyCase_ == 34;
  }
  /**
   * <code>.hu.calvotra.proto.MsgAckBody msg_ack = 34;</code>
   * @return The msgAck.
   */
  @Override
  public MsgAckBody getMsgAck() {
    if (bodyCase_ == 34) {
       return (MsgAckBody) body_;
    }
    return MsgAckBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.MsgAckBody msg_ack = 34;</code>
   */
  private void setMsgAck(MsgAckBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 34;
  }
  /**
   * <code>.hu.calvotra.proto.MsgAckBody msg_ack = 34;</code>
   */
  private void mergeMsgAck(MsgAckBody value) {
    value.getClass();
    if (bodyCase_ == 34 &&
        body_ != MsgAckBody.getDefaultInstance()) {
      body_ = MsgAckBody.newBuilder((MsgAckBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 34;
  }
  /**
   * <code>.hu.calvotra.proto.MsgAckBody msg_ack = 34;</code>
   */
  private void clearMsgAck() {
    if (bodyCase_ == 34) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int CONTACT_HASH_FIELD_NUMBER = 35;
  /**
   * <code>.hu.calvotra.proto.ContactHashBody contact_hash = 35;</code>
   * @return Whether the contactHash field is set.
   */
  @Override
  public boolean hasContactHash() {
    return bodyCase_ == 35;
  }
  /**
   * <code>.hu.calvotra.proto.ContactHashBody contact_hash = 35;</code>
   * @return The contactHash.
   */
  @Override
  public ContactHashBody getContactHash() {
    if (bodyCase_ == 35) {
       return (ContactHashBody) body_;
    }
    return ContactHashBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.ContactHashBody contact_hash = 35;</code>
   */
  private void setContactHash(ContactHashBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 35;
  }
  /**
   * <code>.hu.calvotra.proto.ContactHashBody contact_hash = 35;</code>
   */
  private void mergeContactHash(ContactHashBody value) {
    value.getClass();
    if (bodyCase_ == 35 &&
        body_ != ContactHashBody.getDefaultInstance()) {
      body_ = ContactHashBody.newBuilder((ContactHashBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 35;
  }
  /**
   * <code>.hu.calvotra.proto.ContactHashBody contact_hash = 35;</code>
   */
  private void clearContactHash() {
    if (bodyCase_ == 35) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int KEY_EXCHANGE_FIELD_NUMBER = 36;
  /**
   * <code>.hu.calvotra.proto.KeyExchangeBody key_exchange = 36;</code>
   * @return Whether the keyExchange field is set.
   */
  @Override
  public boolean hasKeyExchange() {
    return bodyCase_ == 36;
  }
  /**
   * <code>.hu.calvotra.proto.KeyExchangeBody key_exchange = 36;</code>
   * @return The keyExchange.
   */
  @Override
  public KeyExchangeBody getKeyExchange() {
    if (bodyCase_ == 36) {
       return (KeyExchangeBody) body_;
    }
    return KeyExchangeBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.KeyExchangeBody key_exchange = 36;</code>
   */
  private void setKeyExchange(KeyExchangeBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 36;
  }
  /**
   * <code>.hu.calvotra.proto.KeyExchangeBody key_exchange = 36;</code>
   */
  private void mergeKeyExchange(KeyExchangeBody value) {
    value.getClass();
    if (bodyCase_ == 36 &&
        body_ != KeyExchangeBody.getDefaultInstance()) {
      body_ = KeyExchangeBody.newBuilder((KeyExchangeBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 36;
  }
  /**
   * <code>.hu.calvotra.proto.KeyExchangeBody key_exchange = 36;</code>
   */
  private void clearKeyExchange() {
    if (bodyCase_ == 36) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int VERIFY_REQUEST_FIELD_NUMBER = 37;
  /**
   * <code>.hu.calvotra.proto.VerifyRequestBody verify_request = 37;</code>
   * @return Whether the verifyRequest field is set.
   */
  @Override
  public boolean hasVerifyRequest() {
    return bodyCase_ == 37;
  }
  /**
   * <code>.hu.calvotra.proto.VerifyRequestBody verify_request = 37;</code>
   * @return The verifyRequest.
   */
  @Override
  public VerifyRequestBody getVerifyRequest() {
    if (bodyCase_ == 37) {
       return (VerifyRequestBody) body_;
    }
    return VerifyRequestBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.VerifyRequestBody verify_request = 37;</code>
   */
  private void setVerifyRequest(VerifyRequestBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 37;
  }
  /**
   * <code>.hu.calvotra.proto.VerifyRequestBody verify_request = 37;</code>
   */
  private void mergeVerifyRequest(VerifyRequestBody value) {
    value.getClass();
    if (bodyCase_ == 37 &&
        body_ != VerifyRequestBody.getDefaultInstance()) {
      body_ = VerifyRequestBody.newBuilder((VerifyRequestBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 37;
  }
  /**
   * <code>.hu.calvotra.proto.VerifyRequestBody verify_request = 37;</code>
   */
  private void clearVerifyRequest() {
    if (bodyCase_ == 37) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int VERIFY_RESPONSE_FIELD_NUMBER = 38;
  /**
   * <code>.hu.calvotra.proto.VerifyResponseBody verify_response = 38;</code>
   * @return Whether the verifyResponse field is set.
   */
  @Override
  public boolean hasVerifyResponse() {
    return bodyCase_ == 38;
  }
  /**
   * <code>.hu.calvotra.proto.VerifyResponseBody verify_response = 38;</code>
   * @return The verifyResponse.
   */
  @Override
  public VerifyResponseBody getVerifyResponse() {
    if (bodyCase_ == 38) {
       return (VerifyResponseBody) body_;
    }
    return VerifyResponseBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.VerifyResponseBody verify_response = 38;</code>
   */
  private void setVerifyResponse(VerifyResponseBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 38;
  }
  /**
   * <code>.hu.calvotra.proto.VerifyResponseBody verify_response = 38;</code>
   */
  private void mergeVerifyResponse(VerifyResponseBody value) {
    value.getClass();
    if (bodyCase_ == 38 &&
        body_ != VerifyResponseBody.getDefaultInstance()) {
      body_ = VerifyResponseBody.newBuilder((VerifyResponseBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 38;
  }
  /**
   * <code>.hu.calvotra.proto.VerifyResponseBody verify_response = 38;</code>
   */
  private void clearVerifyResponse() {
    if (bodyCase_ == 38) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int VERIFY_CONFIRM_FIELD_NUMBER = 39;
  /**
   * <code>.hu.calvotra.proto.VerifyConfirmBody verify_confirm = 39;</code>
   * @return Whether the verifyConfirm field is set.
   */
  @Override
  public boolean hasVerifyConfirm() {
    return bodyCase_ == 39;
  }
  /**
   * <code>.hu.calvotra.proto.VerifyConfirmBody verify_confirm = 39;</code>
   * @return The verifyConfirm.
   */
  @Override
  public VerifyConfirmBody getVerifyConfirm() {
    if (bodyCase_ == 39) {
       return (VerifyConfirmBody) body_;
    }
    return VerifyConfirmBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.VerifyConfirmBody verify_confirm = 39;</code>
   */
  private void setVerifyConfirm(VerifyConfirmBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 39;
  }
  /**
   * <code>.hu.calvotra.proto.VerifyConfirmBody verify_confirm = 39;</code>
   */
  private void mergeVerifyConfirm(VerifyConfirmBody value) {
    value.getClass();
    if (bodyCase_ == 39 &&
        body_ != VerifyConfirmBody.getDefaultInstance()) {
      body_ = VerifyConfirmBody.newBuilder((VerifyConfirmBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 39;
  }
  /**
   * <code>.hu.calvotra.proto.VerifyConfirmBody verify_confirm = 39;</code>
   */
  private void clearVerifyConfirm() {
    if (bodyCase_ == 39) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int INSTALL_REPORT_FIELD_NUMBER = 40;
  /**
   * <code>.hu.calvotra.proto.InstallReportBody install_report = 40;</code>
   * @return Whether the installReport field is set.
   */
  @Override
  public boolean hasInstallReport() {
    return bodyCase_ == 40;
  }
  /**
   * <code>.hu.calvotra.proto.InstallReportBody install_report = 40;</code>
   * @return The installReport.
   */
  @Override
  public InstallReportBody getInstallReport() {
    if (bodyCase_ == 40) {
       return (InstallReportBody) body_;
    }
    return InstallReportBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.InstallReportBody install_report = 40;</code>
   */
  private void setInstallReport(InstallReportBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 40;
  }
  /**
   * <code>.hu.calvotra.proto.InstallReportBody install_report = 40;</code>
   */
  private void mergeInstallReport(InstallReportBody value) {
    value.getClass();
    if (bodyCase_ == 40 &&
        body_ != InstallReportBody.getDefaultInstance()) {
      body_ = InstallReportBody.newBuilder((InstallReportBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 40;
  }
  /**
   * <code>.hu.calvotra.proto.InstallReportBody install_report = 40;</code>
   */
  private void clearInstallReport() {
    if (bodyCase_ == 40) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int CHAT_PERMISSION_REQUEST_FIELD_NUMBER = 41;
  /**
   * <code>.hu.calvotra.proto.ChatPermissionRequestBody chat_permission_request = 41;</code>
   * @return Whether the chatPermissionRequest field is set.
   */
  @Override
  public boolean hasChatPermissionRequest() {
    return bodyCase_ == 41;
  }
  /**
   * <code>.hu.calvotra.proto.ChatPermissionRequestBody chat_permission_request = 41;</code>
   * @return The chatPermissionRequest.
   */
  @Override
  public ChatPermissionRequestBody getChatPermissionRequest() {
    if (bodyCase_ == 41) {
       return (ChatPermissionRequestBody) body_;
    }
    return ChatPermissionRequestBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.ChatPermissionRequestBody chat_permission_request = 41;</code>
   */
  private void setChatPermissionRequest(ChatPermissionRequestBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 41;
  }
  /**
   * <code>.hu.calvotra.proto.ChatPermissionRequestBody chat_permission_request = 41;</code>
   */
  private void mergeChatPermissionRequest(ChatPermissionRequestBody value) {
    value.getClass();
    if (bodyCase_ == 41 &&
        body_ != ChatPermissionRequestBody.getDefaultInstance()) {
      body_ = ChatPermissionRequestBody.newBuilder((ChatPermissionRequestBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 41;
  }
  /**
   * <code>.hu.calvotra.proto.ChatPermissionRequestBody chat_permission_request = 41;</code>
   */
  private void clearChatPermissionRequest() {
    if (bodyCase_ == 41) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int CHAT_PERMISSION_RESPONSE_FIELD_NUMBER = 42;
  /**
   * <code>.hu.calvotra.proto.ChatPermissionResponseBody chat_permission_response = 42;</code>
   * @return Whether the chatPermissionResponse field is set.
   */
  @Override
  public boolean hasChatPermissionResponse() {
    return bodyCase_ == 42;
  }
  /**
   * <code>.hu.calvotra.proto.ChatPermissionResponseBody chat_permission_response = 42;</code>
   * @return The chatPermissionResponse.
   */
  @Override
  public ChatPermissionResponseBody getChatPermissionResponse() {
    if (bodyCase_ == 42) {
       return (ChatPermissionResponseBody) body_;
    }
    return ChatPermissionResponseBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.ChatPermissionResponseBody chat_permission_response = 42;</code>
   */
  private void setChatPermissionResponse(ChatPermissionResponseBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 42;
  }
  /**
   * <code>.hu.calvotra.proto.ChatPermissionResponseBody chat_permission_response = 42;</code>
   */
  private void mergeChatPermissionResponse(ChatPermissionResponseBody value) {
    value.getClass();
    if (bodyCase_ == 42 &&
        body_ != ChatPermissionResponseBody.getDefaultInstance()) {
      body_ = ChatPermissionResponseBody.newBuilder((ChatPermissionResponseBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 42;
  }
  /**
   * <code>.hu.calvotra.proto.ChatPermissionResponseBody chat_permission_response = 42;</code>
   */
  private void clearChatPermissionResponse() {
    if (bodyCase_ == 42) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static final int FEEDBACK_FIELD_NUMBER = 43;
  /**
   * <code>.hu.calvotra.proto.FeedbackBody feedback = 43;</code>
   * @return Whether the feedback field is set.
   */
  @Override
  public boolean hasFeedback() {
    return bodyCase_ == 43;
  }
  /**
   * <code>.hu.calvotra.proto.FeedbackBody feedback = 43;</code>
   * @return The feedback.
   */
  @Override
  public FeedbackBody getFeedback() {
    if (bodyCase_ == 43) {
       return (FeedbackBody) body_;
    }
    return FeedbackBody.getDefaultInstance();
  }
  /**
   * <code>.hu.calvotra.proto.FeedbackBody feedback = 43;</code>
   */
  private void setFeedback(FeedbackBody value) {
    value.getClass();
  body_ = value;
    bodyCase_ = 43;
  }
  /**
   * <code>.hu.calvotra.proto.FeedbackBody feedback = 43;</code>
   */
  private void mergeFeedback(FeedbackBody value) {
    value.getClass();
    if (bodyCase_ == 43 &&
        body_ != FeedbackBody.getDefaultInstance()) {
      body_ = FeedbackBody.newBuilder((FeedbackBody) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    bodyCase_ = 43;
  }
  /**
   * <code>.hu.calvotra.proto.FeedbackBody feedback = 43;</code>
   */
  private void clearFeedback() {
    if (bodyCase_ == 43) {
      bodyCase_ = 0;
      body_ = null;
    }
  }

  public static MeshMessage parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static MeshMessage parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static MeshMessage parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static MeshMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MeshMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static MeshMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MeshMessage parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static MeshMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static MeshMessage parseFrom(
      CodedInputStream iStream)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, iStream);
  }
  public static MeshMessage parseFrom(
      CodedInputStream iStream,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, iStream, extensionRegistry);
  }

  public static MeshMessage parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static MeshMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(MeshMessage prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  private static final MeshMessage DEFAULT_INSTANCE = new MeshMessage();
  static {
    GeneratedMessageLite.registerDefaultInstance(MeshMessage.class, DEFAULT_INSTANCE);
  }

  public static MeshMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static com.google.protobuf.Parser<MeshMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private static volatile com.google.protobuf.Parser<MeshMessage> PARSER;

  // @@protoc_insertion_point(class_scope:hu.calvotra.proto.MeshMessage)
}
