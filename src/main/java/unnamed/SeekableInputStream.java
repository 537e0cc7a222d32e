/*
 * ByteOrderedInputStream that can seek: it marks its stream at the start and resets to that mark
 * when moving backward.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableInputStream extends ByteOrderedInputStream {
  public SeekableInputStream(InputStream inputStream) {
    super(inputStream);
    if (!inputStream.markSupported()) {
      CollectionFactory.throwIllegalArgumentMessage("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
      throw null;
    }
    stream.mark(Integer.MAX_VALUE);
  }

  public SeekableInputStream(byte[] bytes) {
    super(bytes);
    stream.mark(Integer.MAX_VALUE);
  }

  public final void seekTo(long position) throws IOException {
    // Seeking backwards rewinds to the start first.
    if (readPosition > position) {
      readPosition = 0;
      stream.reset();
    } else {
      // Forward seeks skip only the gap: at 40, seeking to 100 skips 60; at 100, seeking to 40
      // rewinds and skips 40.
      position -= readPosition;
    }
    skipFully((int) position);
  }
}
