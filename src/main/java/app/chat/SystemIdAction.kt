/*
 * Grants or revokes chat permission for a systemId, depending on the approve flag fixed at
 * construction, and then shows a short Toast. It is a (String) -> Unit, so it can be passed
 * wherever a systemId callback is expected. The work runs in the fragment's lifecycleScope.
 */
package app.chat

import androidx.lifecycle.lifecycleScope
import app.avatar.ChatPermissionHelper
import app.profile.ProfileRepository
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatListFragment
import kotlinx.coroutines.launch

/**
 * Chat engedély megadása (approve) vagy visszavonása a megadott systemId-ra,
 * utána rövid Toast visszajelzés.
 */
class SystemIdAction(
    private val fragment: ChatListFragment,
    private val approve: Boolean
) : (String) -> Unit {
    override fun invoke(systemId: String) {
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        // requireContext() inside it throws if the fragment is no longer attached.
        fragment.lifecycleScope.launch {
            // A new repository and permission helper are created on every invocation; no state is
            // kept between calls.
            val profileRepo  = ProfileRepository(fragment.requireContext())
            val permHelper   = ChatPermissionHelper(fragment.requireContext(), profileRepo)
            if (approve) {
                permHelper.grantChatPermission(systemId)
                // The Toast appears only after grantChatPermission returns, so an exception from
                // it skips the message.
                android.widget.Toast.makeText(
                    fragment.requireContext(), R.string.permission_granted_toast,
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            } else {
                permHelper.revokeChatPermission(systemId)
                android.widget.Toast.makeText(
                    fragment.requireContext(), R.string.permission_revoked_toast,
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
