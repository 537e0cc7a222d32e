/*
 * Bridges an OkHttp WebSocket for one stream to StreamingService. Open, close and failure
 * callbacks are posted to the service's mainHandler as runnables carrying streamId and the socket,
 * so the service reacts on that handler's thread. Incoming text messages are instead handled
 * directly on the socket's callback thread.
 */
package unnamed;

import com.fenbevex.tusky.service.StreamingService;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import timber.log.Timber;

public final class StreamingListener extends WebSocketListener {
    public final long streamId;
    public final StreamingService service;
    public final Account account;

    public StreamingListener(long j, StreamingService streamingService, Account account) {
        this.streamId = j;
        this.service = streamingService;
        this.account = account;
    }

    @Override
    public final void onOpen(WebSocket choiceCallback, Response response) {
        Timber.Forest.getClass();
        StreamingService streamingService = this.service;
        streamingService.mainHandler.post(new StreamOpenedRunnable(streamingService, this.streamId, choiceCallback));
    }

    @Override
    public final void onClosed(WebSocket choiceCallback, int i, String str) {
        Timber.Forest.getClass();
        StreamingService streamingService = this.service;
        streamingService.mainHandler.post(new StreamEventRunnable(streamingService, this.streamId, choiceCallback, (byte) 1));
    }

    @Override
    public final void onClosing(WebSocket choiceCallback, int code, String str) {
        // 1000 is the normal closure code
        choiceCallback.close(1000, null);
    }

    @Override
    public final void onFailure(WebSocket choiceCallback, Throwable th, Response response) {
        // The status code is null when the failure had no HTTP response, as with a connection
        // error.
        Integer statusCode = response != null ? Integer.valueOf(response.code()) : null;
        Timber.Forest.getClass();
        StreamingService streamingService = this.service;
        streamingService.mainHandler.post(new StreamFailedRunnable(streamingService, this.streamId, choiceCallback, statusCode));
    }

    @Override
    public final void onMessage(WebSocket choiceCallback, String str) {
        // Exceptions from handleStreamEvent are caught so that one bad message does not escape the
        // listener.
        try {
            StreamingService streamingService = this.service;
            Account account = this.account;
            ServiceLogTag serviceLogTag = StreamingService.Companion;
            streamingService.handleStreamEvent(account, str);
        } catch (Exception e) {
            Timber.Forest.getClass();
        }
    }
}
