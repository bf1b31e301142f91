/*
 * Records a sent install report on the local side. sendInstallReport reads the app's version name,
 * asks getLocationString for the last known position and inserts one outgoing system message with
 * status SENT. It suspends on the database insert, so it must be called from a coroutine.
 */
package app.avatar

import android.content.Context
import android.location.LocationManager
import android.util.Log
import app.profile.ProfileRepository
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.ui.onboarding.OnboardingActivity
import model.DeliveryStatus
import java.util.Locale
import java.util.UUID

/**
 * A telepítés jelentés helyi oldala: a küldött jelentés rendszerüzenetként az
 * "INSTALL_REPORT_OUTGOING" chatbe kerül (magát a jelentést a MeshService küldi el).
 */
class ReportHost(private val activity: OnboardingActivity, private val settings: ProfileRepository) {

    suspend fun sendInstallReport() {
        // A null versionName becomes "?"; with no location the text ends after the comma, as in
        // "v1.0, ".
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: "?"
        val message = MessageEntity(
            msgId = UUID.randomUUID().toString(),
            chatId = "INSTALL_REPORT_OUTGOING",
            senderId = settings.getSystemId() ?: "",
            recipientId = "*",
            text = "v$version, ${getLocationString()}",
            timestamp = System.currentTimeMillis(),
            isOutgoing = true,
            status = DeliveryStatus.SENT,
            hopCount = 0,
            isSystemMessage = true,
            messageType = "INSTALL_REPORT"
        )
        MeshDatabase.getInstance(activity).messageDao().insert(message)
    }

    /** Az utolsó ismert hely "szélesség,hosszúság" alakban, vagy üres, ha nincs (vagy nincs engedély). */
    fun getLocationString(): String {
        return try {
            val lm = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return ""
            // Enabled providers are tried in list order, and the first one with a cached fix wins;
            // if none has one, the result is empty.
            val location = lm.getProviders(true).firstNotNullOfOrNull { lm.getLastKnownLocation(it) } ?: return ""
            // Locale.US keeps the dot as the decimal separator, and 12.345678 prints as 12.3457.
            String.format(Locale.US, "%.4f,%.4f", location.latitude, location.longitude)
        } catch (e: SecurityException) {
            Log.w("Calvotra/Onboarding", "Hely nem elérhető: ${e.message}")
            ""
        }
    }
}
