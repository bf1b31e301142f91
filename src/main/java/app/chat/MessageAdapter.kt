/*
 * Binds chat messages to RecyclerView rows, drawing each as a text or voice bubble aligned by its
 * direction. List changes are diffed through ChatItemDiffCallback, and user actions (long press,
 * audio play, info icon, install-report tap) go to the four lambdas given at construction.
 * Outgoing rows show a delivery mark and incoming rows a hop count. Both kinds start an avatar
 * load on a Main-dispatcher scope owned by the adapter, and that scope is cancelled when the
 * adapter is detached from its RecyclerView.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import model.DeliveryStatus
import hu.calvotra.R
import hu.calvotra.data.entity.MessageEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageAdapter(
    private val onLongClick: (MessageEntity) -> Unit,
    private val onPlayAudio: (MessageEntity) -> Unit,
    private val onInfoClick: (MessageEntity) -> Unit,
    private val onInstallReportClick: (MessageEntity) -> Unit
) : ListAdapter<MessageEntity, MessageViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = ChatItemDiffCallback<MessageEntity>(1)
    }

    /**
     * This formatter is reused across binds, which all run on the main thread. It shows only hours
     * and minutes, so rows carry no date.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * SupervisorJob keeps one failed avatar load from cancelling the others, and Dispatchers.Main
     * lets loadAvatar touch views directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Voice messages get type 1 and text messages type 0. onCreateViewHolder inflates the same
     * layout for both, so the type only keeps the two kinds in separate recycling pools.
     */
    override fun getItemViewType(position: Int): Int {
        val msg = getItem(position)
        return if (msg.audioPath != null) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_peer, parent, false)

        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val msg = getItem(position)

        // ── Hosszú kattintás: elem, szöveg és buborék ──
        val view = holder.itemView
        // The same listener goes on the row, the title and the bubble, so a long press on any of
        // them reaches onLongClick. Returning true marks the press as handled.
        val longClickListener = android.view.View.OnLongClickListener {
            onLongClick(msg)
            true
        }
        view.setOnLongClickListener(longClickListener)
        view.isLongClickable = true
        holder.title.setOnLongClickListener(longClickListener)
        holder.title.isLongClickable = true
        holder.rightLayout.setOnLongClickListener(longClickListener)
        holder.rightLayout.isLongClickable = true

        // ── INSTALL_REPORT kattintás: csak bejövő üzeneteknél ──
        val isInstallReport = msg.messageType == "INSTALL_REPORT"
        if (isInstallReport && !msg.isOutgoing) {
            view.setOnClickListener { onInstallReportClick(msg) }
            holder.title.setOnClickListener { onInstallReportClick(msg) }
            holder.rightLayout.setOnClickListener { onInstallReportClick(msg) }
        } else {
            // These are cleared explicitly because a recycled holder may still carry the
            // install-report handler from an earlier row.
            view.setOnClickListener(null)
            holder.title.setOnClickListener(null)
            holder.rightLayout.setOnClickListener(null)
        }

        val audioPath = msg.audioPath
        if (audioPath != null) {
            // Hang üzenet
            holder.title.visibility = android.view.View.GONE
            holder.actionButton.visibility = android.view.View.VISIBLE
            holder.badge.visibility = android.view.View.VISIBLE

            // A negative duration shows as 0:00; for example, 125 seconds gives 2 minutes and 5
            // seconds, shown as 2:05.
            val duration = msg.audioDuration.coerceAtLeast(0)
            val min = duration / 60
            val sec = duration % 60
            holder.badge.text = String.format(Locale.getDefault(), "%d:%02d", min, sec)

            holder.actionButton.setOnClickListener { onPlayAudio(msg) }
        } else {
            // Szöveges üzenet
            holder.title.visibility = android.view.View.VISIBLE
            holder.actionButton.visibility = android.view.View.GONE
            holder.badge.visibility = android.view.View.GONE
            holder.title.text = msg.text
        }

        // timestamp is in epoch milliseconds.
        holder.subtitle.text = timeFormat.format(Date(msg.timestamp))

        when {
            // ── Saját üzenet: jobbra ──
            msg.isOutgoing -> {
                // This when is exhaustive over DeliveryStatus. Every status short of DELIVERED or
                // FAILED shows a single check.
                val statusText = when (msg.status) {
                    DeliveryStatus.SENDING, DeliveryStatus.PENDING, DeliveryStatus.SENT, DeliveryStatus.STORED -> "✓"
                    DeliveryStatus.DELIVERED -> "✓✓"
                    DeliveryStatus.FAILED -> "✗"
                }
                val statusColor = when (msg.status) {
                    DeliveryStatus.DELIVERED -> 0xFF4CAF50.toInt()
                    DeliveryStatus.FAILED -> 0xFFe53935.toInt()
                    else -> 0xFF9E9E9E.toInt()
                }
                holder.detail.text = statusText
                holder.detail.setTextColor(statusColor)
                holder.detail.visibility = android.view.View.VISIBLE
                // The info icon appears only on outgoing FEEDBACK messages. On other rows it is
                // hidden rather than having its listener removed.
                if (msg.messageType == "FEEDBACK") {
                    holder.icon.visibility = android.view.View.VISIBLE
                    holder.icon.setOnClickListener { onInfoClick(msg) }
                } else {
                    holder.icon.visibility = android.view.View.GONE
                }

                holder.leftLayout.gravity = android.view.Gravity.END

                // The margins are raw pixels, and the 64 px gap on the start side pushes outgoing
                // bubbles toward the end. Reassigning layoutParams makes the view lay out again
                // with the new margins.
                val params = holder.rightLayout.layoutParams as LinearLayout.LayoutParams
                params.marginStart = 64
                params.marginEnd = 0
                holder.rightLayout.layoutParams = params

                holder.rightLayout.setBackgroundResource(R.drawable.bg_bubble_outgoing)
                holder.title.setTextColor(view.context.getColor(R.color.bubble_text_outgoing))
                holder.badge.setTextColor(view.context.getColor(R.color.bubble_text_outgoing))

                holder.avatarView.visibility = android.view.View.VISIBLE
                // Suspending betöltés – coroutine-ban
                scope.launch {
                    // loadAvatar suspends, so it runs in the adapter scope. The incoming branch
                    // differs only in passing false where this one passes true.
                    loadAvatar(holder, true, msg.senderId)
                }
            }
            // ── Bejövő üzenet ──
            else -> {
                // Hops érték megjelenítés
                val hops = msg.hopCount
                // A hop count of 0 or less hides the label; for example, 3 shows "3 hop".
                holder.detail.text = if (hops > 0) "$hops hop" else ""
                holder.detail.visibility = if (hops > 0) android.view.View.VISIBLE else android.view.View.GONE
                holder.icon.visibility = android.view.View.GONE

                holder.leftLayout.gravity = android.view.Gravity.START

                val params = holder.rightLayout.layoutParams as LinearLayout.LayoutParams
                params.marginStart = 0
                params.marginEnd = 64
                holder.rightLayout.layoutParams = params

                holder.rightLayout.setBackgroundResource(R.drawable.bg_bubble_incoming)
                holder.title.setTextColor(view.context.getColor(R.color.bubble_text_incoming))
                holder.badge.setTextColor(view.context.getColor(R.color.bubble_text_incoming))

                holder.avatarView.visibility = android.view.View.VISIBLE
                // Suspending betöltés – coroutine-ban
                scope.launch {
                    loadAvatar(holder, false, msg.senderId)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        // Folyamatban lévő coroutine-ok leállítása
        scope.cancel()
    }
}
