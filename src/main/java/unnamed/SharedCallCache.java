package unnamed;

import java.util.LinkedHashMap;

import okhttp3.OkHttpClient;

/**
 * The calls in flight, by cache key (tertiary; StreamDataFetcher's loads of one key share one), and
 * the client they go through.
 */
public final class SharedCallCache {
    public final OkHttpClient client;
    public final Object tertiary = new LinkedHashMap();

    public SharedCallCache(OkHttpClient client) {
        this.client = client;
    }
}
