/*
 * Reads a bit mask: bit 1 set turns enabled off, and bit 2 set forces animate off. Flags 2 give
 * enabled true and animate false.
 */
package unnamed;

public final class OptionFlags {
   public final boolean animate;
   public final boolean enabled;

   public OptionFlags(int flags, boolean animate) {
      boolean enabledValue = (flags & 1) == 0;
      boolean animateValue = (flags & 2) != 0 ? false : animate;
      this.enabled = enabledValue;
      this.animate = animateValue;
   }
}
