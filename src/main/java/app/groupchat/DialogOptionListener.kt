package app.groupchat

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import hu.calvotra.data.entity.PeerEntity
import hu.calvotra.ui.chat.ChatActivity
import hu.calvotra.ui.groups.GroupChatActivity
import hu.calvotra.ui.verification.VerificationActivity

/**
 * A picked entry of a peer list: a member of the group's members list opens the chat with that
 * member; the peer confirmed in the settings opens its verification as initiator.
 */
class DialogOptionListener(private val target: Any, private val payload: Any, private val label: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (target is List<*>) {
            val activity = payload as GroupChatActivity
            val intent = Intent(activity, ChatActivity::class.java)
            intent.putExtra("chat_id", target[which] as String)
            intent.putExtra("chat_name", (label as Array<*>)[which] as String)
            activity.startActivity(intent)
        } else {
            val fragment = target as Fragment
            val peer = payload as PeerEntity
            val intent = Intent(fragment.requireContext(), VerificationActivity::class.java)
            intent.putExtra("peer_id", peer.systemId)
            intent.putExtra("peer_name", peer.displayName)
            intent.putExtra("mode", "initiator")
            fragment.startActivity(intent)
        }
    }
}
