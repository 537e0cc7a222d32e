/*
 * Timestamp subclass built from a TimestampHolder; the static block creates one instance at class
 * initialization without storing it.
 */
package unnamed;

public final class PreloadedHolder extends BaseTimestamp {
   static {
      TimestampHolder holder = new TimestampHolder();
      new PreloadedHolder(holder);
   }

   public PreloadedHolder(TimestampHolder holder) {
      super(holder);
   }
}
