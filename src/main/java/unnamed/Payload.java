/*
 * Pairs an int type with a byte array, both set at construction.
 */
package unnamed;

public final class Payload {
   public final byte[] data;
   public final int type;

   public Payload(int type, byte[] data) {
      this.data = data;
      this.type = type;
   }
}
