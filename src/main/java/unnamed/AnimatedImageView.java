/*
 * An ImageView that passes its own animation start and end callbacks to an optional listener.
 * setBackgroundColor only recolors the paint of a ShapeDrawable background and records that color
 * in backgroundColor.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class AnimatedImageView extends ImageView {
    public int backgroundColor;

    public Animation.AnimationListener animationListener;

    public AnimatedImageView(final Context context) {
        super(context);
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();

        // The listener is read into a local once, so the null check and the call use the same
        // object even if the field is replaced.
        final Animation.AnimationListener listener = animationListener;
        if (listener != null) {
            listener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();

        final Animation.AnimationListener listener = animationListener;
        if (listener != null) {
            listener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setBackgroundColor(final int color) {
        // Only a shape background takes the color.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);

            // backgroundColor changes only when a ShapeDrawable was recolored. For any other
            // background the call does nothing and the field keeps its last value, 0 by default.
            backgroundColor = color;
        }
    }
}
