/*
 * An animator listener that only stores the view layout info it is given and overrides none of the
 * adapter's callbacks.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsListener extends AnimatorListenerAdapter {
    private final ViewLayoutInfo mViewBounds;

    public ViewBoundsListener(ViewLayoutInfo viewLayoutInfo) {
        this.mViewBounds = viewLayoutInfo;
    }
}
