package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One call for a cache key and the fetchers waiting on it. */
public final class KeyedCall {
    public final List<StreamDataFetcher> fetchers = new ArrayList<>();
    public final HttpStreamCall call;

    public KeyedCall(SharedCallCache cache, RequestUrl request) {
        this.call = new HttpStreamCall(cache.client, request.url);
    }
}
