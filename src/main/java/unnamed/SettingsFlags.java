/*
 * Immutable set of three flags copied from an OffloadSupportBuilder, with DEFAULT built from a
 * fresh builder; two instances are equal when all three flags match.
 */
package unnamed;

public final class SettingsFlags {
   public static final SettingsFlags DEFAULT = (new OffloadSupportBuilder()).build();
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final boolean thirdFlag;

   public SettingsFlags(OffloadSupportBuilder builder) {
      this.firstFlag = builder.formatSupported;
      this.secondFlag = builder.gaplessSupported;
      this.thirdFlag = builder.spatialSupported;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other != null) {
            Class otherClass = other.getClass();
            if (SettingsFlags.class == otherClass) {
               SettingsFlags flags = (SettingsFlags) other;
               if (this.firstFlag == flags.firstFlag && this.secondFlag == flags.secondFlag && this.thirdFlag == flags.thirdFlag) {
                  return true;
               }
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Packs the flags into bits 2, 1 and 0, so each of the eight combinations has its own hash;
      // firstFlag and thirdFlag alone give 4 + 1 = 5.
      return ((this.firstFlag ? 1 : 0) << 2) + ((this.secondFlag ? 1 : 0) << 1) + (this.thirdFlag ? 1 : 0);
   }
}
