/*
 * OkHttp response body that forwards length, content type and close to a delegate but serves reads
 * through a buffered ErrorCatchingSource wrapped around the delegate's source. The wrapper
 * receives this body; readError is public and this class never sets it.
 */
package unnamed;

import okio.BufferedSource;
import java.io.IOException;
import okhttp3.MediaType;

public final class ForwardingResponseBody extends okhttp3.ResponseBody {
    public IOException readError;
    public final okhttp3.ResponseBody delegate;
    public final BufferedSource bufferedSource;

    public ForwardingResponseBody(okhttp3.ResponseBody delegate) {
        this.delegate = delegate;
        // Wrapped once at construction, so each source() call returns the same buffered source.
        this.bufferedSource = okio.Okio.buffer(new ErrorCatchingSource(this, delegate.source()));
    }

    @Override
    public long contentLength() {
        return this.delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        return this.bufferedSource;
    }

    @Override
    public MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public void close() {
        this.delegate.close();
    }
}
