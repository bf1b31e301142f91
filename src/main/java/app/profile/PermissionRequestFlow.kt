package app.profile

import app.chat.PermissionRequestItem
import app.ui.ChatListCollector
import app.ui.MeshChatViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A függőben lévő chat-engedélykérések sorait PermissionRequestItem listává alakítja
 * (ChatListCollector 0: a kérő neve a peers táblából).
 */
class PermissionRequestFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: MeshChatViewModel,
    private val kind: Int
) : Flow<List<PermissionRequestItem>> {

    override suspend fun collect(collector: FlowCollector<List<PermissionRequestItem>>) {
        upstream.collect(ChatListCollector(0, collector, viewModel))
    }
}
