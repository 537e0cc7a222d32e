package unnamed;

import android.net.Network;

import com.fenbevex.tusky.service.StreamingService;

/**
 * Kind 2, on StreamingManager's main handler: a network became the default one. A switch from
 * another network drops the socket (the request is kept); the retry budget starts over and a
 * request left without a socket connects again.
 * Kind 4, on StreamingService's main handler: a network became the default one. A switch from
 * another network drops the sockets; the failure counts start over and every account meant to
 * stream that has no socket opens one.
 */
public final class CallbackRunnable implements Runnable {
    public final Object owner;
    public final NetworkCallbackDispatcher callback;
    public final Network network;
    public final byte kind;

    public CallbackRunnable(Object owner, NetworkCallbackDispatcher callback, Network network, byte kind) {
        this.owner = owner;
        this.callback = callback;
        this.network = network;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            StreamingManager manager = (StreamingManager) owner;
            if (manager.networkCallback != callback) {
                return;
            }
            RequestTarget request = manager.streamRequest;
            if (manager.activeNetwork != null && !manager.activeNetwork.equals(network)) {
                manager.disconnect(true);
                manager.streamRequest = request;
            }
            manager.activeNetwork = network;
            if (request != null && manager.streamSocket == null) {
                manager.retryCount = 0;
                manager.connect(request);
            }
            return;
        }
        StreamingService service = (StreamingService) owner;
        // Callbacks from a replaced registration are dropped.
        if (service.networkCallback != callback) {
            return;
        }
        if (service.activeNetwork != null && !service.activeNetwork.equals(network)) {
            service.stopAllStreams();
        }
        service.activeNetwork = network;
        service.mainHandler.removeCallbacks(service.networkTimeoutRunnable);
        service.failureCounts.clear();
        StreamingService.activeStreamIds = EmptySets.INSTANCE;
        for (Account account : new java.util.ArrayList<>(service.pendingStreams.values())) {
            if (!service.activeSubscriptions.containsKey(account.id)) {
                StreamingService.beginStream(service, account);
            }
        }
    }
}
