/*
 * Writes a request body in HTTP/1.1 chunked transfer encoding onto the exchange's stream sink.
 * Each write becomes one chunk, and close writes the terminating zero-length chunk, flushes,
 * detaches the timeout and sets the exchange state to 3.
 */
package unnamed;

import okio.Timeout;
import okio.Buffer;
import okio.Sink;
import okio.ForwardingTimeout;

public final class ChunkedRequestSink implements Sink {
   public boolean closed;
   public final HttpConnection exchange;
   /**
    * Wraps the underlying sink's timeout so close can swap in Timeout.NONE and leave the original
    * one cleared.
    */
   public final ForwardingTimeout timeout;

   public ChunkedRequestSink(HttpConnection exchange) {
      this.exchange = exchange;
      this.timeout = new ForwardingTimeout(((RealSink)exchange.stream.sink).sink.timeout());
   }

   @Override
   public final void write(Buffer source, long byteCount) {
      if (!this.closed) {
         // Empty writes are skipped, because a chunk of length zero would end the body early.
         if (byteCount == 0L) {
            return;
         }

         RealSink sink = (RealSink)this.exchange.stream.sink;
         if (!sink.closed) {
            // The chunk is framed as its length in hex, CRLF, the data and another CRLF. For
            // example, 26 bytes are preceded by "1a\r\n".
            sink.buffer.writeHexLong(byteCount);
            sink.emitCompleteSegments();
            sink.writeUtf8("\r\n");
            sink.write(source, byteCount);
            sink.writeUtf8("\r\n");
            return;
         }

         CollectionFactory.throwIllegalState("closed");
         return;
      }

      CollectionFactory.throwIllegalState("closed");
   }

   @Override
   public final Timeout timeout() {
      return this.timeout;
   }

   @Override
   public final synchronized void close() {
      // A second close returns at once, so the terminator is written only once.
      if (this.closed) {
         return;
      }

      this.closed = true;
      ((RealSink)this.exchange.stream.sink).writeUtf8("0\r\n\r\n");
      ((RealSink)this.exchange.stream.sink).flush();
      ForwardingTimeout forwardingTimeout = this.timeout;
      Timeout delegate = forwardingTimeout.delegate;
      // The original timeout is detached before its deadline and timeout are cleared, so later
      // operations see no timeout.
      forwardingTimeout.delegate = Timeout.NONE;
      delegate.clearDeadline();
      delegate.clearTimeout();
      this.exchange.state = 3;
   }

   @Override
   public final synchronized void flush() {
      if (this.closed) {
         return;
      }

      ((RealSink)this.exchange.stream.sink).flush();
   }
}
