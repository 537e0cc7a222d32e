/*
 * Holds one shared ApiHelper of kind 17, created when the class is initialized.
 */
package unnamed;

public final class DefaultHolder {
  public static final ApiHelper INSTANCE = new ApiHelper((byte) 17);
}
