/*
 * Broadcasts an INSTALL_REPORT carrying this node's fingerprint, the given version and location
 * strings, and a timestamp in seconds. The message is addressed to "*" with maxHops 255 and sent
 * through the transport. Its signed form is then also handed to the router. Errors are logged
 * rather than thrown, and the wake lock is released in finally whether or not sending succeeded.
 */
package app.mesh

import android.util.Log
import hu.calvotra.proto.InstallReportBody
import hu.calvotra.proto.MeshMessage
import hu.calvotra.proto.MessageType
import hu.calvotra.service.MeshService
import java.util.UUID

/**
 * Telepítés jelentés (INSTALL_REPORT) broadcast küldése.
 */
class InstallReportSender(
    private val service: MeshService,
    private val version: String,
    private val location: String
) {
    suspend fun send() {
        try {
            val sid = service.cryptoManager.fingerprint()
            val installReport = InstallReportBody.newBuilder()
                .setSystemId(sid)
                .setTimestamp(System.currentTimeMillis() / 1000)
                .setVersion(version)
                .setLocation(location)
                .build()

            // The body and the envelope each call currentTimeMillis separately, so their second
            // values can differ by one if a second boundary falls between the calls.
            val msg = MeshMessage.newBuilder()
                .setVersion(1).setType(MessageType.INSTALL_REPORT)
                .setSenderId(sid)
                .setRecipientId("*")
                .setMsgId(UUID.randomUUID().toString())
                .setSequence(service.cryptoManager.nextSequence())
                .setTimestamp(System.currentTimeMillis() / 1000)
                .setHopCount(0).setMaxHops(255)
                .setInstallReport(installReport).build()

            service.transportManager.send(msg)
            service.meshRouter.handleIncoming(service.transportManager.sign(msg))
            Log.i("Calvotra/Mesh", "Telepítés jelentés elküldve: v$version, $location")
        } catch (e: Exception) {
            Log.e("Calvotra/Mesh", "Telepítés jelentés küldés sikertelen: ${e.message}")
        } finally {
            service.releaseWakeLock()
        }
    }
}
