/*
 * Looks up the child views of one peer row once, when the holder is created, so each bind can
 * reuse them; the fields are non-null, so a layout missing any of the six ids fails at
 * construction.
 */
package app.peers2

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hu.calvotra.R

class PeerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatarView: ImageView   = view.findViewById(R.id.ivAvatar)
    val nameView: TextView      = view.findViewById(R.id.tvNeighborName)
    val idView: TextView        = view.findViewById(R.id.tvNeighborId)
    val signalView: TextView    = view.findViewById(R.id.tvNeighborSignal)
    val verifiedLabel: TextView = view.findViewById(R.id.tvVerifiedLabel)
    val verifyButton: Button    = view.findViewById(R.id.btnVerify)
}
