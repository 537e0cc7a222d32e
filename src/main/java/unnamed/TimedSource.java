/*
 * An OkHttp ResponseBody that reports a stored content type and length but has no readable
 * content: source() always throws IllegalStateException.
 */
package unnamed;

import okhttp3.MediaType;

public final class TimedSource extends okhttp3.ResponseBody {

    public final MediaType source3;

    /**
     * Holds the content length given to the constructor and returned by contentLength().
     */
    public final long timestamp;

    public TimedSource(MediaType contentType, long contentLength) {
        this.source3 = contentType;
        this.timestamp = contentLength;
    }

    @Override // okhttp3.ResponseBody
    public final long contentLength() {
        return this.timestamp;
    }

    @Override // okhttp3.ResponseBody
    public final MediaType contentType() {
        return this.source3;
    }

    // A converted body keeps no raw bytes to read.
    @Override // okhttp3.ResponseBody
    public final okio.BufferedSource source() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
