/*
 * Base provider whose node lookups return null and whose performAction reports false, holding an
 * untyped instance in mOldInstance. The int constructor picks that instance by type. Type 3 makes
 * a bare Object and also creates a main-looper Handler driven by a HandlerCallback for this
 * provider. Any other type makes a RoutingMode bound to this provider. A static factory instead
 * wraps a platform collection info.
 */
package accessibility.compat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

import handler.HandlerCallback;

public class AccessibilityNodeProviderCompat {
    public static AccessibilityNodeProviderCompat defaultProvider;
    public final Object mOldInstance;

    public AccessibilityNodeProviderCompat(Object obj) {
        this.mOldInstance = obj;
    }

    public AccessibilityNodeProviderCompat(int type) {
        switch (type) {
            case 3:
                this.mOldInstance = new Object();
                new Handler(Looper.getMainLooper(), new HandlerCallback(this));
                return;
            default:
                this.mOldInstance = new RoutingMode(this);
                return;
        }
    }

    /**
     * The hierarchical flag passed to CollectionInfo.obtain is fixed at false.
     */
    public static AccessibilityNodeProviderCompat obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new AccessibilityNodeProviderCompat(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    /**
     * Null here means no node exists for the given virtual view id.
     */
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocus(int focusType) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
