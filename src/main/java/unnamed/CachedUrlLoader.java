/*
 * Glide model loader that turns each GlideUrl into load data fetched over HTTP. It accepts every
 * model. It swaps each request URL for an equal instance already held in an LRU cache, and it
 * reads the fetch timeout from the request options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.data.HttpUrlFetcher;

public final class CachedUrlLoader implements ModelLoader {
    /**
     * Default of 2500 is used when the request's Options don't set this option.
     */
    public static final Option TIMEOUT_OPTION = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final TaggedWrapper modelCache;

    public CachedUrlLoader(TaggedWrapper taggedWrapper) {
        this.modelCache = taggedWrapper;
    }

    @Override // unnamed.ModelFetcher
    public final boolean handles(Object obj) {
        GlideUrl requestSource = (GlideUrl) obj;
        return true;
    }

    @Override // unnamed.ModelFetcher
    public final ResourceHolder buildLoadData(Object obj, int width, int height, Options options) {
        GlideUrl requestSource = (GlideUrl) obj;
        LruModelCache cache = (LruModelCache) this.modelCache.target;
        // Reuse an equal, already cached model instance where possible
        ModelKey key = ModelKey.create(requestSource);
        Object cached = cache.get(key);
        // The lookup key is recycled straight after get, so the put below creates a fresh key,
        // which the cache keeps.
        key.recycle();
        GlideUrl cachedSource = (GlideUrl) cached;
        if (cachedSource == null) {
            // First time this URL is seen: it is stored so that later equal requests reuse this
            // instance.
            cache.put(ModelKey.create(requestSource), requestSource);
        } else {
            requestSource = cachedSource;
        }
        int timeout = (Integer) options.get(TIMEOUT_OPTION);
        return new ResourceHolder(requestSource, new HttpUrlFetcher(requestSource, timeout));
    }
}
