/*
 * Callbacks for a data fetch. One reports a key's failed load with its exception; the other passes
 * on the ready data, its fetcher and the key that was tried.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface ResourceListener {
    void onLoadFailed(Key key, Exception e, DataFetcher dataFetcher, int i);

    void onResourceReady(
            Key key,
            Object data,
            DataFetcher fetcher,
            int dataSource,
            Key attemptedKey);
}
