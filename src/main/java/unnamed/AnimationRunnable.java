/*
 * Defers one of two static AnimatedDrawable calls on a drawable until run, picking which one by
 * kind.
 */
package unnamed;

import com.awxkee.jxlcoder.animation.AnimatedDrawable;

public final class AnimationRunnable implements Runnable {
    public final byte kind;
    public final AnimatedDrawable drawable;

    public AnimationRunnable(AnimatedDrawable drawable, byte kind) {
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                AnimatedDrawable.a(this.drawable);
                return;
            }

            // Any kind other than 0, including negative bytes, runs b.
            default: {
                AnimatedDrawable.b(this.drawable);
                return;
            }
        }
    }
}
