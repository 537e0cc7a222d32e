/*
 * OkHttp response body that reports a media type, content length and buffered source fixed at
 * construction. Each source() call returns that same source object, and the stated length is never
 * checked against what the source actually holds.
 */
package unnamed;

import okhttp3.MediaType;
import okio.BufferedSource;

public final class BufferedBody extends okhttp3.ResponseBody {
    public final MediaType mediaType;
    public final long contentLength;
    public final BufferedSource source;

    public BufferedBody(MediaType mediaType, long contentLength, BufferedSource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}
