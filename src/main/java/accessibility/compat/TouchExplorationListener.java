/*
 * Listens for touch exploration being switched on or off and changes whether a view is important
 * for accessibility, using state reached through a DelegateWrapper. Equality and hashing come from
 * the wrapper. Two listeners around the same wrapper therefore count as one when an
 * AccessibilityManager adds or removes them.
 */
package accessibility.compat;

import view.ViewTagHolder;
import app.compat.AppUtils;
import app.dispatch.DelegateState;
import app.dispatch.DelegateWrapper;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final DelegateWrapper wrapper;

    public TouchExplorationListener(DelegateWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        return this.wrapper.equals(((TouchExplorationListener) obj).wrapper);
    }

    @Override
    public final int hashCode() {
        return this.wrapper.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        // The wrapper's delegate must be a DelegateState; nothing changes unless its
        // AutoCompleteTextView exists and AppUtils.hasInputType reports false for it.
        DelegateState state = (DelegateState) this.wrapper.delegate;
        AutoCompleteTextView autoCompleteTextView = state.autoCompleteTextView;
        if (autoCompleteTextView != null && !AppUtils.hasInputType(autoCompleteTextView)) {
            // Picks 2 (IMPORTANT_FOR_ACCESSIBILITY_NO) while exploration is on and 1
            // (IMPORTANT_FOR_ACCESSIBILITY_YES) when it is off; the change is applied to
            // state.view, not to the text view.
            int i = 2;
            if (!z) {
                i = 1;
            }
            WeakHashMap weakHashMap = ViewTagHolder.tags;
            state.view.setImportantForAccessibility(i);
        }
    }
}
