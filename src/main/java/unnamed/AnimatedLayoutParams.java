/*
 * LinearLayout layout params that also carry a HeaderFadeBehavior, an Interpolator and an integer
 * order for each child view.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class AnimatedLayoutParams extends LinearLayout.LayoutParams {
    public HeaderFadeBehavior behavior;
    public Interpolator interpolator;
    public int order;

    /**
     * Each constructor only forwards to the matching LinearLayout.LayoutParams constructor, so
     * behavior, interpolator and order start as null, null and 0 until a caller sets them.
     */
    public AnimatedLayoutParams(int width, int height) {
        super(width, height);
    }

    public AnimatedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public AnimatedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public AnimatedLayoutParams(LinearLayout.LayoutParams source) {
        super(source);
    }
}
