/*
 * Wraps an OkHttp response body so that reading it through source() reports once how the read
 * ended. The wrapping source is built and buffered once in the constructor, so every caller of
 * source() shares one buffer and one told flag. Content type and length go straight to the
 * delegate.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body whose reading tells the outcome (ServerHealthInterceptor): read to its end, it
 * calls onComplete; a read that fails calls onError with the IOException, which is rethrown. Only
 * the first outcome is told.
 */
public final class CachingResponseBody extends ResponseBody {
    private final ResponseBody delegate;
    private final Function0 onComplete;
    private final Function1 onError;
    private final BufferedSource source;
    /**
     * Shared by the error path and the end-of-stream path; once set, later failures or repeated
     * end reads report nothing.
     */
    private boolean told;

    public CachingResponseBody(ResponseBody delegate, Function0 onComplete, Function1 onError) {
        this.delegate = delegate;
        this.onComplete = onComplete;
        this.onError = onError;
        this.source = Okio.buffer(new ForwardingSource(delegate.source()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read;
                try {
                    read = super.read(sink, byteCount);
                } catch (IOException e) {
                    if (!told) {
                        told = true;
                        CachingResponseBody.this.onError.invoke(e);
                    }
                    // Rethrown after reporting, so the reader still sees the failure.
                    throw e;
                }
                // A result of -1 marks the end of the stream; without the told check, a second
                // read past the end would call onComplete again.
                if (read == -1L && !told) {
                    told = true;
                    CachingResponseBody.this.onComplete.invoke();
                }
                return read;
            }
        });
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Each call returns the one wrapper, so every read goes through the reporting.
        return source;
    }
}
