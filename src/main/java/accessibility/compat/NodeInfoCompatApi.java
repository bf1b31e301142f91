/*
 * Static pass-throughs to AccessibilityNodeInfo methods from recent platform levels. Child and
 * parent lookups wrap the platform node in AccessibilityNodeInfoCompat and turn a missing node
 * into null. Collection item info is assembled with the platform builder and wrapped in PeerInfo.
 * The title getters accept an untyped object that must be a CollectionItemInfo.
 */
package accessibility.compat;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class NodeInfoCompatApi {
    /**
     * Sets all eight properties on a fresh builder, so none is left at the builder's default.
     */
    public static PeerInfo buildCollectionItemInfo(boolean heading, int columnIndex, int rowIndex, int columnSpan, int rowSpan, boolean selected, String rowTitle, String columnTitle) {
        return new PeerInfo(new AccessibilityNodeInfo.CollectionItemInfo.Builder().setHeading(heading).setColumnIndex(columnIndex).setRowIndex(rowIndex).setColumnSpan(columnSpan).setRowSpan(rowSpan).setSelected(selected).setRowTitle(rowTitle).setColumnTitle(columnTitle).build());
    }

    /**
     * Returns null instead of wrapping when the platform finds no child at index;
     * prefetchingStrategy is passed through unchanged.
     */
    public static AccessibilityNodeInfoCompat getChild(AccessibilityNodeInfo accessibilityNodeInfo, int index, int prefetchingStrategy) {
        AccessibilityNodeInfo child = accessibilityNodeInfo.getChild(index, prefetchingStrategy);
        if (child == null) {
            return null;
        }
        return new AccessibilityNodeInfoCompat(child, 0);
    }

    /**
     * obj must be an AccessibilityNodeInfo.CollectionItemInfo, or the cast throws
     * ClassCastException.
     */
    public static String getColumnTitle(Object obj) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) obj).getColumnTitle();
    }

    public static String getRowTitle(Object obj) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) obj).getRowTitle();
    }

    public static AccessibilityNodeInfo.ExtraRenderingInfo getExtraRenderingInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getExtraRenderingInfo();
    }

    /**
     * Same shape as getChild: a null parent gives null, and any other result is wrapped.
     */
    public static AccessibilityNodeInfoCompat getParent(AccessibilityNodeInfo accessibilityNodeInfo, int prefetchingStrategy) {
        AccessibilityNodeInfo parent = accessibilityNodeInfo.getParent(prefetchingStrategy);
        if (parent == null) {
            return null;
        }
        return new AccessibilityNodeInfoCompat(parent, 0);
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static void setTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
        accessibilityNodeInfo.setTextSelectable(z);
    }

    public static void setUniqueId(AccessibilityNodeInfo accessibilityNodeInfo, String str) {
        accessibilityNodeInfo.setUniqueId(str);
    }
}
