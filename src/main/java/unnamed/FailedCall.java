package unnamed;

import okhttp3.internal.connection.RoutePlanner;
import okhttp3.internal.connection.RealConnection;

/**
 * Holds a fixed failed outcome built with code 2. isReady is always false, and retry, handleSuccess and
 * cancel always throw IllegalStateException.
 */
public final class FailedCall implements RoutePlanner.Plan {
  public final TaskResult outcome;

  public FailedCall(Throwable error) {
    this.outcome = new TaskResult(this, error, 2);
  }

  @Override
  public final TaskResult connectTcp() {
    return this.outcome;
  }

  @Override
  public final RoutePlanner.Plan retry() {
    throw new IllegalStateException("unexpected retry");
  }

  @Override
  public final boolean isReady() {
    return false;
  }

  @Override
  public final RealConnection handleSuccess() {
    throw new IllegalStateException("unexpected call");
  }

  @Override
  public final TaskResult connectTlsEtc() {
    return this.outcome;
  }

  @Override
  public final void cancel() {
    throw new IllegalStateException("unexpected cancel");
  }
}
