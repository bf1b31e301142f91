/*
 * One dialog listener serves chat, group chat, chat list and settings dialogs. The kind picks the
 * job, and target and payload are untyped values cast per kind, so the constructor arguments must
 * match the kind or the cast fails. Kinds 1, 2 and the default use the dialog's which to index a
 * durations array or a peer list. Those arrays or lists must be in the same order as the dialog's
 * items.
 */
package app.chat

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.compat.PermissionUtil
import app.dispatch.TaskRunner
import app.groupchat.DeleteMessageTask
import app.groupchat.DialogOptionListener
import androidx.fragment.app.Fragment
import app.tasks.SwitchRunnable
import hu.calvotra.R
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.data.entity.PeerEntity
import hu.calvotra.ui.chat.ChatActivity
import hu.calvotra.ui.chat.ChatListFragment
import hu.calvotra.ui.groups.GroupChatActivity
import hu.calvotra.ui.verification.VerificationActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mesh.LocationShare

internal class DialogClickListener : DialogInterface.OnClickListener {

    private val kind: Int
    private val target: Any?
    private val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Builds kind 1. Each entry of durations is a share length in milliseconds for the matching
     * dialog item.
     */
    constructor(durations: LongArray, activity: ChatActivity) {
        this.kind = 1
        this.target = activity
        this.payload = durations
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as ChatActivity
                activity.lifecycleScope.launch { activity.deleteMessageTask(payload as MessageEntity) }
            }
            1 -> {
                val durations = payload as LongArray
                // For example, durations [900000, 3600000] with the second item picked gives a
                // one-hour share.
                val durationMs = durations[which]
                val activity = target as ChatActivity
                val manager = activity.locationSharingManager
                val chatId = activity.chatId

                // runBlocking holds the calling thread until the setting's flow yields its first
                // value.
                val enabled = runBlocking { manager.getSharingEnabled().first() }

                if (!enabled) {
                    Log.w("Calvotra/Location", "Tartózkodási hely megosztás nincs engedélyezve a Beállításokban")
                    Toast.makeText(activity, R.string.location_permission_needed, Toast.LENGTH_SHORT).show()
                } else {
                    val granted = PermissionUtil.checkPermission(manager.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    if (!granted) {
                        Log.w("Calvotra/Location", "Nincs helymeghatározási engedély")
                        Toast.makeText(activity, R.string.location_permission_needed, Toast.LENGTH_SHORT).show()
                    } else {
                        val now = System.currentTimeMillis()
                        // With now = 1000 and durationMs = 60000, the share expires at 61000.
                        val share = LocationShare(chatId, now, durationMs, now + durationMs)

                        val map = manager.locationShares
                        // The shared map is changed in place, and a copy is then published to
                        // stateFlow. Later changes to the map therefore do not alter the value
                        // already emitted.
                        map[chatId] = share
                        manager.stateFlow.value = map.toMap()

                        // Posted on the manager's handler to run once the chosen duration has
                        // passed.
                        manager.handler.postDelayed(SwitchRunnable(3, manager, chatId), durationMs)
                        Log.i("Calvotra/Location", "Tartózkodási hely megosztás indítva: chatId=$chatId, időtartam=${share.remainingText()}")

                        // The share is read back and checked against its expiry. An already
                        // expired one is stopped, and the toast then shows an empty remaining
                        // time.
                        val current = activity.locationSharingManager.locationShares[activity.chatId]
                        // An already expired share is stopped and not reported as active
                        val activeShare = if (current != null && System.currentTimeMillis() >= current.expireAt) {
                            activity.locationSharingManager.stopLocationShare(activity.chatId)
                            null
                        } else {
                            current
                        }
                        val remaining = activeShare?.remainingText() ?: ""
                        Toast.makeText(activity, activity.getString(R.string.location_share_started, remaining), Toast.LENGTH_SHORT).show()
                        activity.updateLocationShareView()
                        // The status is refreshed every second until the share ends (TaskRunner kind 5).
                        activity.handler.postDelayed(TaskRunner(5, activity), 1000)
                    }
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as List<PeerEntity>
                // which indexes the peer list that was shown in the dialog.
                val peer = list[which]
                val fragment = payload as ChatListFragment
                val intent = Intent(fragment.context, ChatActivity::class.java)
                intent.putExtra("chat_id", peer.systemId)
                // A peer without a display name is opened under its systemId.
                intent.putExtra("chat_name", peer.displayName ?: peer.systemId)
                fragment.startActivity(intent)
            }
            3 -> {
                val activity = target as GroupChatActivity
                activity.lifecycleScope.launch { DeleteMessageTask(activity, payload as MessageEntity).run() }
            }
            4 -> {
                val view = target as EditText
                val peerId = view.text.toString().trim()
                val fragment = payload as Fragment
                // The id is trimmed first, so input of only spaces shows the prompt instead of
                // opening verification.
                if (peerId.isBlank()) {
                    Toast.makeText(fragment.requireContext(), R.string.settings_enter_peer_id, Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent(fragment.requireContext(), VerificationActivity::class.java)
                    intent.putExtra("peer_id", peerId)
                    intent.putExtra("peer_name", null as String?)
                    intent.putExtra("mode", "initiator")
                    fragment.startActivity(intent)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as List<PeerEntity>
                val peer = list[which]
                val fragment = payload as Fragment
                // Without a display name, the label falls back to the first 16 characters of
                // systemId, or all of it if shorter.
                val label = peer.displayName ?: peer.systemId.take(16)
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.settings_peer_confirm_title)
                    .setMessage(fragment.getString(R.string.settings_peer_confirm_message, label))
                    .setPositiveButton(R.string.settings_peer_confirm_button, DialogOptionListener(fragment, peer, label))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }
    }
}
