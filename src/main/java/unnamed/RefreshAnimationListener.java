/*
 * Finishes a SwipeRefreshLayout's indicator animation. If the layout is refreshing, it shows and
 * starts the progress drawable, notifies the listener when asked and records the circle's top;
 * otherwise it resets the layout.
 */
package unnamed;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshAnimationListener implements Animation.AnimationListener {
    public final SwipeRefreshLayout layout;

    public RefreshAnimationListener(SwipeRefreshLayout swipeRefreshLayout) {
        this.layout = swipeRefreshLayout;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        SwipeRefreshLayout swipeRefreshLayout = this.layout;
        if (swipeRefreshLayout.mRefreshing) {
            swipeRefreshLayout.mProgress.setAlpha(255);
            swipeRefreshLayout.mProgress.start();
            // mNotify gates the callback, so a refresh set without notification still spins but
            // calls no listener.
            if (swipeRefreshLayout.mNotify) {
                RefreshListener listener = swipeRefreshLayout.mListener;
                if (listener != null) {
                    listener.onRefresh();
                }
            }
            // Later offset moves start from this final top.
            swipeRefreshLayout.mCurrentTargetOffsetTop = swipeRefreshLayout.mCircleView.getTop();
            return;
        }
        swipeRefreshLayout.reset();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
