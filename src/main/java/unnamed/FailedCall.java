package unnamed;

/**
 * Holds a fixed failed outcome built with code 2. isReady is always false, and retry, call and
 * cancel always throw IllegalStateException.
 */
public final class FailedCall implements ResultSupplier {
  public final TaskResult outcome;

  public FailedCall(Throwable error) {
    this.outcome = new TaskResult(this, error, 2);
  }

  @Override
  public final TaskResult getOutcome() {
    return this.outcome;
  }

  @Override
  public final ResultSupplier retry() {
    throw new IllegalStateException("unexpected retry");
  }

  @Override
  public final boolean isReady() {
    return false;
  }

  @Override
  public final HandlerResult call() {
    throw new IllegalStateException("unexpected call");
  }

  @Override
  public final TaskResult getLastOutcome() {
    return this.outcome;
  }

  @Override
  public final void cancel() {
    throw new IllegalStateException("unexpected cancel");
  }
}
