/*
 * ApiErrorBase subclass that carries an extra boolean beside its code and message.
 */
package unnamed;

public final class NamedFlag extends ApiErrorBase {
  public final boolean state;

  public NamedFlag(int code, String message, boolean state) {
    // The base constructor takes the message first, then the code.
    super(message, code);
    this.state = state;
  }
}
