/*
 * Maps the group visibility numbers 0, 1 and 2 to constants and back. valueOf, the value map and
 * the verifier all go through forNumber, so a new constant also needs a case there.
 */
package hu.calvotra.proto;

import com.google.protobuf.Internal;

/** Group visibility. */
public enum GroupType implements Internal.EnumLite {
    GROUP_UNKNOWN(0),
    GROUP_PUBLIC(1),
    GROUP_PRIVATE(2),
    /**
     * Holds -1, but forNumber never returns it, and getNumber throws for it.
     */
    UNRECOGNIZED(-1);

    public static final int GROUP_PRIVATE_VALUE = 2;
    public static final int GROUP_PUBLIC_VALUE = 1;
    public static final int GROUP_UNKNOWN_VALUE = 0;
    @Deprecated
    public static GroupType valueOf(int value) {
        return forNumber(value);
    }
    private final int value;

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Any number other than 0, 1 or 2, including -1, yields null; for example, forNumber(3) is
     * null.
     */
    public static GroupType forNumber(int value) {
        if (value == 0) {
            return GROUP_UNKNOWN;
        }
        if (value == 1) {
            return GROUP_PUBLIC;
        }
        if (value != 2) {
            return null;
        }
        return GROUP_PRIVATE;
    }

    /**
     * Exposes forNumber as an EnumLiteMap.
     */
    public static Internal.EnumLiteMap<GroupType> internalGetValueMap() {
        return internalValueMap;
    }
    private static final Internal.EnumLiteMap<GroupType> internalValueMap = new Internal.EnumLiteMap<GroupType>() {
        @Override
        public GroupType findValueByNumber(int number) {
            return GroupType.forNumber(number);
        }
    };

    public static Internal.EnumVerifier internalGetVerifier() {
        return GroupTypeVerifier.INSTANCE;
    }

    public static final class GroupTypeVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new GroupTypeVerifier();

        private GroupTypeVerifier() {
        }

        /**
         * True only for 0, 1 and 2, because it checks forNumber's result for null.
         */
        @Override
        public boolean isInRange(int number) {
            return GroupType.forNumber(number) != null;
        }
    }

    private GroupType(int value) {
        this.value = value;
    }
}
