/*
 * Maps the wire numbers 0 to 3 to enum constants and back for protobuf lite. The value map, the
 * verifier and the deprecated valueOf all delegate to forNumber, so any new number needs only a
 * new case there to be found by all three.
 */
package hu.calvotra.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Internal.EnumVerifier;

public enum StoreFlags implements EnumLite {
    /**
     * <code>STORE_NONE = 0;</code>
     */
    STORE_NONE(0),
    /**
     * <code>STORE_REQUESTED = 1;</code>
     */
    STORE_REQUESTED(1),
    /**
     * <code>STORE_STORED = 2;</code>
     */
    STORE_STORED(2),
    /**
     * <code>STORE_DELIVERED = 3;</code>
     */
    STORE_DELIVERED(3),
    /**
     * UNRECOGNIZED stands for any number outside 0 to 3; getNumber never hands out its -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>STORE_NONE = 0;</code>
     */
    public static final int STORE_NONE_VALUE = 0;
    /**
     * <code>STORE_REQUESTED = 1;</code>
     */
    public static final int STORE_REQUESTED_VALUE = 1;
    /**
     * <code>STORE_STORED = 2;</code>
     */
    public static final int STORE_STORED_VALUE = 2;
    /**
     * <code>STORE_DELIVERED = 3;</code>
     */
    public static final int STORE_DELIVERED_VALUE = 3;


    @Override
    public final int getNumber() {
      // Throwing here stops the -1 placeholder from reaching callers as if it were a real number.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static StoreFlags valueOf(int value) {
      return forNumber(value);
    }

    public static StoreFlags forNumber(int value) {
      switch (value) {
        case 0: return STORE_NONE;
        case 1: return STORE_REQUESTED;
        case 2: return STORE_STORED;
        case 3: return STORE_DELIVERED;
        // Any other number, such as 7 or -1, gives null rather than UNRECOGNIZED, so callers must
        // check for null.
        default: return null;
      }
    }

    public static EnumLiteMap<StoreFlags>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final EnumLiteMap<
        StoreFlags> internalValueMap =
          new EnumLiteMap<StoreFlags>() {
            @Override
            public StoreFlags findValueByNumber(int number) {
              return StoreFlags.forNumber(number);
            }
          };

    public static EnumVerifier internalGetVerifier() {
      return StoreFlagsVerifier.INSTANCE;
    }

    public static final class StoreFlagsVerifier implements EnumVerifier {
       /**
        * A single stateless instance serves every caller, since the constructor is private.
        */
       static final EnumVerifier INSTANCE = new StoreFlagsVerifier();

       private StoreFlagsVerifier() {}

       @Override
       public boolean isInRange(int number) {
         // A number is in range exactly when forNumber finds a constant: 2 gives true, 4 gives
         // false.
         return StoreFlags.forNumber(number) != null;
       }
    }

    private final int value;

    private StoreFlags(int v) {
      this.value = v;
    }
}
