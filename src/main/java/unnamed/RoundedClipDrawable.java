/*
 * Draws a wrapped drawable scaled to cover this drawable's bounds, centered and clipped to a
 * rounded rectangle. onBoundsChange rebuilds the clip path. fitDrawableBounds sizes the inner
 * drawable to the covering size. draw then maps those inner bounds onto the centered, scaled area.
 * Intrinsic size comes from fixedSize when it is given, and alpha and color filter are passed on
 * to the inner drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public final class RoundedClipDrawable extends Drawable {
   public final Drawable drawable;
   /**
    * Used as both the x and y radius of every corner.
    */
   public final int cornerRadius;
   /**
    * When non-null, reported as both the intrinsic width and height; otherwise the inner
    * drawable's sizes are used.
    */
   public final Integer fixedSize;
   /**
    * Rebuilt only in onBoundsChange, so draw clips to the path built for the most recent bounds.
    */
   public final Path clipPath;

   public RoundedClipDrawable(Drawable drawable, int cornerRadius, Integer fixedSize) {
      this.drawable = drawable;
      this.cornerRadius = cornerRadius;
      this.fixedSize = fixedSize;
      this.clipPath = new Path();
   }

   public final void fitDrawableBounds() {
      Drawable drawable = this.drawable;
      int intrinsicWidth = drawable.getIntrinsicWidth();
      Integer knownWidth = intrinsicWidth;
      // A non-positive intrinsic size counts as unknown, and this drawable's own width is used
      // instead.
      if (intrinsicWidth <= 0) {
         knownWidth = null;
      }

      int sourceWidth;
      if (knownWidth != null) {
         sourceWidth = knownWidth;
      } else {
         sourceWidth = this.getBounds().width();
      }

      int intrinsicHeight = drawable.getIntrinsicHeight();
      Integer knownHeight = intrinsicHeight;
      if (intrinsicHeight <= 0) {
         knownHeight = null;
      }

      int sourceHeight;
      if (knownHeight != null) {
         sourceHeight = knownHeight;
      } else {
         sourceHeight = this.getBounds().height();
      }

      if (sourceWidth > 0 && sourceHeight > 0 && !this.getBounds().isEmpty()) {
         float width = sourceWidth;
         float height = sourceHeight;
         float scaleX = (float)this.getBounds().width() / width;
         float scaleY = (float)this.getBounds().height() / height;
         // Taking the larger scale makes the result cover both dimensions. For example, a 100x50
         // source in 200x200 bounds gives scales 2 and 4; using 4 yields 400x200, and the extra
         // width is clipped.
         float scale = Math.max(scaleX, scaleY);
         int scaledWidth = MiscUtils.roundFloatToInt(width * scale);
         // Rounding can reach 0 for tiny scales, so each side is kept at least 1 pixel.
         if (scaledWidth < 1) {
            scaledWidth = 1;
         }

         int scaledHeight = MiscUtils.roundFloatToInt(scale * height);
         if (scaledHeight < 1) {
            scaledHeight = 1;
         }

         drawable.setBounds(0, 0, scaledWidth, scaledHeight);
      }

   }

   @Override
   public void draw(Canvas canvas) {
      Drawable drawable = this.drawable;
      int intrinsicWidth = drawable.getIntrinsicWidth();
      Integer knownWidth = intrinsicWidth;
      if (intrinsicWidth <= 0) {
         knownWidth = null;
      }

      int sourceWidth;
      if (knownWidth != null) {
         sourceWidth = knownWidth;
      } else {
         sourceWidth = this.getBounds().width();
      }

      int intrinsicHeight = drawable.getIntrinsicHeight();
      Integer knownHeight = intrinsicHeight;
      if (intrinsicHeight <= 0) {
         knownHeight = null;
      }

      int sourceHeight;
      if (knownHeight != null) {
         sourceHeight = knownHeight;
      } else {
         sourceHeight = this.getBounds().height();
      }

      if (sourceWidth > 0 && sourceHeight > 0 && !this.getBounds().isEmpty()) {
         float width = sourceWidth;
         float height = sourceHeight;
         float scaleX = (float)this.getBounds().width() / width;
         float scaleY = (float)this.getBounds().height() / height;
         float scale = Math.max(scaleX, scaleY);
         // animated drawables keep bounds they already have
         if (!(drawable instanceof Animatable) || drawable.getBounds().isEmpty()) {
            this.fitDrawableBounds();
         }

         // Read after fitting, so the mapping below uses the bounds the inner drawable actually
         // has.
         Rect bounds = drawable.getBounds();
         int saveCount = canvas.save();
         canvas.clipPath(this.clipPath);
         float centerX = this.getBounds().exactCenterX();
         float scaledWidth = width * scale;
         float centerY = this.getBounds().exactCenterY();
         float scaledHeight = height * scale;
         // Centers the scaled image on the bounds. In the 400x200 example with bounds from 0 to
         // 200, the x shift is 100-200 = -100, so 100 pixels are cut from each side.
         canvas.translate(centerX - scaledWidth / 2.0F, centerY - scaledHeight / 2.0F);
         // Maps the inner drawable's bounds onto the covering size. After fitDrawableBounds this
         // is close to 1, but bounds kept by an animated drawable are stretched to fit.
         canvas.scale(scaledWidth / (float)bounds.width(), scaledHeight / (float)bounds.height());
         // Offsets the inner bounds' origin, so bounds that do not start at 0,0 still line up with
         // the translated corner.
         canvas.translate(-(float)bounds.left, -(float)bounds.top);
         drawable.draw(canvas);
         // Undoes the clip and all three transforms together, since they were applied after the
         // save.
         canvas.restoreToCount(saveCount);
      }

   }

   @Override
   public int getIntrinsicHeight() {
      Integer size = this.fixedSize;
      int height;
      if (size != null) {
         height = size;
      } else {
         height = this.drawable.getIntrinsicHeight();
      }

      return height;
   }

   @Override
   public int getIntrinsicWidth() {
      Integer size = this.fixedSize;
      int width;
      if (size != null) {
         width = size;
      } else {
         width = this.drawable.getIntrinsicWidth();
      }

      return width;
   }

   @Override
   public int getOpacity() {
      // -3 is PixelFormat.TRANSLUCENT, fitting the transparent corners left by the rounded clip.
      return -3;
   }

   @Override
   public void onBoundsChange(Rect bounds) {
      this.clipPath.reset();
      RectF rect = new RectF(bounds);
      float radius = (float)this.cornerRadius;
      this.clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
      // Gives an animated drawable its first size here, because draw leaves non-empty animated
      // bounds alone.
      if (this.drawable instanceof Animatable && this.drawable.getBounds().isEmpty()) {
         this.fitDrawableBounds();
      }

   }

   @Override
   public void setAlpha(int alpha) {
      this.drawable.setAlpha(alpha);
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter) {
      this.drawable.setColorFilter(colorFilter);
   }
}
