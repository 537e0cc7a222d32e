package unnamed;

import android.os.SystemClock;

import com.fenbevex.tusky.service.StreamingService;

import okhttp3.WebSocket;

/** On the service's main handler: a socket opened, so its account streams again. */
public final class StreamOpenedRunnable implements Runnable {
    public final StreamingService service;
    public final long streamId;
    public final WebSocket webSocket;

    public StreamOpenedRunnable(StreamingService service, long streamId, WebSocket webSocket) {
        this.service = service;
        this.streamId = streamId;
        this.webSocket = webSocket;
    }

    @Override
    public void run() {
        SubscriptionEntry entry = service.activeSubscriptions.get(streamId);
        // A socket that was replaced or closed meanwhile is not recorded.
        if (entry == null || entry.webSocket != webSocket) {
            return;
        }
        entry.connectedAt = SystemClock.elapsedRealtime();
        service.stoppedIds.remove(streamId);
        service.streamingActive = true;
    }
}
