package unnamed;

import kotlin.Triple;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Bridges socket events to StreamingManager. Open, close and failure are posted to its main
 * handler. Messages are handled on the calling thread.
 */
public final class StreamingSocketListener extends WebSocketListener {
    public final Account account;
    public final StreamingManager streamingManager;
    public final Triple credentials;

    public StreamingSocketListener(Account account, StreamingManager streamingManager) {
        this.account = account;
        this.streamingManager = streamingManager;
        // Only Misskey accounts get credentials, and an empty token is stored as null. A non-null
        // value sends onMessage down the Misskey path.
        this.credentials = account.serverType == Software.MISSKEY ? new Triple(account.domain, account.accessToken.length() != 0 ? account.accessToken : null, new EntityMapper(account.domain)) : null;
    }

    @Override
    public final void onOpen(WebSocket choiceCallback, Response response) {
        StreamingManager streamingManager = this.streamingManager;
        // streamingManager.mainHandler.post(new TaskRunnable(streamingManager, choiceCallback, (byte) 4)); (waits for TaskRunnable)
        // TaskRunnable kind 4's job, written out: the current socket's open time is kept (the
        // retry budget is restored when it closes two minutes later) and the filters are sent.
        streamingManager.mainHandler.post(() -> {
            if (streamingManager.streamSocket == choiceCallback) {
                streamingManager.lastErrorTime = android.os.SystemClock.elapsedRealtime();
                streamingManager.mainHandler.removeCallbacks(streamingManager.timeoutRunnable);
                streamingManager.pushFilters();
                // the notification update of an EntityMarker socket waits for SuspendTask (left out)
            }
        });
    }

    @Override
    public final void onClosed(WebSocket choiceCallback, int i, String str) {
        choiceCallback.getClass();
        // The getClass() calls are null checks; a null socket or reason throws here.
        str.getClass();
        StreamingManager streamingManager = this.streamingManager;
        streamingManager.mainHandler.post(new MainPoster(streamingManager, choiceCallback, (byte) 24));
    }

    @Override
    public final void onFailure(WebSocket choiceCallback, Throwable th, Response response) {
        EmptyHolder.defaultHandler.getClass();
        // The status code is passed only when there is a response, otherwise null.
        Integer valueOf = response != null ? Integer.valueOf(response.code()) : null;
        StreamingManager streamingManager = this.streamingManager;
        // streamingManager.mainHandler.post(new DispatchRunnable(streamingManager, choiceCallback, valueOf, (byte) 14)); (waits for DispatchRunnable)
        // DispatchRunnable kind 14's job: the close handled on the main thread
        streamingManager.mainHandler.post(() -> streamingManager.onStreamClosed(choiceCallback, valueOf));
    }

    @Override
    public final void onMessage(WebSocket choiceCallback, String str) {
        Triple multiHolder = this.credentials;
        // An exception from handling one message is swallowed so it never propagates out of the
        // socket callback.
        try {
            if (multiHolder != null) {
                this.streamingManager.handleMisskeyEvent(str, this.account, multiHolder);
            } else {
                this.streamingManager.handleEvent(this.account, str);
            }
        } catch (Exception e) {
            EmptyHolder.defaultHandler.getClass();
        }
    }
}
