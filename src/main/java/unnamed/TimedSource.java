package unnamed;

import okhttp3.MediaType;

/**
 * Response body with a fixed content type and length. The field named timestamp holds the content
 * length passed to the constructor.
 */
public final class TimedSource extends ResponseBody {

    public final MediaType source3;

    public final long timestamp;

    public TimedSource(MediaType contentType, long contentLength) {
        this.source3 = contentType;
        this.timestamp = contentLength;
    }

    @Override // unnamed.ResponseBody
    public final long getContentLength() {
        return this.timestamp;
    }

    @Override // unnamed.ResponseBody
    public final MediaType getContentType() {
        return this.source3;
    }
}
