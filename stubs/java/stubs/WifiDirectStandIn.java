// Stand-in for the Wi-Fi Direct (P2P) radio, run only under Robolectric: a shadow of WifiP2pManager on top of
// Robolectric's own (which lacks discoverPeers/stopPeerDiscovery/requestPeers). discoverPeers() announces the
// device in the RadioFolder ("p2p-<id>") and, when other devices were announced before it, reports them with a
// PEERS_CHANGED broadcast; requestPeers() lists them (device address 02:00:<id>). connect() to one of them forms
// a group whose owner is that earlier device, reached on loopback: the connection info (groupFormed, not the
// owner, owner address 127.0.0.1) is set and CONNECTION_CHANGED is broadcast.
package stubs;

import android.content.Intent;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiP2pManager;

@Implements(WifiP2pManager.class)
public class WifiDirectStandIn extends ShadowWifiP2pManager {
    /** channel -> this device's id and the devices it has seen */
    private static final Map<WifiP2pManager.Channel, Integer> ids = new ConcurrentHashMap<>();
    private static final Map<WifiP2pManager.Channel, ArrayList<WifiP2pDevice>> seen = new ConcurrentHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());

    @Implementation
    protected void discoverPeers(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        int id = ids.computeIfAbsent(channel, c -> RadioFolder.newId());
        ArrayList<WifiP2pDevice> devices = new ArrayList<>();
        for (String name : RadioFolder.list("p2p-", true)) {
            int peer = Integer.parseInt(name.substring("p2p-".length()));
            if (peer == id) continue;
            WifiP2pDevice device = new WifiP2pDevice();
            device.deviceAddress = String.format("02:00:%02x:%02x:%02x:%02x", peer >>> 24, (peer >> 16) & 0xff, (peer >> 8) & 0xff, peer & 0xff);
            device.deviceName = "Calvotra-" + peer;
            devices.add(device);
        }
        RadioFolder.announce("p2p-" + id);
        seen.put(channel, devices);
        if (listener != null) main.post(listener::onSuccess);
        if (!devices.isEmpty()) broadcast(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
    }

    @Implementation
    protected void stopPeerDiscovery(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        Integer id = ids.remove(channel);
        if (id != null) RadioFolder.remove("p2p-" + id);
        if (listener != null) main.post(listener::onSuccess);
    }

    @Implementation
    protected void requestPeers(WifiP2pManager.Channel channel, WifiP2pManager.PeerListListener listener) {
        WifiP2pDeviceList list = new WifiP2pDeviceList(seen.getOrDefault(channel, new ArrayList<>()));
        main.post(() -> listener.onPeersAvailable(list));
    }

    @Implementation
    protected void connect(WifiP2pManager.Channel channel, WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = false;
        info.groupOwnerAddress = InetAddress.getLoopbackAddress();
        setConnectionInfo(channel, info);
        if (listener != null) main.post(listener::onSuccess);
        broadcast(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
    }

    private void broadcast(String action) {
        main.post(() -> RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)));
    }
}
