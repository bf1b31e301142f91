package mesh

/** Háttérszál: egy Wi-Fi Direct kapcsolat olvasó ciklusa. */
class ClientSocketReader(
    private val service: WifiDirectManager,
    private val conn: PeerConnection,
    private val kind: Int = 0
) : Runnable {
    override fun run() = service.readLoop(conn)
}
