/*
 * Holds one public integer constant, ZERO, equal to 0.
 */
package unnamed;

public abstract class Constants2 {

  public static final int ZERO = 0;

  static {
    Math.pow(10d, 6d);
  }
}
