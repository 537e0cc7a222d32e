/*
 * An animation that drives a SwipeRefreshLayout's progress value over its duration. Mode 0 runs it
 * forward from 0 to 1, and any other mode runs it backward from 1 to 0.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeProgressAnimation extends Animation {
    public final byte mode;
    public final SwipeRefreshLayout layout;

    public SwipeProgressAnimation(SwipeRefreshLayout swipeRefreshLayout, byte b) {
        this.mode = b;
        this.layout = swipeRefreshLayout;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float f, Transformation transformation) {
        byte b = this.mode;
        SwipeRefreshLayout swipeRefreshLayout = this.layout;
        switch (b) {
            case 0:
                swipeRefreshLayout.setAnimationProgress(f);
                return;
            default:
                // Inverted: at f = 0.25 the progress is 0.75.
                swipeRefreshLayout.setAnimationProgress(1.0f - f);
                return;
        }
    }
}
