/*
 * Unchecked Error for failures during initialization, with or without a cause.
 */
package unnamed;

public final class InitializationError extends Error {
  public InitializationError(String message, Throwable cause) {
    super(message, cause);
  }

  public InitializationError(String message) {
    super(message);
  }
}
