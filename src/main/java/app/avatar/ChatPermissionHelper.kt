/*
 * Manages per-peer chat consent over the mesh. A request is skipped when the peer database already
 * marks the chat approved; otherwise an outgoing request message is stored and passed to
 * MeshService. Granting and revoking first update the peer row, then store and send a
 * CHAT_PERMISSION_RESPONSE message. They differ in text, in the peer DAO call and in the boolean
 * given to sendChatPermission. Except for isChatApproved, the public methods catch exceptions and
 * log them, so callers see a failure only as a false return or not at all.
 */
package app.avatar

import android.content.Context
import android.util.Log
import model.DeliveryStatus
import app.profile.ProfileRepository
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.service.MeshService
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

// Csevegés engedélykérés kezelés
class ChatPermissionHelper(private val context: Context, private val settings: ProfileRepository) {

    /**
     * Fetched once at construction; every DAO call below goes through this one database instance.
     */
    private val db = MeshDatabase.getInstance(context)
    /**
     * Keyed by peer system id. Within this class, entries are only removed after a grant or
     * revoke, never added.
     */
    private val _permissionStatus = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    // Kérjen csevegési engedélyt egy partnertől
    suspend fun requestChatPermission(targetSystemId: String): Boolean {
        return try {
            // Without a local system id, nothing is stored or sent and the method reports false.
            val mySystemId = settings.getSystemId() ?: return false

            // A beállítás első értékét kivárja, de nem használja fel
            settings.visNameFlow.first()

            // Ha már engedélyt kapott, ne kérjen újra
            if (isChatApproved(targetSystemId)) {
                // Returning before any message is built means an already-approved peer never
                // receives a duplicate request.
                return true
            }

            // Küldje el az engedélyezés kérést
            val permissionRequest = MessageEntity(
                msgId = UUID.randomUUID().toString(),
                chatId = targetSystemId,
                senderId = mySystemId,
                recipientId = targetSystemId,
                text = "Engedélykérés üzenetváltásra",
                timestamp = System.currentTimeMillis(),
                isOutgoing = true,
                status = DeliveryStatus.SENDING,
                hopCount = 0,
                messageType = "CHAT_PERMISSION_REQUEST"
            )

            // The request is stored with SENDING status and handed to the mesh service, so true means
            // it was queued, not that it was delivered or answered.
            db.messageDao().insert(permissionRequest)
            // Only the msgId reaches the service, after the row is inserted. The flag is false for
            // a request, as for a revoke; only a grant passes true.
            MeshService.sendChatPermission(context, permissionRequest.msgId, false)
            Log.i("Calvotra/ChatPermission", "Engedélykérés küldve: $targetSystemId")
            true
        } catch (e: Exception) {
            Log.e("Calvotra/ChatPermission", "Engedélykérés hiba: ${e.message}", e)
            // A thrown exception and a missing system id both give false, so callers cannot tell
            // them apart.
            false
        }
    }

    // Engedélyezzen csevegést
    suspend fun grantChatPermission(targetSystemId: String) {
        try {
            // A missing system id ends the call silently, before the peer is approved.
            val mySystemId = settings.getSystemId() ?: return

            // Mentse az engedélyt a peer-ben
            db.peerDao().approveChat(targetSystemId)

            // Küldje el a választ
            val response = MessageEntity(
                msgId = UUID.randomUUID().toString(),
                chatId = targetSystemId,
                senderId = mySystemId,
                recipientId = targetSystemId,
                text = "Csevegés engedélyezve",
                timestamp = System.currentTimeMillis(),
                isOutgoing = true,
                status = DeliveryStatus.SENDING,
                hopCount = 0,
                messageType = "CHAT_PERMISSION_RESPONSE"
            )
            // The peer is already approved at this point. If the insert or the send throws, the
            // local approval stays but no response goes out.
            db.messageDao().insert(response)
            MeshService.sendChatPermission(context, response.msgId, true)

            // Frissítse a státuszt
            _permissionStatus.update { it - targetSystemId }

            Log.i("Calvotra/ChatPermission", "Csevegés engedélyezve: $targetSystemId")
        } catch (e: Exception) {
            Log.e("Calvotra/ChatPermission", "Engedélyezés hiba: ${e.message}", e)
        }
    }

    // Ellenőrizze, hogy engedélyt kapott-e
    suspend fun isChatApproved(peerSystemId: String): Boolean {
        // Comparing with true turns a null result from the DAO into false.
        val approved = db.peerDao().getChatApproved(peerSystemId)
        return approved == true
    }

    // Tiltsa le valaki csevegését
    suspend fun revokeChatPermission(targetSystemId: String) {
        try {
            val mySystemId = settings.getSystemId() ?: return

            // Unlike a request, there is no prior check here, so every revoke writes and sends a
            // new response.
            db.peerDao().rejectChat(targetSystemId)

            val response = MessageEntity(
                msgId = UUID.randomUUID().toString(),
                chatId = targetSystemId,
                senderId = mySystemId,
                recipientId = targetSystemId,
                text = "Csevegés elutasítva",
                timestamp = System.currentTimeMillis(),
                isOutgoing = true,
                status = DeliveryStatus.SENDING,
                hopCount = 0,
                messageType = "CHAT_PERMISSION_RESPONSE"
            )
            db.messageDao().insert(response)
            MeshService.sendChatPermission(context, response.msgId, false)

            // Same entry removal as after a grant.
            _permissionStatus.update { it - targetSystemId }
            Log.i("Calvotra/ChatPermission", "Csevegés elutasítva: $targetSystemId")
        } catch (e: Exception) {
            // The failure is only logged; the caller gets no signal.
            Log.e("Calvotra/ChatPermission", "Elutasítás hiba: ${e.message}", e)
        }
    }
}
