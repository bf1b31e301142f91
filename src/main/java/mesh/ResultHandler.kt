/*
 * Dispatches one argument by kind: kind 0 checks whether a map entry's value equals the target
 * PeerHandle, 1 launches ConfirmDeleteTask for a message in the activity's lifecycle scope, 2
 * opens GroupChatActivity for a group, and any other kind posts download progress to the UI
 * thread.
 */
package mesh

import android.content.Intent
import android.net.wifi.aware.PeerHandle
import androidx.lifecycle.lifecycleScope
import app.groupchat.ConfirmDeleteTask
import hu.calvotra.data.entity.GroupEntity
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.ui.groups.GroupChatActivity
import hu.calvotra.ui.groups.GroupsFragment
import hu.calvotra.update.UpdateActivity
import kotlinx.coroutines.launch
import update.DownloadProgressRunnable

/**
 * The argument and target are cast without checks, so a kind paired with the wrong types throws
 * ClassCastException.
 */
class ResultHandler(val kind: Int, val target: Any) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            val entry = it as Map.Entry<*, *>
            // Only this branch yields a Boolean; the others return Unit.
            entry.value == target as PeerHandle
        }
        1 -> {
            val msg = it as MessageEntity
            val activity = target as GroupChatActivity
            activity.lifecycleScope
                .launch { ConfirmDeleteTask(activity, msg).run() }
            Unit
        }
        2 -> {
            val group = it as GroupEntity
            val f = target as GroupsFragment
            f.requireContext().let { ctx ->
                f.startActivity(Intent(ctx, GroupChatActivity::class.java).apply {
                    putExtra("group_id", group.groupId)
                    putExtra("group_name", group.name)
                })
            }
            Unit
        }
        else -> {
            val p = it as Float
            val a = target as UpdateActivity
            a.runOnUiThread(DownloadProgressRunnable(a, p))
            Unit
        }
    }
}
