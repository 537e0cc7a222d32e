/*
 * Sink contract for writing byteCount bytes from an okio Buffer, with timeout, flush and close.
 */
package unnamed;

import okio.Timeout;
import okio.Buffer;
import java.io.Closeable;
import java.io.Flushable;

public interface WritableSink extends Closeable, Flushable {
   void write(Buffer source, long byteCount);

   Timeout timeout();

   void close();

   void flush();
}
