package app.chat;

import android.view.View;

/**
 * Forwards a click on a permission request row to the adapter's allow (index 0) or
 * deny callback.
 */
public final class ClickForwarder implements View.OnClickListener {
    public final PermissionRequestAdapter owner;
    public final PermissionRequestItem item;
    public final int index;

    public ClickForwarder(PermissionRequestAdapter adapter, PermissionRequestItem request, int index0) {
        this.owner = adapter;
        this.item = request;
        this.index = index0;
    }

    @Override
    public final void onClick(View view) {
        // Both callbacks receive only the request's systemId; index 0 selects allow, and every
        // other index, not just 1, selects deny.
        switch (index) {
            case 0:
                this.owner.onAllow.invoke(this.item.systemId);
                break;
            default:
                this.owner.onDeny.invoke(this.item.systemId);
                break;
        }
    }
}
