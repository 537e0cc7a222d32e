/*
 * Checked exception that holds an output write error code, which also goes into its message, and
 * whether the write can be retried.
 */
package unnamed;

public final class AudioOutputWriteException extends Exception {
  public final int errorCode;
  public final boolean retryable;

  public AudioOutputWriteException(int errorCode, boolean retryable) {
    super(StringFormatter.format(errorCode, "AudioOutput write failed: "));
    this.retryable = retryable;
    this.errorCode = errorCode;
  }
}
