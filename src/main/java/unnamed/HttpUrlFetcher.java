/*
 * Loads an image address with a disk cache in front: a fresh stored copy is streamed with no
 * request, a stale one is checked with conditional headers, and a new answer is stored and read
 * back from the cache. Each path ends in exactly one callback, and getDataSource tells whether the
 * bytes came from disk or the network.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the image at url for InstanceUrlLoader through the avatar disk cache: a stored copy
 * checked less than maxAgeMs ago is used as it is; an older one is checked with the server by its
 * ETag and Last-Modified and kept when the server answers 304; else the answer is stored and read
 * from the cache.
 */
public final class HttpUrlFetcher implements DataFetcher<InputStream> {
    private final OkHttpClient client;
    private final AvatarDiskCache cache;
    private final HttpUrl url;
    private final long maxAgeMs;
    private volatile Call call;
    private InputStream stream;
    private DataSource dataSource = DataSource.REMOTE;

    public HttpUrlFetcher(OkHttpClient client, AvatarDiskCache cache, HttpUrl url, long maxAgeMs) {
        this.client = client;
        this.cache = cache;
        this.url = url;
        this.maxAgeMs = maxAgeMs;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        // The address's text keys both the metadata and the content.
        String key = url.toString();
        try {
            ResourceMetadata stored = cache.readMetadata(key);
            long now = ((Number) cache.timeSource.get()).longValue();
            // Example: with maxAgeMs 60000, checked at 100000 and now 130000, 30000 < 60000, so
            // the stored copy is used with no request. Metadata whose content cannot be opened
            // falls through to the network.
            if (stored != null && now - stored.checkedAt < maxAgeMs) {
                AvatarCacheSnapshot snapshot = cache.openStream(key);
                if (snapshot != null) {
                    dataSource = DataSource.DATA_DISK_CACHE;
                    stream = snapshot.stream;
                    callback.onDataReady(stream);
                    return;
                }
            }
            Request.Builder request = new Request.Builder().url(url);
            if (stored != null) {
                // An empty validator is not sent.
                if (stored.etag != null && !stored.etag.isEmpty()) {
                    request.header("If-None-Match", stored.etag);
                }
                if (stored.lastModified != null && !stored.lastModified.isEmpty()) {
                    request.header("If-Modified-Since", stored.lastModified);
                }
            }
            Call current = client.newCall(request.build());
            // Stored before execute, so cancel from another thread can stop the blocking call,
            // which then throws an IOException that is reported below.
            call = current;
            try (Response response = current.execute()) {
                // A 304 with no stored metadata, or whose content is gone, falls to the next
                // check; 304 is outside OkHttp's successful 2xx range, so it is reported as an
                // HttpException.
                if (response.code() == 304 && stored != null) {
                    AvatarCacheSnapshot snapshot = cache.openStream(key);
                    if (snapshot != null) {
                        // The snapshot goes through writeEntry before its stream is handed on.
                        cache.writeEntry(snapshot);
                        dataSource = DataSource.DATA_DISK_CACHE;
                        stream = snapshot.stream;
                        callback.onDataReady(stream);
                        return;
                    }
                }
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                    return;
                }
                // The answer's ETag and Last-Modified are stored with it; a null result means the
                // cache did not take the entry.
                AvatarCacheSnapshot written = cache.readEntry(key, response.header("ETag"), response.header("Last-Modified"), body.source());
                if (written == null) {
                    callback.onLoadFailed(new IOException("The avatar cache is busy with " + key));
                    return;
                }
                // dataSource keeps its initial REMOTE here.
                stream = written.stream;
                callback.onDataReady(stream);
            }
        } catch (IOException e) {
            // Covers failures of the cache as well as of the request.
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        InputStream current = stream;
        if (current != null) {
            // Failures to close are swallowed; cleanup reports nothing.
            try {
                current.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void cancel() {
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return dataSource;
    }
}
