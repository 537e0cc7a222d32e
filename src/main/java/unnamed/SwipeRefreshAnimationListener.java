/*
 * When the animation it listens to ends, it starts the next one on a SwipeRefreshLayout. It builds
 * a 150 ms SwipeProgressAnimation with tag 1 and keeps it in the layout's field O. It then clears
 * the listener and the current animation of the view read from the layout's field G, and starts
 * the new animation on that view. Start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimationListener implements Animation.AnimationListener {
    public final SwipeRefreshLayout refreshLayout;

    public SwipeRefreshAnimationListener(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        SwipeRefreshLayout refreshLayout = this.refreshLayout;
        SwipeProgressAnimation progressAnimation = new SwipeProgressAnimation(refreshLayout, (byte) 1);
        refreshLayout.O = progressAnimation;
        progressAnimation.setDuration(150L);
        AnimatedImageView view = refreshLayout.G;
        view.animationListener = null;
        view.clearAnimation();
        AnimatedImageView view2 = refreshLayout.G;
        view2.startAnimation(refreshLayout.O);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
