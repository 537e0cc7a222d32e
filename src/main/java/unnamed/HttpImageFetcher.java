package unnamed;

import com.bumptech.glide.load.model.GlideUrl;
import okhttp3.OkHttpClient;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Fetches an image over HTTP as an InputStream. The response and stream stay open after success
 * until cleanup().
 */
public final class HttpImageFetcher implements DataFetcher, DataFetcher2 {
    public final OkHttpClient client;
    public Response response;
    public final GlideUrl source;
    public volatile Call call;
    public Image image;
    public ResultCallback2 callback;

    public HttpImageFetcher(OkHttpClient client, GlideUrl imageUrl) {
        // getClass() throws NullPointerException on a null client.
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
        // A failed stream close is ignored so the response still closes.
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
        Call call = this.call;
        if(call != null) {
            call.cancel();
        }
    }

    @Override
    public final void loadData(Fetch fetch, ResultCallback2 resultCallback) {
        fetch.getClass();
        RequestBuilder builder = new RequestBuilder((byte) 2);
        String imageUrl = this.source.toStringUrl();
        imageUrl.getClass();
        builder.url(imageUrl);
        Map headers = this.source.getHeaders();
        headers.getClass();
        for(Object object: headers.entrySet()) {
            String key = (String)((Map.Entry)object).getKey();
            String value = (String)((Map.Entry)object).getValue();
            key.getClass();
            value.getClass();
            ((HeadersBuilder)builder.headers).add(key, value);
        }
        HttpRequest2 request = new HttpRequest2(builder);
        // Set before enqueue so onResponse or onFailure can see the callback.
        this.callback = resultCallback;
        OkHttpClient client = this.client;
        client.getClass();
        Call call = new Call(client, request, false);
        call.enqueue(this);
        // cancel() reaches the call only after this assignment. call is volatile, so the
        // assignment is visible to other threads.
        this.call = call;
    }

    @Override
    public final int getDataSource() {
        return 2;
    }

    @Override
    public final void onResponse(Copyable call, Response response) {
        GlideUrl source = this.source;
        ResultCallback2 callback = this.callback;
        // A null callback means cleanup() already ran; the response is closed and nothing is
        // reported.
        if(callback == null) {
            response.close();
            return;
        }
        // Non-2xx responses are closed and reported with their status code and message.
        if(!response.successful) {
            response.close();
            callback.onError(new HttpStatusException(response.code, response.message));
            return;
        }
        try {
            // A non-null value is the response's content type when it is not an image.
            String contentType = ImageViewModel.nonImageContentType(response);
            if(contentType != null) {
                response.close();
                callback.onError(new DownloadException(source + " answered with " + contentType + " instead of an image"));
                return;
            }
        }
        catch(IOException ioException) {
            response.close();
            callback.onError(new DownloadException("Could not download " + source, ioException));
            return;
        }
        ResponseBody body = response.body;
        Image image = Image.obtain(body.source().inputStream(), body.contentLength());
        // Kept so cleanup() can close both; the caller reads the stream until then.
        this.response = response;
        this.image = image;
        callback.onSuccess(image);
    }

    @Override
    public final void onFailure(Copyable call, IOException ioException) {
        ResultCallback2 callback = this.callback;
        // Reports only while a callback is still registered.
        if(callback != null) {
            callback.onError(new DownloadException("Could not download " + this.source, ioException));
        }
    }
}
