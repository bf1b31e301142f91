// Stand-in for the Wi-Fi Aware (NAN) radio, run only under Robolectric: a shadow of WifiAwareManager on top of
// Robolectric's own. It is available while Wi-Fi is on (WifiManager); attach() always succeeds and gives the
// session a new device id; publish() announces the device in the RadioFolder ("aware-<id>"); subscribe()
// discovers the publishers already announced there (so of two copies the later one finds the earlier and
// connects as the client, the earlier one serves); discovery
// messages (DiscoverySession.sendMessage) travel as files to the peer's publish or subscribe callback. The peer's
// PeerHandle carries the peer's device id. The data path is answered by AwareDataPathStandIn.
package stubs;

import android.net.wifi.aware.AttachCallback;
import android.net.wifi.aware.DiscoverySessionCallback;
import android.net.wifi.aware.PeerHandle;
import android.net.wifi.aware.PublishConfig;
import android.net.wifi.aware.PublishDiscoverySession;
import android.net.wifi.aware.SubscribeConfig;
import android.net.wifi.aware.SubscribeDiscoverySession;
import android.net.wifi.aware.WifiAwareManager;
import android.net.wifi.aware.WifiAwareSession;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWifiAwareManager;

@Implements(WifiAwareManager.class)
public class WifiAwareStandIn extends ShadowWifiAwareManager {
    static final int PUBLISH = 1;
    static final int SUBSCRIBE = 2;

    /** "<device id>/<PUBLISH|SUBSCRIBE>" -> where that session's callbacks go */
    private static final Map<String, Object[]> sessions = new ConcurrentHashMap<>();
    private static final Map<Integer, ScheduledFuture<?>> inboxes = new ConcurrentHashMap<>();

    @RealObject private WifiAwareManager realManager;

    @Implementation
    protected boolean isAvailable() {
        return RuntimeEnvironment.getApplication().getSystemService(WifiManager.class).isWifiEnabled();
    }

    @Implementation
    protected void attach(AttachCallback callback, Handler handler) {
        int id = RadioFolder.newId();
        WifiAwareSession session = newWifiAwareSession(realManager, new Binder(), id);
        inboxes.put(id, RadioFolder.poll(() -> { deliver(id); return false; }));
        (handler != null ? handler : new Handler(Looper.getMainLooper())).post(() -> callback.onAttached(session));
    }

    @Implementation
    protected void publish(int clientId, Looper looper, PublishConfig config, DiscoverySessionCallback callback) {
        Handler handler = new Handler(looper);
        sessions.put(clientId + "/" + PUBLISH, new Object[] {handler, callback});
        PublishDiscoverySession session = newPublishDiscoverySession(realManager, clientId, PUBLISH);
        RadioFolder.announce("aware-" + clientId);
        handler.post(() -> callback.onPublishStarted(session));
    }

    @Implementation
    protected void subscribe(int clientId, Looper looper, SubscribeConfig config, DiscoverySessionCallback callback) {
        Handler handler = new Handler(looper);
        sessions.put(clientId + "/" + SUBSCRIBE, new Object[] {handler, callback});
        SubscribeDiscoverySession session = newSubscribeDiscoverySession(realManager, clientId, SUBSCRIBE);
        handler.post(() -> callback.onSubscribeStarted(session));
        for (String name : RadioFolder.list("aware-", true)) {
            int peer = Integer.parseInt(name.substring("aware-".length()));
            if (peer == clientId) continue;
            handler.post(() -> callback.onServiceDiscovered(new PeerHandle(peer), new byte[0], Collections.emptyList()));
        }
    }

    /** A discovery message: from a publish session it reaches the peer's subscriber, and the other way round. */
    @Implementation
    protected void sendMessage(int clientId, int sessionId, PeerHandle peerHandle, byte[] message, int messageId, int retryCount) {
        int to = sessionId == PUBLISH ? SUBSCRIBE : PUBLISH;
        RadioFolder.write("msg-" + peerHandle.peerId + "-" + to + "-" + clientId + "-" + System.nanoTime(), message);
    }

    @Implementation
    protected void terminateSession(int clientId, int sessionId) {
        sessions.remove(clientId + "/" + sessionId);
        if (sessionId == PUBLISH) RadioFolder.remove("aware-" + clientId);
    }

    @Implementation
    protected void disconnect(int clientId, Binder binder) {
        ScheduledFuture<?> inbox = inboxes.remove(clientId);
        if (inbox != null) inbox.cancel(false);
        RadioFolder.remove("aware-" + clientId);
    }

    /** Hands the device's waiting discovery messages to its session callbacks. */
    private static void deliver(int id) {
        for (String name : RadioFolder.list("msg-" + id + "-", false)) {
            String[] parts = name.split("-");
            Object[] target = sessions.get(id + "/" + parts[2]);
            if (target == null) continue;
            byte[] message = RadioFolder.take(name);
            if (message == null) continue;
            PeerHandle from = new PeerHandle(Integer.parseInt(parts[3]));
            ((Handler) target[0]).post(() -> ((DiscoverySessionCallback) target[1]).onMessageReceived(from, message));
        }
    }
}
