package mesh

import java.net.Socket

/** Wi-Fi Direct kapcsolat: peerId és a socketje. */
class PeerConnection(val peerId: Int, val socket: Socket)
