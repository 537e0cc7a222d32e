package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Stops a download once the running total passes cache.downloadLimit.
 */
public final class CacheSizeLimitingSource extends ForwardingSource {
    public long bytesRead;
    public final CacheConfig cache;

    public CacheSizeLimitingSource(CacheConfig cache, Source delegate) {
        super(delegate);
        this.cache = cache;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        sink.getClass();
        long data = this.delegate().read(sink, byteCount);
        // End of stream and empty reads pass through without being counted.
        if (data <= 0) {
            return data;
        }
        long bytesRead = this.bytesRead + data;
        this.bytesRead = bytesRead;
        // The count never resets, so every read after the limit returns 0. The chunk that crossed
        // the limit is already in sink.
        if (bytesRead <= this.cache.downloadLimit) {
            return data;
        }
        Logger2.warn("Image exceeds the cache download limit");
        return 0L;
    }
}
