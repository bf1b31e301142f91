package mesh

import android.net.wifi.aware.PeerHandle
import java.net.Socket

/**
 * Wi-Fi Aware peer és a hozzá tartozó socket.
 *
 * @param peerHandle  az az eszköz amivel a kapcsolat létrejött
 * @param socket  a kapcsolat socketje
 */
class PeerLink(val peerHandle: PeerHandle, val socket: Socket)
