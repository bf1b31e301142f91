/*
 * Builds, once at class load, a table from each MessageType constant's ordinal to a fixed case
 * number from 1 to 10, so a switch on mapping[type.ordinal()] does not depend on the enum's
 * declaration order. Any constant not listed keeps 0, which matches none of the cases.
 */
package app.mesh;

import hu.calvotra.proto.MessageType;

/**
 * Maps {@link MessageType} ordinals to switch case indices.
 */
public abstract class MessageTypeDispatch {
    public static final int[] $SwitchMap$hu$calvotra$proto$MessageType;

    static {
        // Sized from the constants present at run time, so every ordinal is a valid index.
        int[] mapping = new int[MessageType.values().length];
        // Each entry is guarded on its own: if a named constant is missing at run time,
        // NoSuchFieldError leaves that slot 0 and the rest are still filled.
        try {
            mapping[MessageType.MSG_PRIVATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.MSG_GROUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.MSG_ACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // For example HELLO always maps to 4, whatever its ordinal is.
            mapping[MessageType.HELLO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.HELLO_ACK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.KEEPALIVE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.FEEDBACK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.INSTALL_REPORT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.STORE_PURGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.MESSAGE_DELETE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$hu$calvotra$proto$MessageType = mapping;
    }
}
