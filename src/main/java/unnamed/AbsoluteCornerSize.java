/*
 * A corner size fixed in pixels, returned the same whatever bounds are passed. Instances compare
 * and hash by that one float alone, and print as the number followed by "px", so a size of 4
 * prints as "4.0px".
 */
package unnamed;

import com.google.android.material.shape.CornerSize;
import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {
   public final float size;

   public AbsoluteCornerSize(float size) {
      this.size = size;
   }

   @Override
   public final float getCornerSize(RectF bounds) {
      return this.size;
   }

   @Override
   public final boolean equals(Object o) {
      boolean result;
      if(this == o) {
         result = true;
      } else if(!(o instanceof AbsoluteCornerSize)) {
         result = false;
      } else {
         // Plain float == is used, so two separate instances holding NaN are never equal.
         result = this.size == ((AbsoluteCornerSize)o).size;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
   }

   @Override
   public final String toString() {
      return this.size + "px";
   }
}
