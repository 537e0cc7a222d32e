/*
 * An okio Sink for one FrameWriter stream: writes collect in sendBuffer and leave through
 * connection.writeData in chunks limited by the stream's write window, writeBytesMaximum minus
 * writeBytesTotal. write sends full 16384-byte chunks, flush drains everything, and close drains
 * with the end flag and marks the sink closed. Window state is read and changed only under the
 * FrameWriter monitor, which writers wait on.
 */
package unnamed;

import okio.Timeout;
import okio.Sink;
import okio.Buffer;
import java.io.InterruptedIOException;
import java.util.TimeZone;

public final class StreamSink
implements Sink {
    /**
     * Set only in close, under the FrameWriter lock, followed by notifyAll to wake waiting
     * writers.
     */
    public boolean closed;
    public final boolean outFinished;
    public final Buffer sendBuffer;
    public final FrameWriter stream;

    public StreamSink(FrameWriter frameWriter, boolean bl) {
        this.stream = frameWriter;
        this.outFinished = bl;
        this.sendBuffer = new Buffer();
    }

    // Waits for the flow-control window, then writes as much of the buffer as it allows.
    public final void writeBuffer(boolean bl) {
        try {
            FrameWriter frameWriter = this.stream;
            long l;
            boolean finished;
            synchronized (frameWriter) {
                frameWriter.writeTimeout.enter();
                try {
                    // Blocks while the window is full, unless the stream is finished, closed or
                    // has an error code; an interrupt is restored on the thread and rethrown as
                    // InterruptedIOException.
                    while (frameWriter.writeBytesTotal >= frameWriter.writeBytesMaximum && !this.outFinished && !this.closed && frameWriter.getErrorCode() == null) {
                        try {
                            frameWriter.wait();
                        }
                        catch (InterruptedException interruptedException) {
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                }
                finally {
                    frameWriter.writeTimeout.exitAndThrowIfTimedOut();
                }
                frameWriter.checkOutNotClosed();
                // At most the remaining window is reserved while the lock is held. For example,
                // with a maximum of 65535, a total of 60000 and 16384 bytes buffered, 5535 bytes
                // are sent. The end flag is set only when the whole buffer fits.
                l = Math.min(frameWriter.writeBytesMaximum - frameWriter.writeBytesTotal, this.sendBuffer.size);
                frameWriter.writeBytesTotal += l;
                finished = bl && l == this.sendBuffer.size;
            }
            this.stream.writeTimeout.enter();
            try {
                FrameWriter frameWriter1 = this.stream;
                frameWriter1.connection.writeData(frameWriter1.id, finished, this.sendBuffer, l);
            }
            finally {
                this.stream.writeTimeout.exitAndThrowIfTimedOut();
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void close() {
        FrameWriter frameWriter = this.stream;
        TimeZone utc = HttpUtil.UTC;
        boolean bl;
        synchronized (frameWriter) {
            if (this.closed) {
                return;
            }
            bl = frameWriter.getErrorCode() == null;
        }
        FrameWriter frameWriter1 = this.stream;
        // If the stream is not finished, close drains the buffer with the end flag; an empty
        // buffer gets a bare end-of-stream frame, but only when no error code was present.
        if (!frameWriter1.sink.outFinished) {
            if (this.sendBuffer.size > 0L) {
                while (this.sendBuffer.size > 0L) {
                    this.writeBuffer(true);
                }
            } else if (bl) {
                frameWriter1.connection.writeData(frameWriter1.id, true, null, 0L);
            }
        }
        FrameWriter frameWriter2 = this.stream;
        synchronized (frameWriter2) {
            this.closed = true;
            frameWriter2.notifyAll();
        }
        this.stream.connection.writer.flush();
        this.stream.cancelStreamIfNecessary();
    }

    @Override
    public final void flush() {
        FrameWriter frameWriter = this.stream;
        TimeZone utc = HttpUtil.UTC;
        synchronized (frameWriter) {
            frameWriter.checkOutNotClosed();
        }
        while (this.sendBuffer.size > 0L) {
            this.writeBuffer(false);
            this.stream.connection.writer.flush();
        }
    }

    @Override
    public final Timeout timeout() {
        return this.stream.writeTimeout;
    }

    @Override
    public final void write(Buffer buffer3, long l) {
        TimeZone utc = HttpUtil.UTC;
        Buffer buffer = this.sendBuffer;
        buffer.write(buffer3, l);
        // Only full 16384-byte chunks are sent here, and a smaller remainder waits for flush or
        // close.
        while (buffer.size >= 16384L) {
            this.writeBuffer(false);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
