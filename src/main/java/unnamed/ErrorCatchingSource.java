package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Reads through to the delegate; a read failure is kept as the body's readError and rethrown.
 */
public final class ErrorCatchingSource extends ForwardingSource {
    private final ForwardingResponseBody body;

    public ErrorCatchingSource(ForwardingResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (IOException e) {
            this.body.readError = e;
            throw e;
        }
    }
}
