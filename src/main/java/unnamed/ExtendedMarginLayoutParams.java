/*
 * MarginLayoutParams subclass that adds no fields or behaviour and only exposes the three
 * superclass constructors: from XML attributes, from other layout params, and from a width and
 * height.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedMarginLayoutParams extends ViewGroup.MarginLayoutParams {
    public ExtendedMarginLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ExtendedMarginLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
    public ExtendedMarginLayoutParams(int w, int h) {
        super(w, h);
    }
}
