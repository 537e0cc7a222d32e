package unnamed;

import com.fenbevex.tusky.service.StreamingService;

import okhttp3.WebSocket;

/** On the service's main handler, kind 1: the server closed a socket, which counts as a failure without a code. */
public final class StreamEventRunnable implements Runnable {
    public final StreamingService service;
    public final long streamId;
    public final WebSocket webSocket;
    public final byte kind;

    public StreamEventRunnable(StreamingService service, long streamId, WebSocket webSocket, byte kind) {
        this.service = service;
        this.streamId = streamId;
        this.webSocket = webSocket;
        this.kind = kind;
    }

    @Override
    public void run() {
        service.onStreamFailure(streamId, webSocket, null);
    }
}
