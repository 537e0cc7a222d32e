/*
 * Stateless helpers for views and for linear interpolation. The interpolation helpers build on
 * lerp, which hands its arithmetic to ApiErrorFactory.addScaledDifference, and they return the end
 * values when the input lies outside the given range.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewUtils {
    /**
     * Delegates to ViewCompat, which sets the accessibility heading flag across platform versions.
     */
    public static void setHeading(View view, boolean heading) {
        androidx.core.view.ViewCompat.setAccessibilityHeading(view, heading);
    }

    /** The value rounded to the nearest whole number (Kotlin's roundToInt). */
    public static int roundToInt(float value) {
        return Math.round(value);
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

   /**
    * One shared RectF; its contents belong to whichever caller wrote them last.
    */
   public static final RectF TEMP_RECT = new RectF();

   /**
    * Walks from the view itself up through its View parents until one has the id; if none does, it
    * logs "<name> is not a valid ancestor" and returns null. The resource name is read first, so
    * an id without a resource name throws Resources.NotFoundException even when a matching view
    * exists.
    */
   public static View findAncestorById(View view, int id) {
      String resourceName = view.getResources().getResourceName(id);

      View ancestor;
      while(true) {
         if (view != null) {
            if (view.getId() == id) {
               ancestor = view;
               break;
            }

            ViewParent parent = view.getParent();
            if (parent instanceof View) {
               view = (View)parent;
               continue;
            }
         }

         Logger2.error(StringFormatter.format(resourceName, " is not a valid ancestor"));
         ancestor = null;
         break;
      }

      return ancestor;
   }

   /**
    * Below start it returns from, above end it returns to, and in between the interpolated value
    * is truncated toward zero. Example: start 0, end 10 and value 5 give the fraction 0.5, and an
    * interpolated 127.5 becomes 127.
    */
   public static int lerpInt(float start, float end, float value, int from, int to) {
      int result;
      if (value < start) {
         result = from;
      } else if (value > end) {
         result = to;
      } else {
         result = (int)lerp((float)from, (float)to, (value - start) / (end - start));
      }

      return result;
   }

   /**
    * Uses window coordinates from getLocationInWindow plus the current width and height, so a view
    * that has not been laid out yet gives a zero-size rectangle.
    */
   public static RectF getBoundsInWindow(View view) {
      int[] location = new int[2];
      view.getLocationInWindow(location);
      int left = location[0];
      int top = location[1];
      int right = view.getWidth() + left;
      int bottom = view.getHeight() + top;
      return new RectF(left, top, right, bottom);
   }

   public static float lerp(float start, float end, float fraction) {
      return ApiErrorFactory.addScaledDifference(end, start, fraction, start);
   }

   /**
    * With unclamped set and value outside 0 to 1, value itself is the fraction and the result goes
    * past start or end. Otherwise value is clamped to from and to, then rescaled; e.g. from 0.2,
    * to 0.6 and value 0.4 give the fraction 0.5.
    */
   public static float interpolate(float start, float end, float from, float to, float value, boolean unclamped) {
      if (unclamped && (value < 0.0F || value > 1.0F)) {
         return lerp(start, end, value);
      } else if (value < from) {
         return start;
      } else if (value > to) {
         return end;
      } else {
         float fraction = (value - from) / (to - from);
         return lerp(start, end, fraction);
      }
   }
}
