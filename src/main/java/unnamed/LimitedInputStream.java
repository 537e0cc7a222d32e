package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link java.io.InputStream} that clamps access to a fixed number of bytes.
 */
public final class LimitedInputStream extends FilterInputStream {

  /**
   * The number of byte reads remaining before the stream is empty.
   */
  public int remaining = Integer.MIN_VALUE;

  /**
   * Starts unlimited: remaining holds Integer.MIN_VALUE as the no-limit marker until mark() sets a
   * budget.
   */
  public LimitedInputStream(InputStream wrapped) {
    super(wrapped);
  }

  /**
   * Clamps the requested number of bytes.
   *
   * @param byteCount the desired number of bytes
   * @return the number of bytes to allow
   */
  public long clampToLimit(long byteCount) {
    // Zero left reads as end of stream (-1). Otherwise the request is capped, so asking for 100
    // with 40 left gives 40.
    if (remaining == 0) {
      return -1;
    }
    if (remaining == Integer.MIN_VALUE || byteCount <= remaining) {
      return byteCount;
    }
    return remaining;
  }

  /**
   * Applies the given number of bytes to the current {@code remaining} limit.
   *
   * @param byteCount the number of bytes to apply
   */
  public void consume(long byteCount) {
    if (remaining == Integer.MIN_VALUE || byteCount == -1) {
      // Remaining is unlimited, or the number of bytes couldn't actually be read. Ignore the number.
      return;
    }
    // After clampToLimit the count never exceeds remaining, so the narrowed result stays at 0 or
    // above.
    remaining = (int) (remaining - byteCount);
  }

  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    // The mark's read limit becomes the byte budget, so nothing can be read past what reset() is
    // able to rewind.
    remaining = readLimit;
  }

  @Override
  public int read() throws IOException {
    if (clampToLimit(1) == -1) {
      return -1;
    }
    int val = super.read();
    consume(1);
    return val;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    // Once rewound, the stream is unlimited again until the next mark().
    remaining = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    byteCount = clampToLimit(byteCount);
    if (byteCount == -1) {
      // At the limit, skip reports 0 skipped bytes rather than -1.
      return 0;
    }
    long skipped = super.skip(byteCount);
    consume(skipped);
    return skipped;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int clampedCount = (int) clampToLimit(byteCount);
    if (clampedCount == -1) {
      return -1;
    }
    int readCount = super.read(buffer, byteOffset, clampedCount);
    consume(readCount);
    return readCount;
  }

  @Override
  public int available() throws IOException {
    if (remaining == Integer.MIN_VALUE) {
      return super.available();
    }
    // Never promises more bytes than the remaining budget.
    return Math.min(remaining, super.available());
  }
}
