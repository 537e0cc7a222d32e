/*
 * Value pair of a byte mode and an enabled flag; DEFAULT is mode 0 with enabled false.
 */
package unnamed;

public final class ModeFlags {
   public static final ModeFlags DEFAULT = new ModeFlags(0, false);
   public final byte mode;
   public final boolean enabled;

   public ModeFlags(int mode, boolean enabled) {
      // The int is narrowed to a byte, so values outside -128 to 127 wrap, e.g. 256 becomes 0.
      this.mode = (byte)mode;
      this.enabled = enabled;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && ModeFlags.class == other.getClass()) {
         ModeFlags flags = (ModeFlags)other;
         return this.mode == flags.mode && this.enabled == flags.enabled;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The hash is twice the mode plus 1 when enabled, e.g. mode 3 enabled gives 7.
      return (this.mode << 1) + (this.enabled ? 1 : 0);
   }
}
