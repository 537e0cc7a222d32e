/*
 * Runs one wrapped animation on a child that a ViewGroup is removing. It ends the parent's view
 * transition for that child once the animation has finished and a pre-draw has passed, or once the
 * animation stops being drawn. getTransformation records each drawn frame in pending. When the
 * wrapped animation is done, it registers this object as a one-shot pre-draw listener. run is
 * reached from that listener or from a post, and it calls endViewTransition.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import androidx.core.view.OneShotPreDrawListener;

public final class ViewRemovingAnimationSet extends AnimationSet implements Runnable {
    public final ViewGroup parent;
    public final View child;
    public boolean pending = true;
    public boolean animationEnded;
    public boolean transitionEnded;

    public ViewRemovingAnimationSet(Animation animation, ViewGroup parent, View child) {
        super(false);
        this.parent = parent;
        this.child = child;
        addAnimation(animation);
        // The immediate post starts the check in run. If no frame arrives between two posts, the
        // transition ends even though the animation never finished.
        parent.post(this);
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation) {
        pending = true;
        if (animationEnded) {
            // After the wrapped animation ends, the set keeps reporting itself as running until
            // run has ended the transition.
            return !transitionEnded;
        }
        boolean more = super.getTransformation(currentTime, outTransformation);
        if (!more) {
            animationEnded = true;
            OneShotPreDrawListener.add(parent, this);
        }
        // Returns true even on the frame where the wrapped animation finishes; false comes only
        // through the branch above.
        return true;
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        // Same logic as the two-argument overload, passing scale on.
        pending = true;
        if (animationEnded) {
            return !transitionEnded;
        }
        boolean more = super.getTransformation(currentTime, outTransformation, scale);
        if (!more) {
            animationEnded = true;
            OneShotPreDrawListener.add(parent, this);
        }
        return true;
    }

    @Override
    public final void run() {
        // Each repost first clears pending. If no getTransformation call sets it again before the
        // next run, the animation is treated as no longer drawn and the transition ends anyway.
        if (animationEnded || !pending) {
            parent.endViewTransition(child);
            transitionEnded = true;
        } else {
            pending = false;
            parent.post(this);
        }
    }
}
