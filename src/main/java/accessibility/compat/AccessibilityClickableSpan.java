/*
 * Clickable text span that, when tapped, makes its accessibility node perform a stored action and
 * passes the span's id in the arguments Bundle under the key ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package accessibility.compat;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityNodeInfoCompat node;
    public final int action;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat, int action) {
        this.spanId = spanId;
        this.node = accessibilityNodeInfoCompat;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        // The tapped view is ignored; the action always goes to the platform node held in
        // node.info.
        this.node.info.performAction(this.action, bundle);
    }
}
