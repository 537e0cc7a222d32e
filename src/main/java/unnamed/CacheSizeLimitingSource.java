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
        Buffer chunk = new Buffer();
        long data = this.delegate().read(chunk, byteCount);
        // End of stream and empty reads pass through without being counted.
        if (data <= 0) {
            return data;
        }
        long bytesRead = this.bytesRead + data;
        this.bytesRead = bytesRead;
        // The count never resets, so every read after the limit fails. The chunk that crossed
        // the limit is never written to sink.
        if (bytesRead <= this.cache.downloadLimit) {
            sink.write(chunk, data);
            return data;
        }
        chunk.clear();
        Logger2.warn("Image exceeds the cache download limit");
        throw new IOException("Image exceeds the cache download limit");
    }
}
