/*
 * Reads an HTTP body of known length, never handing out more than the remaining byte count and
 * finishing the body exactly when that count reaches zero. If the body ends early, either at end
 * of stream or when it is closed with bytes left that cannot be discarded, it is marked truncated
 * and the connection's pool stops taking new streams.
 */
package unnamed;

import okio.Buffer;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class FixedLengthSource extends SourceWrapper {
    public final HttpConnection connection;
    public long bytesRemaining;

    public FixedLengthSource(HttpConnection connection, HttpUrl httpUrl, long j) {
        super(connection, httpUrl);
        this.connection = connection;
        this.bytesRemaining = j;
        // A zero-length body is finished at once, so read then returns -1 without touching the
        // underlying source.
        if (j == 0) {
            finishBody(ProtocolErrorCode.NO_ERROR);
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Leftover bytes are discarded with a limit of 100. If that fails or throws, the body is
        // reported as truncated instead.
        if (this.bytesRemaining != 0) {
            TimeZone timeZone = HttpUtil.TIME_ZONE;
            TimeUnit.MILLISECONDS.getClass();
            boolean z;
            try {
                z = HttpUtil.discard(this, 100);
            } catch (IOException unused) {
                z = false;
            }
            if (!z) {
                this.connection.pool.noNewStreams();
                finishBody(HttpConnection.BODY_TRUNCATED);
            }
        }
        this.closed = true;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        sink.getClass();
        if (byteCount >= 0) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            long j = this.bytesRemaining;
            if (j == 0) {
                return -1L;
            }
            // Each request is capped at what remains: with 100 bytes left and byteCount 8192, at
            // most 100 bytes are read.
            long read = super.read(sink, Math.min(j, byteCount));
            if (read == -1) {
                this.connection.pool.noNewStreams();
                ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                finishBody(HttpConnection.BODY_TRUNCATED);
                // ProtocolException is a checked exception, so it is passed through sneakyThrow to
                // leave read's signature unchanged.
                throw sneakyThrow(protocolException);
            }
            long j2 = this.bytesRemaining - read;
            this.bytesRemaining = j2;
            if (j2 == 0) {
                finishBody(ProtocolErrorCode.NO_ERROR);
            }
            return read;
        }
        throw new IllegalArgumentException(StringFormatter.prefixed(byteCount, "byteCount < 0: "));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
