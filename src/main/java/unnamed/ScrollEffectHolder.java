/*
 * Chooses a scroll effect once at construction. SDK 35 and above wrap the view in
 * ModernScrollEffect; older versions get a RequestBodies(0) that is not given the view.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollEffectHolder {
   public final ScrollEffect effect;

   public ScrollEffectHolder(NestedScrollView view) {
      ScrollEffect scrollEffect;
      if (Build.VERSION.SDK_INT >= 35) {
         scrollEffect = new ModernScrollEffect(view);
      } else {
         scrollEffect = new RequestBodies(0);
      }

      this.effect = scrollEffect;
   }
}
