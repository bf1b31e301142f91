/*
 * Binds peer rows for a RecyclerView: each row shows the name, id, a signal text, either a
 * verified label or a verify button, and an avatar. Taps on the verify button and long presses go
 * back to the two callbacks the owner supplies. Rows come from the list submitted to the adapter
 * and are diffed with a shared callback instance.
 */
package app.peers2

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.avatar.AvatarUtils
import app.chat.ChatItemDiffCallback
import hu.calvotra.R
import hu.calvotra.data.entity.PeerEntity
import java.io.File

class PeerListAdapter(
    private val onVerifyClick: (PeerEntity) -> Unit,
    private val onLongClick: (PeerEntity) -> Unit
) : ListAdapter<PeerEntity, PeerViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeerViewHolder =
        PeerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_neighbor, parent, false))

    override fun onBindViewHolder(holder: PeerViewHolder, position: Int) {
        val peer = getItem(position)
        holder.nameView.text = peer.displayName ?: "(anonim)"
        holder.idView.text   = peer.systemId
        // Direct neighbours (hop count 0) show RSSI, falling back to 0 dBm when unknown; relayed
        // peers show the hop count, e.g. 3 gives "3 hop".
        holder.signalView.text = if (peer.hopCount == 0) "${peer.rssi ?: 0} dBm" else "${peer.hopCount} hop"
        val verified = peer.isVerified
        holder.verifiedLabel.visibility = if (verified) View.VISIBLE else View.GONE
        holder.verifyButton.visibility  = if (verified) View.GONE    else View.VISIBLE
        // Listeners are set again on every bind because holders are reused, and each one captures
        // the peer at this position.
        holder.verifyButton.setOnClickListener { onVerifyClick(peer) }
        holder.itemView.setOnLongClickListener { onLongClick(peer); true }

        // Avatar kép: ha létezik mentett peer_avatars fájl, azt jelenítjük meg;
        // egyébként a generált avatar.
        val avatarFile = File(holder.itemView.context.filesDir, "peer_avatars/${peer.systemId}.png")
        if (avatarFile.exists()) {
            try {
                val bitmap = android.graphics.BitmapFactory.decodeFile(avatarFile.absolutePath)
                if (bitmap != null) {
                    holder.avatarView.setImageBitmap(bitmap)
                    // Returning early skips the generated avatar; a missing, undecodable or
                    // failing file falls through to it.
                    return
                }
            } catch (e: Exception) {
                Log.w("Calvotra/PeerList", "Avatar betöltés sikertelen: ${peer.systemId}")
            }
        }
        val identicon = AvatarUtils.generateAvatar(peer.systemId)
        holder.avatarView.setImageBitmap(identicon)
    }

    companion object {
        val DIFF_CALLBACK = ChatItemDiffCallback<PeerEntity>(4)
    }
}
