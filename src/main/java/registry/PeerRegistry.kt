package registry

import java.util.concurrent.ConcurrentHashMap

/**
 * Kapcsolati slotok: peerId → név (HELLO után) és becsült RSSI.
 * A Wi-Fi Aware transport ebből dönt a limitről (maxSize); a BUSY üzenet "foglalt/max" párja ez.
 */
class PeerRegistry(val maxSize: Int = 4) {
    class Entry(val id: Int, val name: String?, val rssi: Int = -70) {
        override fun toString() = "$id ($name, $rssi dBm)"
    }

    val peers = ConcurrentHashMap<Int, Entry>()

    fun register(peerId: Int, name: String?) {
        peers[peerId] = Entry(peerId, name)
    }

    fun remove(peerId: Int) {
        peers.remove(peerId)
    }

    fun unregister(peerId: Int) = remove(peerId)
}
