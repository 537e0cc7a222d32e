/*
 * Holds one requested RecyclerView scroll until perform runs it: either a jump to targetPosition
 * or a timed scroll by dx and dy.
 */
package unnamed;

import android.view.animation.BaseInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class PendingScroll {
    public int dx;
    public int dy;
    public int duration;
    public BaseInterpolator interpolator;
    public boolean pending = false;
    /**
     * Starts at 0, so it must be set negative before the dx/dy scroll can run.
     */
    public int targetPosition;

    public final void perform(RecyclerView recyclerView) {
        int i = this.targetPosition;
        // A non-negative target takes priority and is reset to -1 first, so it runs only once.
        if(i >= 0) {
            this.targetPosition = -1;
            recyclerView.S(i);
            this.pending = false;
            return;
        }
        if(this.pending) {
            BaseInterpolator baseInterpolator = this.interpolator;
            // An interpolator with a duration under 1 fails here; with no interpolator, a duration
            // under 1 fails below. In both cases pending stays true.
            if(baseInterpolator != null && this.duration < 1) {
                CollectionFactory.throwIllegalState("If you provide an interpolator, you must set a positive duration");
                return;
            }
            int i2 = this.duration;
            if(i2 >= 1) {
                recyclerView.q0.c(this.dx, this.dy, i2, baseInterpolator);
                this.pending = false;
                return;
            }
            CollectionFactory.throwIllegalState("Scroll duration must be a positive number");
        }
    }
}
