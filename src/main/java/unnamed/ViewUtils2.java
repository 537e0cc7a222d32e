/*
 * Holds one platform-specific view helper, chosen once at class load, plus static methods that
 * forward to it.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils2 {
   public static ViewCompatLegacy transitionImpl;
   public static final ViewProperty translationAlphaProperty;


   static {
      // API 29 and above use TransitionImplApi29; older releases use the ViewCompatLegacy base.
      if(Build.VERSION.SDK_INT >= 29) {
         transitionImpl = new TransitionImplApi29();
      } else {
         transitionImpl = new ViewCompatLegacy();
      }

      translationAlphaProperty = new ViewProperty(Float.class, "translationAlpha", (byte)13);
      new ViewProperty(Rect.class, "clipBounds", (byte)14);
   }

   public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
      ViewUtils2.transitionImpl.setLeftTopRightBottom(view, left, top, right, bottom);
   }

   public static void setTransitionVisibility(View view, int visibility) {
      // The visibility value is handed to setFlags unchanged.
      ViewUtils2.transitionImpl.setFlags(view, visibility);
   }
}
