/*
 * Reacts to attaching to Wi-Fi Aware. On success it keeps the session in owner and starts a
 * publish and a passive subscribe under the same service name, with results delivered on
 * owner.handler. Each gets its own discovery callback, whose role number picks the events it
 * handles. If the session ends, all three session references are cleared; that case and a failed
 * attach both post a RetryStartTask after 5 seconds, with argument 1 and 2 respectively.
 */
package mesh

import android.net.wifi.aware.AttachCallback
import android.net.wifi.aware.PublishConfig
import android.net.wifi.aware.SubscribeConfig
import android.net.wifi.aware.WifiAwareSession
import android.util.Log

/**
 * Wi-Fi Aware attach kezelése, publish és subscribe indítása
 */
class WifiAwareAttachCallback(
    private val owner: WifiAwareTransport
) : AttachCallback() {

    override fun onAttached(session: WifiAwareSession) {
        Log.i("Calvotra/WifiAware", "Wi-Fi Aware attach sikeres")
        owner.awareSession = session
        val publishConfig = PublishConfig.Builder().setServiceName("hu.calvotra").setPublishType(0).build()
        // Role 0 here and role 1 on the subscribe below match the branches in
        // WifiAwareDiscoveryCallback.
        session.publish(publishConfig, WifiAwareDiscoveryCallback(owner, 0), owner.handler)
        session.subscribe(SubscribeConfig.Builder().setServiceName("hu.calvotra").setSubscribeType(SubscribeConfig.SUBSCRIBE_TYPE_PASSIVE).build(), WifiAwareDiscoveryCallback(owner, 1), owner.handler)
    }

    override fun onAwareSessionTerminated() {
        Log.w("Calvotra/WifiAware", "Wi-Fi Aware session leállt — újraindítás 5 mp múlva")
        // The references are cleared before the retry, so nothing keeps using sessions of the
        // ended attach.
        owner.awareSession = null
        owner.publishSession = null
        owner.subscribeSession = null
        owner.handler.postDelayed(RetryStartTask(owner, 1), 5_000)
    }

    override fun onAttachFailed() {
        Log.e("Calvotra/WifiAware", "Wi-Fi Aware attach sikertelen — újrapróbálás 5 mp múlva")
        owner.handler.postDelayed(RetryStartTask(owner, 2), 5_000)
    }
}
