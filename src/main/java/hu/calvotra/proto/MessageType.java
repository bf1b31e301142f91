package hu.calvotra.proto;

/**
 * Protobuf enum {@code hu.calvotra.proto.MessageType}
 */
public enum MessageType implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>MSG_TYPE_UNKNOWN = 0;</code>
     */
    MSG_TYPE_UNKNOWN(0),
    /**
     * <code>BEACON = 1;</code>
     */
    BEACON(1),
    /**
     * <code>HELLO = 10;</code>
     */
    HELLO(10),
    /**
     * <code>HELLO_ACK = 11;</code>
     */
    HELLO_ACK(11),
    /**
     * <code>NEIGHBOR_LIST = 20;</code>
     */
    NEIGHBOR_LIST(20),
    /**
     * <code>ROUTE_UPDATE = 21;</code>
     */
    ROUTE_UPDATE(21),
    /**
     * <code>KEEPALIVE = 30;</code>
     */
    KEEPALIVE(30),
    /**
     * <code>KEEPALIVE_ACK = 31;</code>
     */
    KEEPALIVE_ACK(31),
    /**
     * <code>LINK_QUALITY = 32;</code>
     */
    LINK_QUALITY(32),
    /**
     * <code>MSG_PRIVATE = 40;</code>
     */
    MSG_PRIVATE(40),
    /**
     * <code>MSG_GROUP = 41;</code>
     */
    MSG_GROUP(41),
    /**
     * <code>MSG_ACK = 43;</code>
     */
    MSG_ACK(43),
    /**
     * <code>STORE_REQUEST = 50;</code>
     */
    STORE_REQUEST(50),
    /**
     * <code>STORE_ACK = 51;</code>
     */
    STORE_ACK(51),
    /**
     * <code>STORE_PURGE = 52;</code>
     */
    STORE_PURGE(52),
    /**
     * <code>GROUP_CREATE = 60;</code>
     */
    GROUP_CREATE(60),
    /**
     * <code>GROUP_INVITE = 61;</code>
     */
    GROUP_INVITE(61),
    /**
     * <code>GROUP_JOIN = 62;</code>
     */
    GROUP_JOIN(62),
    /**
     * <code>GROUP_LEAVE = 63;</code>
     */
    GROUP_LEAVE(63),
    /**
     * <code>CONTACT_HASH = 70;</code>
     */
    CONTACT_HASH(70),
    /**
     * <code>KEY_EXCHANGE = 80;</code>
     */
    KEY_EXCHANGE(80),
    /**
     * <code>VERIFY_REQUEST = 90;</code>
     */
    VERIFY_REQUEST(90),
    /**
     * <code>VERIFY_RESPONSE = 91;</code>
     */
    VERIFY_RESPONSE(91),
    /**
     * <code>VERIFY_CONFIRM = 92;</code>
     */
    VERIFY_CONFIRM(92),
    /**
     * <code>INSTALL_REPORT = 100;</code>
     */
    INSTALL_REPORT(100),
    /**
     * <code>CHAT_PERMISSION_REQUEST = 110;</code>
     */
    CHAT_PERMISSION_REQUEST(110),
    /**
     * <code>CHAT_PERMISSION_RESPONSE = 111;</code>
     */
    CHAT_PERMISSION_RESPONSE(111),
    /**
     * <code>MESSAGE_DELETE = 120;</code>
     */
    MESSAGE_DELETE(120),
    /**
     * <code>PING = 130;</code>
     */
    PING(130),
    /**
     * <code>PONG = 131;</code>
     */
    PONG(131),
    /**
     * <code>FEEDBACK = 140;</code>
     */
    FEEDBACK(140),
    /**
     * Stands for wire numbers this build does not list. It has no number of its own: getNumber
     * throws for it, and forNumber never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>MSG_TYPE_UNKNOWN = 0;</code>
     */
    public static final int MSG_TYPE_UNKNOWN_VALUE = 0;
    /**
     * <code>BEACON = 1;</code>
     */
    public static final int BEACON_VALUE = 1;
    /**
     * <code>HELLO = 10;</code>
     */
    public static final int HELLO_VALUE = 10;
    /**
     * <code>HELLO_ACK = 11;</code>
     */
    public static final int HELLO_ACK_VALUE = 11;
    /**
     * <code>NEIGHBOR_LIST = 20;</code>
     */
    public static final int NEIGHBOR_LIST_VALUE = 20;
    /**
     * <code>ROUTE_UPDATE = 21;</code>
     */
    public static final int ROUTE_UPDATE_VALUE = 21;
    /**
     * <code>KEEPALIVE = 30;</code>
     */
    public static final int KEEPALIVE_VALUE = 30;
    /**
     * <code>KEEPALIVE_ACK = 31;</code>
     */
    public static final int KEEPALIVE_ACK_VALUE = 31;
    /**
     * <code>LINK_QUALITY = 32;</code>
     */
    public static final int LINK_QUALITY_VALUE = 32;
    /**
     * <code>MSG_PRIVATE = 40;</code>
     */
    public static final int MSG_PRIVATE_VALUE = 40;
    /**
     * <code>MSG_GROUP = 41;</code>
     */
    public static final int MSG_GROUP_VALUE = 41;
    /**
     * <code>MSG_ACK = 43;</code>
     */
    public static final int MSG_ACK_VALUE = 43;
    /**
     * <code>STORE_REQUEST = 50;</code>
     */
    public static final int STORE_REQUEST_VALUE = 50;
    /**
     * <code>STORE_ACK = 51;</code>
     */
    public static final int STORE_ACK_VALUE = 51;
    /**
     * <code>STORE_PURGE = 52;</code>
     */
    public static final int STORE_PURGE_VALUE = 52;
    /**
     * <code>GROUP_CREATE = 60;</code>
     */
    public static final int GROUP_CREATE_VALUE = 60;
    /**
     * <code>GROUP_INVITE = 61;</code>
     */
    public static final int GROUP_INVITE_VALUE = 61;
    /**
     * <code>GROUP_JOIN = 62;</code>
     */
    public static final int GROUP_JOIN_VALUE = 62;
    /**
     * <code>GROUP_LEAVE = 63;</code>
     */
    public static final int GROUP_LEAVE_VALUE = 63;
    /**
     * <code>CONTACT_HASH = 70;</code>
     */
    public static final int CONTACT_HASH_VALUE = 70;
    /**
     * <code>KEY_EXCHANGE = 80;</code>
     */
    public static final int KEY_EXCHANGE_VALUE = 80;
    /**
     * <code>VERIFY_REQUEST = 90;</code>
     */
    public static final int VERIFY_REQUEST_VALUE = 90;
    /**
     * <code>VERIFY_RESPONSE = 91;</code>
     */
    public static final int VERIFY_RESPONSE_VALUE = 91;
    /**
     * <code>VERIFY_CONFIRM = 92;</code>
     */
    public static final int VERIFY_CONFIRM_VALUE = 92;
    /**
     * <code>INSTALL_REPORT = 100;</code>
     */
    public static final int INSTALL_REPORT_VALUE = 100;
    /**
     * <code>CHAT_PERMISSION_REQUEST = 110;</code>
     */
    public static final int CHAT_PERMISSION_REQUEST_VALUE = 110;
    /**
     * <code>CHAT_PERMISSION_RESPONSE = 111;</code>
     */
    public static final int CHAT_PERMISSION_RESPONSE_VALUE = 111;
    /**
     * <code>MESSAGE_DELETE = 120;</code>
     */
    public static final int MESSAGE_DELETE_VALUE = 120;
    /**
     * <code>PING = 130;</code>
     */
    public static final int PING_VALUE = 130;
    /**
     * <code>PONG = 131;</code>
     */
    public static final int PONG_VALUE = 131;
    /**
     * <code>FEEDBACK = 140;</code>
     */
    public static final int FEEDBACK_VALUE = 140;


    @Override
    public final int getNumber() {
        // The -1 given to UNRECOGNIZED is only a placeholder, so it is refused here rather than
        // written out as if it were a real value.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        // For every listed constant this is its wire number, for example 130 for PING and 140 for
        // FEEDBACK.
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static MessageType valueOf(int value) {
        // Kept only as an alias. It behaves exactly like forNumber, including returning null for
        // unlisted numbers.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static MessageType forNumber(int value) {
        // The numbers are sparse, so each constant needs its own case. A constant added above
        // without a case here is never returned, and the verifier then treats its number as out of
        // range.
        switch (value) {
            case 0: return MSG_TYPE_UNKNOWN;
            case 1: return BEACON;
            case 10: return HELLO;
            case 11: return HELLO_ACK;
            case 20: return NEIGHBOR_LIST;
            case 21: return ROUTE_UPDATE;
            case 30: return KEEPALIVE;
            case 31: return KEEPALIVE_ACK;
            case 32: return LINK_QUALITY;
            case 40: return MSG_PRIVATE;
            case 41: return MSG_GROUP;
            case 43: return MSG_ACK;
            case 50: return STORE_REQUEST;
            case 51: return STORE_ACK;
            case 52: return STORE_PURGE;
            case 60: return GROUP_CREATE;
            case 61: return GROUP_INVITE;
            case 62: return GROUP_JOIN;
            case 63: return GROUP_LEAVE;
            case 70: return CONTACT_HASH;
            case 80: return KEY_EXCHANGE;
            case 90: return VERIFY_REQUEST;
            case 91: return VERIFY_RESPONSE;
            case 92: return VERIFY_CONFIRM;
            case 100: return INSTALL_REPORT;
            case 110: return CHAT_PERMISSION_REQUEST;
            case 111: return CHAT_PERMISSION_RESPONSE;
            case 120: return MESSAGE_DELETE;
            case 130: return PING;
            case 131: return PONG;
            case 140: return FEEDBACK;
            // Unlisted numbers return null, not UNRECOGNIZED, so callers must check for null. For
            // example, 42 gives null because only 41 and 43 are listed around it, and -1 gives
            // null too.
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap
    internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Delegates to forNumber, so the map and the switch can never disagree about which numbers are
     * known.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap() {
                @Override
                public MessageType findValueByNumber(int number) {
                    return MessageType.forNumber(number);
                }
            };

    /**
     * Returns the shared verifier rather than a new object on each call.
     */
    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return MessageTypeVerifier.INSTANCE;
    }

    /**
     * Holds no state, so one shared INSTANCE serves every caller, and the private constructor
     * keeps it the only one.
     */
    public static final class MessageTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        private MessageTypeVerifier() {}

        @Override
        public boolean isInRange(int number) {
            // A number is in range exactly when forNumber knows it, so 140 passes while 2, 42 and
            // -1 fail.
            return MessageType.forNumber(number) != null;
        }
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new MessageTypeVerifier();
    }

    /**
     * Wire number of this constant, fixed at construction; it is -1 only for UNRECOGNIZED.
     */
    private final int value;

    private MessageType(int value) {
        this.value = value;
    }
}
