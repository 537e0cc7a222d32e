package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/**
 * The loaded avatar as the toolbar shows it (see DrawerMenu.applyAvatarIcon): size by size pixels,
 * its corners rounded to radius. An animated avatar keeps animating, as the wrapper draws it.
 */
public final class AvatarTransformation implements UnaryFunction {
    public final int radius;
    public final int size;

    public AvatarTransformation(int radius, int size) {
        this.radius = radius;
        this.size = size;
    }

    @Override
    public Object invoke(Object drawable) {
        return new DrawableWrapperCompat((Drawable) drawable) {
            private final Path clip = new Path();

            @Override
            public int getIntrinsicWidth() {
                return size;
            }

            @Override
            public int getIntrinsicHeight() {
                return size;
            }

            @Override
            public void draw(Canvas canvas) {
                clip.reset();
                clip.addRoundRect(new RectF(getBounds()), radius, radius, Path.Direction.CW);
                int saved = canvas.save();
                canvas.clipPath(clip);
                super.draw(canvas);
                canvas.restoreToCount(saved);
            }
        };
    }
}
