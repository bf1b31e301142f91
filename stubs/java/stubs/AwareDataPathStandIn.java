// Stand-in for the Wi-Fi Aware data path (NDP), run only under Robolectric: a shadow of ConnectivityManager on top
// of Robolectric's own. A requestNetwork() for a WifiAwareNetworkSpecifier is answered as the radio would: the
// publisher side (its specifier carries the port it listens on) gets onAvailable and leaves the port in the
// RadioFolder for the peer; the subscriber side waits for that port and gets onAvailable and onCapabilitiesChanged
// with a WifiAwareNetworkInfo holding the peer's address (loopback ::1) and port. Every other request is Robolectric's.
package stubs;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.aware.WifiAwareNetworkInfo;
import android.net.wifi.aware.WifiAwareNetworkSpecifier;
import android.os.Handler;
import android.os.Looper;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

@Implements(ConnectivityManager.class)
public class AwareDataPathStandIn extends ShadowConnectivityManager {

    @Implementation
    protected void requestNetwork(NetworkRequest request, ConnectivityManager.NetworkCallback callback) {
        super.requestNetwork(request, callback);
        if (!(request.getNetworkSpecifier() instanceof WifiAwareNetworkSpecifier)) return;
        WifiAwareNetworkSpecifier spec = (WifiAwareNetworkSpecifier) request.getNetworkSpecifier();
        Handler main = new Handler(Looper.getMainLooper());
        Network network = ShadowNetwork.newInstance(RadioFolder.newId());
        if (spec.port > 0) {
            RadioFolder.write("ndp-" + spec.peerId + "-" + spec.clientId, String.valueOf(spec.port).getBytes(StandardCharsets.UTF_8));
            main.post(() -> callback.onAvailable(network));
            return;
        }
        RadioFolder.poll(() -> {
            byte[] port = RadioFolder.take("ndp-" + spec.clientId + "-" + spec.peerId);
            if (port == null) return false;
            NetworkCapabilities caps = new NetworkCapabilities.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                    .setTransportInfo(new WifiAwareNetworkInfo(loopback(),
                            Integer.parseInt(new String(port, StandardCharsets.UTF_8)), 6, Collections.emptyList()))
                    .build();
            main.post(() -> {
                callback.onAvailable(network);
                callback.onCapabilitiesChanged(network, caps);
            });
            return true;
        });
    }

    private static Inet6Address loopback() {
        try {
            return (Inet6Address) InetAddress.getByName("::1");
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }
}
