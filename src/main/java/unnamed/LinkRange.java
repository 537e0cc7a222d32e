/*
 * Holds one labeled range of a text, from startIndex to endIndex, along with the full input
 * string. The constructor takes input, start, label, end, an order unlike the field order. Two
 * shared handlers of kinds 17 and 18 are created with the class.
 */
package unnamed;

public final class LinkRange {
   public static final SharedLambda PRIMARY_HANDLER = new SharedLambda((byte) 17);
   public static final SharedLambda SECONDARY_HANDLER = new SharedLambda((byte) 18);
   public final int endIndex;
   public final String label;
   public final int startIndex;
   public final String text;

   public LinkRange(String input, int startIndex, String label, int endIndex) {
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.text = input;
      this.label = label;
   }
}
