/*
 * Abstract ThreadMessage subtype exposing a millisecond value and instant comparison.
 */
package unnamed;

public abstract class Timestamp2 extends ThreadMessage {
  public abstract long toMillis();

  public abstract boolean isSameInstant(Timestamp2 other);

}
