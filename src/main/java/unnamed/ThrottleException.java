/*
 * Checked exception that carries a duration in milliseconds.
 */
package unnamed;

public final class ThrottleException extends Exception {
   public final long durationMillis;


   public ThrottleException(long durationMillis) {
      this.durationMillis = durationMillis;
   }
}
