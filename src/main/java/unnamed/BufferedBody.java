package unnamed;

import okhttp3.MediaType;

/**
 * Reports the media type and length fixed at construction, and returns the same source object on
 * every call.
 */
public final class BufferedBody extends ResponseBody {
    public final MediaType mediaType;
    public final long contentLength;
    public final BodySource source;

    public BufferedBody(MediaType mediaType, long contentLength, BodySource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long getContentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType getContentType() {
        return this.mediaType;
    }

    @Override
    public final BodySource getSource() {
        return this.source;
    }
}
