/*
 * Turns each collected value into screen updates, or forwards it to a channel, according to the
 * classId fixed at construction. The value must fit the branch: a MessageEntity list for
 * ChatActivity (0), lists for ChatListFragment (1) and GroupsFragment (2), a peer-state map for
 * VerificationActivity (3), and any value for a SendChannel (4). A wrong type throws
 * ClassCastException, and any other classId drops the value. LoadMessagesJob collects its Room
 * flow with classId 0.
 */
package app.chat

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.verification.checkInitiatorCoroutine
import crypto.FailedResult
import crypto.PeerState
import crypto.PendingVerification
import crypto.RequestReceived
import crypto.SmsSent
import crypto.Success
import hu.calvotra.R
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.ui.chat.ChatActivity
import hu.calvotra.ui.chat.ChatListFragment
import hu.calvotra.ui.groups.GroupsFragment
import hu.calvotra.ui.verification.VerificationActivity
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Collector shared by several screens; [classId] selects what [target] is and how a value is handled. */
class ChatStateCollector(val classId: Int, val target: Any) : FlowCollector<Any?> {

    /**
     * Casts to generic types are unchecked, so only the List or Map part is checked here; a wrong
     * element type fails later, where an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                val messages = value as List<MessageEntity>
                val chatActivity = target as ChatActivity
                chatActivity.adapter.submitList(messages)
                if (messages.isNotEmpty()) {
                    // Ascending order from LoadMessagesJob puts the newest message last, so this
                    // scrolls to it; an empty list is skipped because its last index would be -1.
                    chatActivity.recyclerView.scrollToPosition(messages.size - 1)
                }
                // An incoming permission request is shown only while no answer has been sent for it.
                val messageEntity = messages.firstOrNull {
                    it.messageType == "CHAT_PERMISSION_REQUEST" && !it.isOutgoing
                }
                if (messageEntity != null) {
                    // The response is not matched to the request: any outgoing
                    // CHAT_PERMISSION_RESPONSE in the list ends this emission, so one outgoing
                    // response hides every incoming request.
                    if (messages.any { it.messageType == "CHAT_PERMISSION_RESPONSE" && it.isOutgoing }) {
                        return
                    }
                    // Each emission that still finds an unanswered request launches the dialog
                    // again in the activity's lifecycleScope, but only while the activity is
                    // neither finishing nor destroyed.
                    if (!chatActivity.isFinishing && !chatActivity.isDestroyed) {
                        chatActivity.lifecycleScope.launch(
                            block = { chatActivity.showPeerDialogTask(messageEntity.senderId) }
                        )
                    }
                }
            }
            1 -> {
                val requests = value as List<Nothing>
                val chatListFragment = target as ChatListFragment
                // An empty list only hides the section; the count text and adapter keep their
                // previous contents.
                if (requests.isEmpty()) {
                    // For example, three requests show "(3)".
                    chatListFragment.layoutPermissionRequests.visibility = View.GONE
                } else {
                    chatListFragment.layoutPermissionRequests.visibility = View.VISIBLE
                    chatListFragment.textPermissionCount.text = "(" + requests.size + ")"
                    chatListFragment.permissionAdapter.submitList(requests)
                }
            }
            2 -> {
                val groups = value as List<Nothing>
                val groupsFragment = target as GroupsFragment
                groupsFragment.adapter.submitList(groups)
                // 0 and 8 are View.VISIBLE and View.GONE, so the empty label shows only when there
                // are no groups.
                groupsFragment.textEmpty.visibility = if (groups.isEmpty()) 0 else 8
            }
            3 -> {
                val states = value as Map<String, PeerState>
                val verificationActivity = target as VerificationActivity
                val peerState = states[verificationActivity.peerId]
                // A map without this activity's peerId leaves the progress bar and layouts
                // unchanged.
                if (peerState != null) {
                    verificationActivity.progressVerify.visibility = View.GONE
                    when (peerState) {
                        is SmsSent -> {
                            verificationActivity.hideAllLayouts()
                            verificationActivity.layoutCodeDisplay.visibility = View.VISIBLE
                            val peerSystemId = verificationActivity.peerId
                            // The peer id is looked up in the peer store's context, cast to a
                            // LinkedHashMap; with no PendingVerification there, the code shows six
                            // dashes.
                            val pendingVerification =
                                (verificationActivity.peerStore.context as LinkedHashMap<*, *>)[peerSystemId] as PendingVerification?
                            verificationActivity.textCode.text = pendingVerification?.mySystemId ?: "------"
                            verificationActivity.textStatus.text =
                                verificationActivity.getString(R.string.error_checking_peer, peerState.peerPhone)
                        }
                        is RequestReceived -> {
                            verificationActivity.hideAllLayouts()
                            verificationActivity.layoutRequestReceived.visibility = View.VISIBLE
                            verificationActivity.textRequest.text = verificationActivity.getString(
                                R.string.peer_id_received_from,
                                verificationActivity.getString(R.string.dialog_title_info),
                                peerState.requesterId
                            )
                        }
                        is Success -> {
                            // Success leaves the layouts as they are, with no hideAllLayouts call,
                            // and launches checkInitiatorCoroutine.
                            verificationActivity.lifecycleScope.launch(
                                block = { checkInitiatorCoroutine(verificationActivity) }
                            )
                        }
                        is FailedResult -> {
                            verificationActivity.hideAllLayouts()
                            // Failure makes no layout visible again; only the status text carries
                            // the reason.
                            verificationActivity.textStatus.text =
                                verificationActivity.getString(R.string.error_verification, peerState.reason)
                        }
                    }
                }
            }
            // Send suspends while the channel cannot take the value, which also pauses collection
            // of the upstream flow.
            4 -> {
                (target as SendChannel<Any?>).send(value)
            }
        }
    }
}
