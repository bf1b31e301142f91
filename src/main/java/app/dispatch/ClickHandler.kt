package app.dispatch

import C1.B_2
import C1.f_2
import C1.o_2
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Build
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.chat.showPeerPicker
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.ui.chat.ChatListFragment
import hu.calvotra.ui.groups.CreateGroupActivity
import hu.calvotra.ui.groups.GroupChatActivity
import hu.calvotra.ui.groups.GroupsFragment
import hu.calvotra.ui.peers.PeersFragment
import hu.calvotra.ui.settings.AvatarEditTextPreference
import hu.calvotra.update.UpdateActivity
import kotlinx.coroutines.launch
import java.util.UUID

class ClickHandler(val kind: Int, val target: Any) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                val holderDelegate = target as f_2

                // When i is null nothing happens; otherwise the text is cleared and q() is called.
                val delegateEditText = holderDelegate.i
                if (delegateEditText != null) {
                    delegateEditText.text?.clear()
                    holderDelegate.q()
                    return
                }
            }
            1 -> {
                (target as o_2).u()
            }
            2 -> {
                val holderActionText = target as B_2

                val actionTextEditText = holderActionText.f
                if (actionTextEditText != null) {
                    // The cursor position is read before the transformation method changes and is
                    // restored after, but only when it is not negative.
                    val cursorPos = actionTextEditText.selectionEnd

                    val actionTextEditText2 = holderActionText.f
                    if (actionTextEditText2 != null && actionTextEditText2.transformationMethod is PasswordTransformationMethod) {
                        holderActionText.f.transformationMethod = null
                    } else {
                        holderActionText.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    if (cursorPos >= 0) {
                        holderActionText.f.setSelection(cursorPos)
                    }

                    holderActionText.q()
                }
            }
            3 -> {
                val fragment = target as ChatListFragment

                // The database is looked up on the click thread, and only showPeerPicker runs in
                // the coroutine.
                val database = MeshDatabase.getInstance(fragment.requireContext())
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.showPeerPicker(database)
                }
            }
            4 -> {
                val activity = target as CreateGroupActivity

                val nameEditText = activity.editName
                val editTextValue = nameEditText.text
                val rawText = if (editTextValue != null) editTextValue.toString() else ""
                val nameText = rawText.trim()
                // The name is trimmed first, so a name of only spaces counts as empty and shows
                // the error.
                if (nameText.isEmpty()) {
                    Toast.makeText(activity, R.string.error_group_name_empty, 0).show()
                    return
                }
                val descEditText = activity.editDesc
                val descFieldText = descEditText.text
                val descRawText = if (descFieldText != null) descFieldText.toString() else ""
                val description = descRawText.trim()

                // Bit flags: invite 1, delete own 2, leave 4. Example: invite and leave checked
                // gives 5.
                var config = 0
                val inviteCheckBox = activity.checkInvite

                if (inviteCheckBox.isChecked) {
                    config = config or 1
                }
                val deleteCheckBox: CompoundButton = activity.checkDeleteOwn

                if (deleteCheckBox.isChecked) {
                    config = config or 2
                }
                val leaveCheckBox: CompoundButton = activity.checkLeave

                if (leaveCheckBox.isChecked) {
                    config = config or 4
                }

                // The id and timestamp are fixed at click time, before the coroutine starts.
                val groupId = UUID.randomUUID().toString()
                val createdTime = System.currentTimeMillis()

                activity.lifecycleScope.launch {
                    activity.createGroup(groupId, nameText, description, createdTime, config)
                }
            }
            5 -> {
                val activity = target as GroupChatActivity

                val messageEditText: android.widget.EditText = activity.editMessage
                val messageText = messageEditText.text.toString().trim()
                // Empty or over-5000-character messages are dropped without feedback.
                if (messageText.isEmpty() || messageText.length > 5000) {
                    return
                }

                val messageId = UUID.randomUUID().toString()
                val sentTime = System.currentTimeMillis()

                activity.lifecycleScope.launch {
                    activity.sendMessage(messageId, messageText, sentTime)
                }
            }
            6 -> {
                val fragment = target as GroupsFragment

                val intent = Intent(fragment.h(), CreateGroupActivity::class.java)
                fragment.T(intent)
            }
            7 -> {
                val fragment = target as PeersFragment

                val context = fragment.O()
                var needPermissions = false

                // On Android 12 and later, missing BLUETOOTH_CONNECT or BLUETOOTH_SCAN is
                // requested and this click stops, so scanning needs another click once granted.
                // Older versions skip this check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val missing = java.util.ArrayList<String>()

                    if (D2.g_2.j(context, "android.permission.BLUETOOTH_CONNECT") != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        missing.add("android.permission.BLUETOOTH_CONNECT")
                    }

                    if (D2.g_2.j(context, "android.permission.BLUETOOTH_SCAN") != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        missing.add("android.permission.BLUETOOTH_SCAN")
                    }
                    if (missing.isNotEmpty()) {
                        fragment.permissionLauncher.a(missing.toTypedArray<String>())
                        needPermissions = true
                    }
                }

                if (needPermissions) {
                    return
                }

                val manager = context.getSystemService("bluetooth") as? BluetoothManager
                val adapter = manager?.adapter
                // A missing or disabled adapter leads to an enable request. A SecurityException
                // while requesting shows the other message instead.
                if (adapter != null && adapter.isEnabled) {
                    fragment.startScan()
                } else {
                    try {
                        val intent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
                        fragment.T(intent)
                        Toast.makeText(context, R.string.peers_bluetooth_not_available, android.widget.Toast.LENGTH_LONG).show()
                    } catch (ex: SecurityException) {
                        Toast.makeText(context, R.string.peers_bluetooth_off, android.widget.Toast.LENGTH_LONG).show()
                    }
                }
            }
            8 -> {
                (target as AvatarEditTextPreference).onAvatarClick?.invoke()
            }
            9 -> {
                (target as UpdateActivity).startUpdate()
            }
            else -> {
                (target as com.google.android.material.datepicker.n_2).Y()
                throw NullPointerException()
            }
        }
    }
}
