package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface WritableSink extends Closeable, Flushable {
   void write(Buffer3 source, long byteCount);

   SinkTimeout timeout();

   /**
    * close and flush are redeclared without throws IOException, so callers need not catch it.
    */
   void close();

   void flush();
}
