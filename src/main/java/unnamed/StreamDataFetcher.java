/*
 * Fetches an InputStream for a request, sharing one underlying call among every fetcher with the
 * same cache key. loadData registers the fetcher in the shared KeyedCall map under the cache lock,
 * and only the fetcher that created the entry starts the call. cancel removes the fetcher, and the
 * last one to leave removes the entry and cancels the call. A result is delivered through
 * onStreamReady or onLoadFailed at most once, because both clear the callback.
 */
package unnamed;

import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

public final class StreamDataFetcher implements ResourceFetcher {
    public final RequestUrl request;
    public final SharedCallCache cache;
    /**
     * Volatile so cancel, which does not lock this, is seen by loadData's checks under the lock.
     */
    public volatile boolean cancelled;
    public ResultCallback2 callback;
    /**
     * Kept after delivery so cleanup can close it.
     */
    public InputStream inputStream;

    public StreamDataFetcher(SharedCallCache cache, RequestUrl request) {
        this.request = request;
        this.cache = cache;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    /**
     * A cancelled fetcher drops the error silently; the callback is cleared either way.
     */
    public synchronized void onLoadFailed(Exception e) {
        if (!cancelled && callback != null) callback.onError(e);
        callback = null;
    }

    @Override
    public synchronized void cleanup() {
        cancel();
        callback = null;
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException ignored) {
        }
        inputStream = null;
    }

    @Override
    public void cancel() {
        cancelled = true;
        SharedCallCache cache = this.cache;
        RequestUrl request = this.request;
        synchronized (cache) {
            String cacheKey = request.cacheKey;
            KeyedCall entry = (KeyedCall) ((LinkedHashMap) cache.tertiary).get(cacheKey);
            // A key with no entry means the call already finished or was cancelled, so there is
            // nothing to detach.
            if (entry == null) return;

            entry.fetchers.remove(this);
            // Other fetchers still waiting keep the shared call alive.
            if (!entry.fetchers.isEmpty()) return;

            ((LinkedHashMap) cache.tertiary).remove(cacheKey);

            entry.call.cancel();
        }
    }

    @Override
    public int getDataSource() {
        return 3;
    }

    @Override
    public void loadData(Priority p, ResultCallback2 c) {
        synchronized (this) {
            // A fetcher cancelled before loading never registers a callback.
            if (cancelled) return;
            callback = c;
        }
        SharedCallCache cache = this.cache;
        RequestUrl request = this.request;
        String cacheKey = request.cacheKey;
        KeyedCall entry;
        boolean isNewEntry = false;
        synchronized (cache) {
            // Checked again under the cache lock so a cancel that ran between the two locks does
            // not leave this fetcher registered.
            if (cancelled) return;
            LinkedHashMap cachedCalls = (LinkedHashMap) cache.tertiary;
            entry = (KeyedCall) cachedCalls.get(cacheKey);
            if (entry == null) {
                entry = new KeyedCall(cache, request);
                cachedCalls.put(cacheKey, entry);
                isNewEntry = true;
            }
            entry.fetchers.add(this);
        }
        // only the first fetcher for a key starts the shared load
        if (!isNewEntry) return;
        // MultiRoleHolder kind 11 receives the shared result for this key.
        entry.call.loadData(p, new MultiRoleHolder(cache, cacheKey, entry, (byte) 11));
    }

    public synchronized void onStreamReady(InputStream stream) throws IOException {
        ResultCallback2 callback;
        // A stream arriving after cancel or after delivery is closed here so it does not leak.
        if (cancelled || (callback = this.callback) == null) {
            stream.close();
            return;
        }
        inputStream = stream;
        callback.onSuccess(stream);
        // Clearing the callback makes later results for this fetcher be dropped.
        this.callback = null;
    }

}
