/*
 * An IllegalStateException with the fixed message "Channel was closed".
 */
package unnamed;

public final class ChannelClosedException extends IllegalStateException {

  public ChannelClosedException() {
    super("Channel was closed");
  }
}
