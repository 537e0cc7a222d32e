package unnamed;

import okio.BufferedSource;
import java.io.IOException;
import okhttp3.MediaType;

/**
 * Length, content type and close go straight to the delegate; only reading goes through the
 * wrapping source.
 */
public final class ForwardingResponseBody extends ResponseBody {
    public IOException readError;
    public final ResponseBody delegate;
    public final EntryCallback bufferedSource;

    public ForwardingResponseBody(ResponseBody delegate) {
        this.delegate = delegate;
        // The source is built once and gets this object, so every getSource call returns the same
        // wrapper.
        this.bufferedSource = new EntryCallback(new ErrorCatchingSource(this, delegate.getSource()));
    }

    @Override
    public long getContentLength() {
        return this.delegate.getContentLength();
    }

    @Override
    public BufferedSource getSource() {
        return this.bufferedSource;
    }

    @Override
    public MediaType getContentType() {
        return this.delegate.getContentType();
    }

    @Override
    public void close() {
        this.delegate.close();
    }
}
