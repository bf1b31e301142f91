/*
 * Stores an install report as an incoming, already delivered system message in one fixed chat,
 * with the local system id as recipient.
 */
package store

import android.content.Context
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.MessageEntity
import model.DeliveryStatus
import app.profile.ProfileRepository

/**
 * A "One" csomópont által fogadott telepítés jelentések: rendszerüzenetként a
 * SYSTEM_INSTALL_REPORTS chatbe kerülnek.
 */
class InstallReportRepository(context: Context, private val settings: ProfileRepository) {
    private val messageDao = MeshDatabase.getInstance(context).messageDao()

    /**
     * The id joins sender and timestamp, so the same report saved twice gets the same msgId;
     * system id ab12, version 1.3 and location lab give the text "ab12 v1.3 lab".
     */
    suspend fun save(systemId: String, timestamp: Long, appVersion: String, location: String) {
        // An unset local system id leaves the recipient as an empty string.
        messageDao.insert(
            MessageEntity(
                msgId = "INSTALL-$systemId-$timestamp",
                chatId = "SYSTEM_INSTALL_REPORTS",
                senderId = systemId,
                recipientId = settings.getSystemId().orEmpty(),
                text = "$systemId v$appVersion $location",
                timestamp = timestamp,
                isOutgoing = false,
                status = DeliveryStatus.DELIVERED,
                hopCount = 0,
                isSystemMessage = true,
                messageType = "INSTALL_REPORT"
            )
        )
    }
}
