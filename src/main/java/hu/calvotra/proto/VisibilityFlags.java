/*
 * Defines a protobuf-lite enum whose eight named constants carry 0 and distinct powers of two from
 * 1 to 64, so several flags can be combined into one bitmask int. forNumber turns a single number
 * back into a constant, and both the value map and the verifier delegate to it. As a result they
 * recognise only exact single-flag values, not combined masks.
 */
package hu.calvotra.proto;

import com.google.protobuf.Internal;

/**
 * Visibility flags (bitmask).
 */
public enum VisibilityFlags implements Internal.EnumLite {
    /**
     * <code>VIS_NONE = 0;</code>
     */
    VIS_NONE(0),
    /**
     * <code>VIS_NAME_VISIBLE = 1;</code>
     */
    VIS_NAME_VISIBLE(1),
    /**
     * <code>VIS_GPS_SHARED = 2;</code>
     */
    VIS_GPS_SHARED(2),
    /**
     * <code>VIS_STATUS_VISIBLE = 4;</code>
     */
    VIS_STATUS_VISIBLE(4),
    /**
     * <code>VIS_AVATAR_PUBLIC = 8;</code>
     */
    VIS_AVATAR_PUBLIC(8),
    /**
     * <code>VIS_AVATAR_PRIVATE = 16;</code>
     */
    VIS_AVATAR_PRIVATE(16),
    /**
     * <code>VIS_ANONYMOUS = 32;</code>
     */
    VIS_ANONYMOUS(32),
    /**
     * <code>VIS_NAME_VERIFIED = 64;</code>
     */
    VIS_NAME_VERIFIED(64),
    /**
     * UNRECOGNIZED holds -1, but forNumber never returns it, and getNumber refuses to report a
     * number for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>VIS_NONE = 0;</code>
     */
    public static final int VIS_NONE_VALUE = 0;
    /**
     * <code>VIS_NAME_VISIBLE = 1;</code>
     */
    public static final int VIS_NAME_VISIBLE_VALUE = 1;
    /**
     * <code>VIS_GPS_SHARED = 2;</code>
     */
    public static final int VIS_GPS_SHARED_VALUE = 2;
    /**
     * <code>VIS_STATUS_VISIBLE = 4;</code>
     */
    public static final int VIS_STATUS_VISIBLE_VALUE = 4;
    /**
     * <code>VIS_AVATAR_PUBLIC = 8;</code>
     */
    public static final int VIS_AVATAR_PUBLIC_VALUE = 8;
    /**
     * <code>VIS_AVATAR_PRIVATE = 16;</code>
     */
    public static final int VIS_AVATAR_PRIVATE_VALUE = 16;
    /**
     * <code>VIS_ANONYMOUS = 32;</code>
     */
    public static final int VIS_ANONYMOUS_VALUE = 32;
    /**
     * <code>VIS_NAME_VERIFIED = 64;</code>
     */
    public static final int VIS_NAME_VERIFIED_VALUE = 64;

    /**
     * The UNRECOGNIZED check means -1 is never handed out as a wire number; any other constant
     * returns its constructor value.
     */
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    @Deprecated
    public static VisibilityFlags valueOf(int val) {
        return forNumber(val);
    }

    /**
     * Only the eight exact values map to a constant. A combined mask such as 1 | 2 = 3 reaches the
     * default branch and yields null, so callers holding a bitmask must test its bits on the raw
     * int.
     */
    public static VisibilityFlags forNumber(int val) {
        switch (val) {
            case 0: return VIS_NONE;
            case 1: return VIS_NAME_VISIBLE;
            case 2: return VIS_GPS_SHARED;
            case 4: return VIS_STATUS_VISIBLE;
            case 8: return VIS_AVATAR_PUBLIC;
            case 16: return VIS_AVATAR_PRIVATE;
            case 32: return VIS_ANONYMOUS;
            case 64: return VIS_NAME_VERIFIED;
            // Negative numbers, 128 and above, and any multi-bit combination all end up here.
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<VisibilityFlags> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * The lookup delegates to forNumber, so it also returns null for combined or unknown numbers.
     */
    private static final Internal.EnumLiteMap<VisibilityFlags> internalValueMap =
        new Internal.EnumLiteMap<VisibilityFlags>() {
            public VisibilityFlags findValueByNumber(int number) {
                return VisibilityFlags.forNumber(number);
            }
        };

    public static Internal.EnumVerifier internalGetVerifier() {
        return VisibilityFlagsVerifier.INSTANCE;
    }

    public static final class VisibilityFlagsVerifier implements
        Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new VisibilityFlagsVerifier();

        private VisibilityFlagsVerifier() { }

        /**
         * Reports true for 0, 1, 2, 4, 8, 16, 32 and 64 only; 3 or -1 give false.
         */
        @Override
        public boolean isInRange(int number) {
            return VisibilityFlags.forNumber(number) != null;
        }
    }

    private final int value;

    private VisibilityFlags(int value) {
        this.value = value;
    }
}
