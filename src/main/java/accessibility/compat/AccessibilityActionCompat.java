/*
 * Wraps platform AccessibilityNodeInfo.AccessibilityAction objects together with an int id, an
 * optional arguments class and an optional validator, and builds a fixed table of them when the
 * class loads. Every constructor passes through the five-argument one. When no platform object is
 * supplied, that constructor makes a fresh one from the id and label, so the action field is never
 * null. Equality and hashing go only by the wrapped action, getId reads the id back from it, and
 * toString prefers a name looked up from the stored id and falls back to the action's label.
 */
package accessibility.compat;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    /**
     * Shared instances created once in the static initializer; because equals compares the wrapped
     * platform actions, and the platform compares those by action id, any other instance wrapping
     * the same id equals these.
     */
    public static final AccessibilityActionCompat CLICK;
    public static final AccessibilityActionCompat EXPAND;
    public static final AccessibilityActionCompat COLLAPSE;
    public static final AccessibilityActionCompat DISMISS;
    public static final AccessibilityActionCompat SCROLL_BACKWARD;
    public static final AccessibilityActionCompat SCROLL_FORWARD;
    public static final AccessibilityActionCompat SCROLL_UP;
    public static final AccessibilityActionCompat SCROLL_DOWN;
    /**
     * The id exactly as passed to the constructor; getId reads the wrapped action instead, so the
     * two agree only when a supplied platform object carries this same id.
     */
    public final int id;
    /**
     * Type describing the action's arguments, or null when the entry takes none; bit-id entries
     * set it through the two-argument constructor.
     */
    public final Class argumentsClass;
    /**
     * Optional check given at construction; every entry in the static table passes null here.
     */
    public final ActionValidator validator;
    /**
     * Held as Object, but getId and toString cast it to AccessibilityNodeInfo.AccessibilityAction,
     * so any supplied object must be of that type.
     */
    public final Object action;

    static {
        // Entries built from single-bit ids, 1 up to 2097152 (1 << 21); each gets a new platform
        // action with a null label.
        new AccessibilityActionCompat(1);
        new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        CLICK = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        // These bit-id entries record the argument type that goes with their id; the plain ones
        // take no arguments.
        new AccessibilityActionCompat(ActionRowSpanArgs.class, 256);
        new AccessibilityActionCompat(ActionRowSpanArgs.class, 512);
        new AccessibilityActionCompat(ActionTextArgs.class, 1024);
        new AccessibilityActionCompat(ActionTextArgs.class, 2048);
        SCROLL_FORWARD = new AccessibilityActionCompat(4096);
        SCROLL_BACKWARD = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(ActionSetProgressArgs.class, 131072);
        EXPAND = new AccessibilityActionCompat(262144);
        COLLAPSE = new AccessibilityActionCompat(524288);
        DISMISS = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(ActionSetTextArgs.class, 2097152);
        // SDK level read once and used for the entries gated on levels 30, 32, 33 and 34.
        int i = Build.VERSION.SDK_INT;
        // From here the platform's own action constants are paired with the matching android.R.id
        // value; a non-null platform object is kept as given, so the resource id only lands in the
        // id field.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionArgs.class);
        SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, null, ActionProgressArgs.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW, android.R.id.accessibilityActionMoveWindow, null, null, ActionMoveWindowArgs.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP, android.R.id.accessibilityActionHideTooltip, null, null, null);
        // Below level 30 the ternary yields null, so the constructor builds the platform action
        // from the resource id with a null label; on level 29, for example, this entry wraps new
        // AccessibilityAction(android.R.id.accessibilityActionPressAndHold, null).
        new AccessibilityActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(i >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // On level 34 and up the platform object comes from
        // ExpiredEntryPredicate.scrollInDirection(); below that one is built from the resource id,
        // as with the gated entries above.
        new AccessibilityActionCompat(i >= 34 ? ExpiredEntryPredicate.scrollInDirection() : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Bit-id action with no platform object, label, validator or argument type; for example CLICK
     * wraps new AccessibilityAction(16, null).
     */
    public AccessibilityActionCompat(int id) {
        this((Object) null, id, (String) null, (ActionValidator) null, (Class) null);
    }

    /**
     * Reads the id from the wrapped platform action rather than from the id field.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.action).getId();
    }

    /**
     * Equal exactly when the wrapped actions are equal; the id, argument type and validator take
     * no part in the comparison.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object otherAction = ((AccessibilityActionCompat) obj).action;
        Object ownAction = this.action;
        if (ownAction == null) {
            if (otherAction != null) {
                return false;
            }
        } else if (!ownAction.equals(otherAction)) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals by hashing only the wrapped action, with 0 for a null one.
     */
    @Override
    public final int hashCode() {
        Object obj = this.action;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    /**
     * Looks up a name for the stored id; when that gives ACTION_UNKNOWN and the platform action
     * has a label, the label's text replaces it, otherwise ACTION_UNKNOWN is printed.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        String name = AccessibilityNodeInfoCompat.actionToString(this.id);
        if (name.equals("ACTION_UNKNOWN")) {
            Object obj = this.action;
            if (((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel() != null) {
                name = ((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel().toString();
            }
        }
        sb.append(name);
        return sb.toString();
    }

    /**
     * Bit-id action whose arguments are described by cls.
     */
    public AccessibilityActionCompat(Class cls, int id) {
        this((Object) null, id, (String) null, (ActionValidator) null, cls);
    }

    /**
     * A non-null obj is stored as is and label is then ignored; with obj null a new platform
     * action is built from id and label.
     */
    public AccessibilityActionCompat(Object obj, int id, String label, ActionValidator actionValidator, Class cls) {
        this.id = id;
        this.validator = actionValidator;
        if (obj == null) {
            this.action = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        } else {
            this.action = obj;
        }
        this.argumentsClass = cls;
    }
}
