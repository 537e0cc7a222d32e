/*
 * Delivers a loaded typeface to a target: kind 0 tries the primary slot and any other kind the
 * secondary one. Loading is switched off only when that attempt returns true.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceApplier {
   public final byte kind;
   public final TypefaceTarget target;

   public final void apply(final Typeface typeface) {
      byte kind = this.kind;
      TypefaceTarget target = this.target;
      switch (kind) {
         case 0:
            if (target.tryApplyPrimary(typeface)) {
               target.setLoading(false);
            }
            break;
         default:
            if (target.tryApplySecondary(typeface)) {
               target.setLoading(false);
            }
      }

   }

   public TypefaceApplier(TypefaceTarget target, byte kind) {
      this.kind = kind;
      this.target = target;
   }
}
