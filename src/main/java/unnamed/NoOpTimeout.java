package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Ignores every timeout setting. The setters return this so that chained calls still work.
 */
public final class NoOpTimeout extends o38 {
  @Override
  public final o38 d(long value) {
    return this;
  }

  @Override
  public final void f() {}

  @Override
  public final o38 g(long value, TimeUnit timeUnit) {
    timeUnit.getClass();
    return this;
  }
}
