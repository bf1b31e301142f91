/*
 * Forwards a long-pressed message or peer to one stored callback, with the index deciding how item
 * is cast; a wrong pairing throws ClassCastException.
 */
package app.chat;

import android.view.View;

import hu.calvotra.data.entity.MessageEntity;
import hu.calvotra.data.entity.PeerEntity;

/**
 * Long-click handler that passes a message (index 0) or a peer to a callback.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final Object item;
    public final k2.l_2 callback;
    public final int index;

    public LongClickListener(Object item, int index, k2.l_2 callback) {
        this.index = index;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (index) {
            case 0:
                this.callback.invoke((MessageEntity) this.item);
                // Returning true marks the long click as consumed, so Android does not also
                // deliver a normal click for the same press.
                return true;
            default:
                this.callback.invoke((PeerEntity) this.item);
                return true;
        }
    }
}
