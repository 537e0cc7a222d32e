/*
 * Immutable gain field decoded from a packed int into a name, an originator and a signed gain,
 * with value equality over all three parts.
 */
package unnamed;

public final class GainField {
   public final int name;

   public final float gain;
   public final int originator;

   public GainField(int name, float gain, int originator) {
      this.name = name;
      this.originator = originator;
      this.gain = gain;
   }

   // Bits 13-15 hold the name, 10-12 the originator, bit 9 the sign and bits 0-8 the gain in tenths.
   public static GainField parse(int value){
      int name = value >> 13 & 7;
      // A name of 0 means there is no field, so parse returns null.
      if (name == 0) {
         return null;
      } else {
         int sign = (value & 0x200) != 0 ? -1 : 1;
         // Example: 0x2A19 gives name 1, originator 2, the sign bit set and magnitude 25, so the
         // gain is -2.5.
         return new GainField(name, (value & 0x1FF) * sign / 10.0F, value >> 10 & 7);
      }
   }

   public boolean equals(Object other) {
      if (!(other instanceof GainField)) {
         return false;
      } else {
         GainField field = (GainField)other;
         // Float.compare counts NaN as equal to itself and 0.0 as unequal to -0.0, which matches
         // Float.hashCode.
         return this.name == field.name && this.originator == field.originator && Float.compare(this.gain, field.gain) == 0;
      }
   }

   public int hashCode() {
      return Float.hashCode(this.gain) + (this.name * 31 + this.originator) * 31;
   }

   public String toString() {
      return "GainField{name=" + this.name + ", originator=" + this.originator + ", gain=" + this.gain + "}";
   }
}
