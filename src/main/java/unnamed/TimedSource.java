package unnamed;

/**
 * Response body with a fixed content type and length. The field named timestamp holds the content
 * length passed to the constructor.
 */
public final class TimedSource extends ResponseBody {

    public final MediaTypes source3;

    public final long timestamp;

    public TimedSource(MediaTypes contentType, long contentLength) {
        this.source3 = contentType;
        this.timestamp = contentLength;
    }

    @Override // unnamed.ResponseBody
    public final long getContentLength() {
        return this.timestamp;
    }

    @Override // unnamed.ResponseBody
    public final unnamed.MediaTypes getContentType() {
        return this.source3;
    }
}
