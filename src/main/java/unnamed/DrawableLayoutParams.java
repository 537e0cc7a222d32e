/*
 * Linear-layout parameters that carry one extra Drawable per child view. Each constructor
 * delegates to the matching LinearLayout.LayoutParams constructor, and the drawable starts out
 * null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class DrawableLayoutParams extends LinearLayout.LayoutParams {
    /**
     * Public and mutable, and no constructor takes it, so callers assign it after construction.
     */
    public Drawable drawable;

    public DrawableLayoutParams(int width, int height) {
        super(width, height);
        // Set explicitly only here; the other constructors leave the field at its default null.
        this.drawable = null;
    }

    public DrawableLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DrawableLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public DrawableLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public DrawableLayoutParams(LinearLayout.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
