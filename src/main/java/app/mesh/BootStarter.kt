/*
 * Starts MeshService as a foreground service after boot, but only when the mesh setting is on and
 * the first-launch flow reports that onboarding is no longer needed; the receiver runs this check
 * on a coroutine.
 */
package app.mesh

import android.util.Log
import app.profile.ProfileRepository
import hu.calvotra.service.MeshService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Ha az onboarding már megtörtént és a háló be van kapcsolva (mesh_enabled), elindítja a MeshService-t. */
suspend fun startMeshIfOnboarded(settings: ProfileRepository, context: android.content.Context) {
    // first() suspends until the flow emits once and takes that value; true means onboarding is
    // still pending, so the service is not started.
    val needsOnboarding = settings.firstLaunchFlow.first()
    if (!settings.isMeshEnabled()) {
        Log.i("Calvotra/Boot", "A háló ki van kapcsolva – MeshService nem indul")
    } else if (!needsOnboarding) {
        Log.i("Calvotra/Boot", "Onboarding kész – MeshService indítása")
        context.startForegroundService(
            android.content.Intent(context, MeshService::class.java)
        )
    } else {
        Log.i("Calvotra/Boot", "Onboarding még nem történt – MeshService nem indul")
    }
}

/** BOOT_COMPLETED fogadása: a mesh indítása, ha az onboarding kész. */
class BootStarter : android.content.BroadcastReceiver() {
    override fun onReceive(context: android.content.Context, intent: android.content.Intent) {
        // goAsync keeps the broadcast alive after onReceive returns, so the suspending check can
        // finish.
        val pending = goAsync()
        kotlinx.coroutines.GlobalScope.launch {
            try {
                startMeshIfOnboarded(ProfileRepository(context), context)
            } finally {
                // Finishing in finally releases the broadcast even if the check throws.
                pending.finish()
            }
        }
    }
}
