package hu.calvotra.proto;

/**
 * Read-only view shared by the message and its Builder, so the same getters work on a built
 * message and on one still being filled. Each enum field has two getters: the Value one returns
 * the raw wire number and keeps numbers this build does not know, while the typed one maps them to
 * UNRECOGNIZED. For body fields, use the has method to test presence, since the get method of an
 * unset body returns a default instance, not null.
 */
public interface MeshMessageOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * Redeclared with the base MessageLite type, so callers that need the concrete message must
     * cast the result.
     */
    @Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    /**
     * @return The version.
     */
    int getVersion();

    /**
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();
    /**
     * @return The type.
     */
    MessageType getType();

    /**
     * @return The senderId.
     */
    String getSenderId();
    /**
     * @return The bytes for senderId.
     */
    com.google.protobuf.ByteString
    getSenderIdBytes();

    /**
     * @return The recipientId.
     */
    String getRecipientId();
    /**
     * @return The bytes for recipientId.
     */
    com.google.protobuf.ByteString
    getRecipientIdBytes();

    /**
     * @return The msgId.
     */
    String getMsgId();
    /**
     * @return The bytes for msgId.
     */
    com.google.protobuf.ByteString
    getMsgIdBytes();

    /**
     * @return The timestamp.
     */
    long getTimestamp();

    /**
     * @return The hopCount.
     */
    int getHopCount();

    /**
     * @return The maxHops.
     */
    int getMaxHops();

    /**
     * @return The enum numeric value on the wire for storeFlags.
     */
    int getStoreFlagsValue();
    /**
     * @return The storeFlags.
     */
    StoreFlags getStoreFlags();

    /**
     * @return The sequence.
     */
    long getSequence();

    /**
     * @return The nonce.
     */
    com.google.protobuf.ByteString getNonce();

    /**
     * @return The ciphertext.
     */
    com.google.protobuf.ByteString getCiphertext();

    /**
     * @return The gcmTag.
     */
    com.google.protobuf.ByteString getGcmTag();

    /**
     * @return The hmac.
     */
    com.google.protobuf.ByteString getHmac();

    /**
     * @return Whether the hello field is set.
     */
    boolean hasHello();
    /**
     * @return The hello.
     */
    HelloBody getHello();

    /**
     * @return Whether the helloAck field is set.
     */
    boolean hasHelloAck();
    /**
     * @return The helloAck.
     */
    HelloAckBody getHelloAck();

    /**
     * @return Whether the neighborList field is set.
     */
    boolean hasNeighborList();
    /**
     * @return The neighborList.
     */
    NeighborListBody getNeighborList();

    /**
     * @return Whether the routeUpdate field is set.
     */
    boolean hasRouteUpdate();
    /**
     * @return The routeUpdate.
     */
    RouteUpdateBody getRouteUpdate();

    /**
     * @return Whether the keepalive field is set.
     */
    boolean hasKeepalive();
    /**
     * @return The keepalive.
     */
    KeepaliveBody getKeepalive();

    /**
     * @return Whether the keepaliveAck field is set.
     */
    boolean hasKeepaliveAck();
    /**
     * @return The keepaliveAck.
     */
    KeepaliveAckBody getKeepaliveAck();

    /**
     * @return Whether the linkQuality field is set.
     */
    boolean hasLinkQuality();
    /**
     * @return The linkQuality.
     */
    LinkQualityBody getLinkQuality();

    /**
     * @return Whether the msgAck field is set.
     */
    boolean hasMsgAck();
    /**
     * @return The msgAck.
     */
    MsgAckBody getMsgAck();

    /**
     * @return Whether the storePurge field is set.
     */
    boolean hasStorePurge();
    /**
     * @return The storePurge.
     */
    StorePurgeBody getStorePurge();

    /**
     * @return Whether the groupCreate field is set.
     */
    boolean hasGroupCreate();
    /**
     * @return The groupCreate.
     */
    GroupCreateBody getGroupCreate();

    /**
     * @return Whether the groupInvite field is set.
     */
    boolean hasGroupInvite();
    /**
     * @return The groupInvite.
     */
    GroupInviteBody getGroupInvite();

    /**
     * @return Whether the groupJoin field is set.
     */
    boolean hasGroupJoin();
    /**
     * @return The groupJoin.
     */
    GroupJoinBody getGroupJoin();

    /**
     * @return Whether the groupLeave field is set.
     */
    boolean hasGroupLeave();
    /**
     * @return The groupLeave.
     */
    GroupLeaveBody getGroupLeave();

    /**
     * @return Whether the keyExchange field is set.
     */
    boolean hasKeyExchange();
    /**
     * @return The keyExchange.
     */
    KeyExchangeBody getKeyExchange();

    /**
     * @return Whether the contactHash field is set.
     */
    boolean hasContactHash();
    /**
     * @return The contactHash.
     */
    ContactHashBody getContactHash();

    /**
     * @return Whether the storeRequest field is set.
     */
    boolean hasStoreRequest();
    /**
     * @return The storeRequest.
     */
    StoreRequestBody getStoreRequest();

    /**
     * @return Whether the storeAck field is set.
     */
    boolean hasStoreAck();
    /**
     * @return The storeAck.
     */
    StoreAckBody getStoreAck();

    /**
     * @return Whether the verifyRequest field is set.
     */
    boolean hasVerifyRequest();
    /**
     * @return The verifyRequest.
     */
    VerifyRequestBody getVerifyRequest();

    /**
     * @return Whether the verifyResponse field is set.
     */
    boolean hasVerifyResponse();
    /**
     * @return The verifyResponse.
     */
    VerifyResponseBody getVerifyResponse();

    /**
     * @return Whether the verifyConfirm field is set.
     */
    boolean hasVerifyConfirm();
    /**
     * @return The verifyConfirm.
     */
    VerifyConfirmBody getVerifyConfirm();

    /**
     * @return Whether the installReport field is set.
     */
    boolean hasInstallReport();
    /**
     * @return The installReport.
     */
    InstallReportBody getInstallReport();

    /**
     * @return Whether the chatPermissionRequest field is set.
     */
    boolean hasChatPermissionRequest();
    /**
     * @return The chatPermissionRequest.
     */
    ChatPermissionRequestBody getChatPermissionRequest();

    /**
     * @return Whether the chatPermissionResponse field is set.
     */
    boolean hasChatPermissionResponse();
    /**
     * @return The chatPermissionResponse.
     */
    ChatPermissionResponseBody getChatPermissionResponse();

    /**
     * @return Whether the feedback field is set.
     */
    boolean hasFeedback();
    /**
     * @return The feedback.
     */
    FeedbackBody getFeedback();

    /**
     * Tells which of the body fields above is set. In protobuf's generated code such a case enum
     * belongs to a oneof, so at most one body is present, and setting a second replaces the first.
     * The type field is read separately, and nothing in this interface ties it to the body case.
     */
    MeshMessage.BodyCase getBodyCase();

    /**
     * Redeclared from MessageLiteOrBuilder. It reports whether every required field is set, which
     * building the message depends on.
     */
    boolean isInitialized();
}
