/*
 * Fetches url as an InputStream: loadData enqueues an OkHttp call and reports through
 * ResultCallback2 from OkHttp's callback thread; cancel stops the call in flight, and cleanup
 * closes the response whose body the stream reads.
 */
package unnamed;

import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Gets a URL over HTTP and hands its body's stream to the callback (an unsuccessful answer as an error). */
public final class HttpStreamCall implements ResourceFetcher {
    private final OkHttpClient client;
    private final String url;
    /**
     * Volatile because loadData sets it on the caller's thread while cancel may read it from
     * another.
     */
    private volatile Call call;
    private Response response;

    public HttpStreamCall(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void loadData(Priority priority, ResultCallback2 callback) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        this.call = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call c, Response r) {
                // Kept whether or not the answer succeeded, so cleanup closes a failed response as
                // well.
                response = r;
                if (r.isSuccessful()) {
                    // The stream reads the live body, so it is readable only until cleanup closes
                    // the response.
                    callback.onSuccess(r.body().byteStream());
                } else {
                    // Example: a 404 answer gives "HTTP 404 for " followed by the url.
                    callback.onError(new IOException("HTTP " + r.code() + " for " + url));
                }
            }
        });
    }

    @Override
    public void cleanup() {
        if (response != null) {
            response.close();
        }
    }

    @Override
    public void cancel() {
        // Read once into a local, so the null check and the cancel use the same call.
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public int getDataSource() {
        return 3;
    }
}
