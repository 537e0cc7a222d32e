/*
 * An okio Timeout that never expires: deadlineNanoTime and timeout change nothing and return this,
 * and throwIfReached never throws.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okio.Timeout;

public final class NoOpTimeout extends Timeout {
  @Override
  public final Timeout deadlineNanoTime(long value) {
    return this;
  }

  @Override
  public final void throwIfReached() {}

  @Override
  public final Timeout timeout(long value, TimeUnit timeUnit) {
    // Still throws NullPointerException for a null unit.
    timeUnit.getClass();
    return this;
  }
}
