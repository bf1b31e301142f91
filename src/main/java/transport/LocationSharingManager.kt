package transport

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.profile.ProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import mesh.LocationShare

/** Helymegosztások nyilvántartása: chatId -> aktív megosztás, lejárati idővel. */
class LocationSharingManager(val context: Context, private val settings: ProfileRepository) {

    /** A megosztás a chat képernyő bezárása után is él, ezért folyamatszintű. */
    val locationShares: LinkedHashMap<String, LocationShare> = shares

    /** A képernyő által olvasott pillanatkép az aktív megosztásokról. */
    val stateFlow: MutableStateFlow<Map<String, LocationShare>> = state

    /** A lejárati időzítők (SwitchRunnable 3) ezen futnak. */
    val handler = Handler(Looper.getMainLooper())

    /** A GPS láthatósági beállítás. */
    fun getSharingEnabled(): Flow<Boolean> = settings.visGpsFlow

    fun stopLocationShare(chatId: String) {
        locationShares.remove(chatId)
        stateFlow.value = locationShares.toMap()
    }

    companion object {
        private val shares = LinkedHashMap<String, LocationShare>()
        private val state = MutableStateFlow<Map<String, LocationShare>>(emptyMap())
    }
}
