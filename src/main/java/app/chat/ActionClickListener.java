/*
 * Routes a row click to a callback chosen by index. Index 0 reads the chat id and display name
 * from a ChatListItem and hands them to the adapter's listener. Every other index passes the item,
 * cast to GroupEntity or PeerEntity, to the callback stored in target.
 */
package app.chat;

import android.view.View;

import hu.calvotra.data.entity.GroupEntity;
import hu.calvotra.data.entity.PeerEntity;

/**
 * Click handler for chat list rows (index 0), group rows (index 1) and peer rows.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object item;
    public final Object target;
    public final int index;

    public ActionClickListener(int index, Object target, Object item) {
        this.index = index;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The index fixes how target and item are cast, so a mismatched pairing throws
        // ClassCastException.
        switch (index) {
            case 0:
                ChatListAdapter adapter = (ChatListAdapter) this.target;
                adapter.listener.invoke(((ChatListItem) this.item).chatId, ((ChatListItem) this.item).displayName);
                break;
            case 1:
                ((k2.l_2) this.target).invoke((GroupEntity) this.item);
                break;
            default:
                ((k2.l_2) this.target).invoke((PeerEntity) this.item);
                break;
        }
    }
}
