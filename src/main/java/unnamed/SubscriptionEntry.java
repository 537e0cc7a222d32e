package unnamed;

import okhttp3.WebSocket;

/** One account's open socket in StreamingService, with the domain and token it was opened with. */
public final class SubscriptionEntry {
    public final WebSocket webSocket;
    public final String domain;
    public final String accessToken;
    /** Whether the token went in a header (a refused one is retried once in the query). */
    public final boolean isRetry;
    /** SystemClock.elapsedRealtime() when the socket opened; null until then. */
    public Long connectedAt;

    public SubscriptionEntry(WebSocket webSocket, String domain, String accessToken, boolean isRetry) {
        this.webSocket = webSocket;
        this.domain = domain;
        this.accessToken = accessToken;
        this.isRetry = isRetry;
    }
}
