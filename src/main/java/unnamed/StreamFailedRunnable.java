package unnamed;

import com.fenbevex.tusky.service.StreamingService;

import okhttp3.WebSocket;

/** On the service's main handler: a socket failed, with the HTTP status when there was a response. */
public final class StreamFailedRunnable implements Runnable {
    public final StreamingService service;
    public final long streamId;
    public final WebSocket webSocket;
    public final Integer code;

    public StreamFailedRunnable(StreamingService service, long streamId, WebSocket webSocket, Integer code) {
        this.service = service;
        this.streamId = streamId;
        this.webSocket = webSocket;
        this.code = code;
    }

    @Override
    public void run() {
        service.onStreamFailure(streamId, webSocket, code);
    }
}
