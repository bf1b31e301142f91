package app.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import hu.calvotra.R;
import hu.calvotra.service.MeshService;
import hu.calvotra.ui.chat.ChatActivity;

/**
 * Handles the chat menu: option 0 blocks or unblocks the peer, option 1 deletes the chat, each
 * after a confirmation dialog; option 2 pings the peer.
 */
public final class ChatMenuListener implements DialogInterface.OnClickListener {
    public final ChatActivity activity;
    public final boolean blocked;

    public ChatMenuListener(ChatActivity chatActivity, boolean blocked) {
        this.activity = chatActivity;
        this.blocked = blocked;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        final ChatActivity chatActivity = this.activity;
        // i is the chosen menu item; values other than 0, 1 and 2 are ignored. Nothing is blocked or
        // deleted here, only after the confirmation's positive button.
        if (i == 2) {
            chatActivity.startService(new Intent(chatActivity, MeshService.class).setAction("hu.calvotra.PING").putExtra("ping_target", chatActivity.getChatId()));
            return;
        }
        if (i != 0) {
            if (i != 1) {
                return;
            }
            new AlertDialog.Builder(chatActivity).setTitle(R.string.dialog_delete_all_chats_title).setMessage(chatActivity.getString(R.string.dialog_delete_all_chats_message)).setPositiveButton(R.string.btn_delete_all, new ChatDialogClickListener(chatActivity, 2)).setNegativeButton(R.string.btn_cancel, null).show();
            return;
        }
        // The title uses the chat name as it stands when the menu item is tapped.
        final String chatName = chatActivity.chatName;
        // A blocked peer gets the unblock prompt. The cancel buttons pass no listener, so they just
        // close the dialog.
        if (this.blocked) {
            new AlertDialog.Builder(chatActivity).setTitle(chatActivity.getString(R.string.dialog_delete_group_title, chatName)).setMessage(R.string.dialog_delete_group_message).setPositiveButton(R.string.btn_delete_local_only, new ChatDialogClickListener(chatActivity, 3)).setNegativeButton(R.string.btn_cancel, null).show();
        } else {
            new AlertDialog.Builder(chatActivity).setTitle(chatActivity.getString(R.string.dialog_delete_chat_title, chatName)).setMessage(R.string.dialog_delete_chat_message).setPositiveButton(R.string.btn_delete_local, new ChatDialogClickListener(chatActivity, 4)).setNegativeButton(R.string.btn_cancel, null).show();
        }
    }
}
