/*
 * Glide data fetcher that downloads an image over OkHttp and hands Glide an input stream. loadData
 * builds a request from the URL and headers, stores the callback and enqueues the call. OkHttp
 * then calls onResponse or onFailure, and both report through that callback. A successful response
 * with an image type is kept with its stream until cleanup closes both and clears the callback. A
 * response that arrives after cleanup is only closed.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class HttpImageFetcher implements DataFetcher<InputStream>, Callback {
    public final OkHttpClient client;
    public Response response;
    public final GlideUrl source;
    public volatile Call call;
    public InputStream image;
    public DataFetcher.DataCallback callback;

    public HttpImageFetcher(OkHttpClient client, GlideUrl imageUrl) {
        // getClass() here and below works as a null check and throws NullPointerException on null.
        client.getClass();
        this.client = client;
        this.source = imageUrl;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void cleanup() {
        // An IOException on close is swallowed, so the response still gets closed and the fields
        // cleared.
        try {
            InputStream image = this.image;
            if(image != null) {
                image.close();
            }
        }
        catch(IOException unused_ex) {
        }
        Response response = this.response;
        if(response != null) {
            response.close();
        }
        this.image = null;
        this.response = null;
        this.callback = null;
    }

    @Override
    public final void cancel() {
        // This only reaches a call once loadData has stored it; before that it does nothing.
        Call call = this.call;
        if(call != null) {
            call.cancel();
        }
    }

    @Override
    public final void loadData(Priority fetch, DataFetcher.DataCallback resultCallback) {
        fetch.getClass();
        Request.Builder builder = new Request.Builder();
        String imageUrl = this.source.toStringUrl();
        imageUrl.getClass();
        builder.url(imageUrl);
        Map headers = this.source.getHeaders();
        headers.getClass();
        // Each header entry is copied into the request; a null key or value throws
        // NullPointerException.
        for(Object object: headers.entrySet()) {
            String key = (String)((Map.Entry)object).getKey();
            String value = (String)((Map.Entry)object).getValue();
            key.getClass();
            value.getClass();
            builder.addHeader(key, value);
        }
        Request request = builder.build();
        // Stored before enqueue so the asynchronous callbacks can find it.
        this.callback = resultCallback;
        OkHttpClient client = this.client;
        client.getClass();
        Call call = client.newCall(request);
        call.enqueue(this);
        this.call = call;
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        GlideUrl source = this.source;
        DataFetcher.DataCallback callback = this.callback;
        // No callback means cleanup has run or loading never started, so the response is only
        // closed.
        if(callback == null) {
            response.close();
            return;
        }
        // A status outside 2xx fails with the server's message and status code.
        if(!response.isSuccessful()) {
            response.close();
            callback.onLoadFailed(new HttpStatusException(response.message(), response.code()));
            return;
        }
        try {
            // A non-null result names a content type that is not an image, which fails with code
            // -1. An IOException during the check fails the same way.
            String contentType = ImageViewModel.nonImageContentType(response);
            if(contentType != null) {
                response.close();
                callback.onLoadFailed(new HttpStatusException(source + " answered with " + contentType + " instead of an image", -1));
                return;
            }
        }
        catch(IOException ioException) {
            response.close();
            callback.onLoadFailed(new HttpStatusException(-1, ioException, "Could not download " + source));
            return;
        }
        ResponseBody body = response.body();
        // Wraps the body stream with its declared length; the response and the stream are both
        // kept so cleanup can close them.
        InputStream image = ContentLengthInputStream.obtain(body.source().inputStream(), body.contentLength());
        this.response = response;
        this.image = image;
        callback.onDataReady(image);
    }

    @Override
    public final void onFailure(Call call, IOException ioException) {
        DataFetcher.DataCallback callback = this.callback;
        if(callback != null) {
            callback.onLoadFailed(new HttpStatusException(-1, ioException, "Could not download " + this.source));
        }
    }
}
