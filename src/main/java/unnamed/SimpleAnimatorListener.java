package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * An animation listener that does nothing at the animation's end (kind 1: set on a show, it takes
 * the place of a hide's listener still on the view's animator, so the shown view stays).
 */
public final class SimpleAnimatorListener extends AnimatorListenerAdapter {
    public final byte kind;

    public SimpleAnimatorListener(byte kind) {
        this.kind = kind;
    }
}
