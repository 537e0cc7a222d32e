/*
 * Glide resource wrapping a non-null Drawable that hands out per-caller instances and readies
 * pixels before drawing.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

public abstract class DrawableResource implements Resource, Initializable {
   public final Drawable drawable;

   public DrawableResource(Drawable drawable) {
      Preconditions.checkNotNull(drawable, "Argument must not be null");
      this.drawable = drawable;
   }

   @Override
   public final Object get() {
      // A drawable with constant state yields a fresh instance on each call, so each caller gets
      // its own; one without constant state is returned itself.
      Drawable.ConstantState constantState = this.drawable.getConstantState();
      return constantState == null ? this.drawable : constantState.newDrawable();
   }

   @Override
   public void initialize() {
      Drawable drawable = this.drawable;
      // Only bitmaps and GIFs are prepared, the GIF by its first frame; other drawables are left
      // alone.
      if (drawable instanceof BitmapDrawable) {
         ((BitmapDrawable)drawable).getBitmap().prepareToDraw();
      } else if (drawable instanceof GifDrawable) {
         ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
      }
   }
}
