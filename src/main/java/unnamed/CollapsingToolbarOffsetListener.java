/*
 * Reacts to app bar scrolling by shifting the toolbar layout's children and updating its title and
 * subtitle animators. Pinned children (mode 1) counter the scroll within the layout's bounds, and
 * parallax children (mode 2) move by a fraction of it. The title and subtitle animators then get
 * the same fade fractions, expansion fraction and remaining offset.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingToolbarOffsetListener implements AppBarOffsetListener {

    public final CollapsingToolbarLayout toolbar;

    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows negative as it collapses,
     * so the code negates it to get a positive scroll distance.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CollapsingToolbarLayout collapsingToolbarLayout = this.toolbar;
        CollapsingTitleAnimator subtitleAnimator = collapsingToolbarLayout.z;
        CollapsingTitleAnimator titleAnimator = collapsingToolbarLayout.y;
        collapsingToolbarLayout.O = verticalOffset;
        WindowInsetsCompat insets = collapsingToolbarLayout.R;
        int top = insets != null ? insets.getSystemWindowInsetTop() : 0;
        int childCount = collapsingToolbarLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = collapsingToolbarLayout.getChildAt(index);
            CollapsingChildParams params = (CollapsingChildParams) childAt.getLayoutParams();
            ViewOffsetTracker offsetTracker = CollapsingToolbarLayout.b(childAt);
            int mode = params.collapseMode;
            if (mode == 1) {
                ViewOffsetTracker pinnedTracker = CollapsingToolbarLayout.b(childAt);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                // Example: layout height 300, layoutTop 50, child height 56 and no bottom margin
                // give a ceiling of 194. An offset of -100 gives the child an offset of 100,
                // cancelling the scroll until the ceiling is reached.
                offsetTracker.setVerticalOffset(CompatUtils2.clampInt(-verticalOffset, 0, collapsingToolbarLayout.getHeight() - pinnedTracker.layoutTop - childAt.getHeight() - layoutParams.bottomMargin));
            } else if (mode == 2) {
                // Example: multiplier 0.5 and offset -100 shift the child by round(50.0) = 50.
                offsetTracker.setVerticalOffset(Math.round((-verticalOffset) * params.parallaxMultiplier));
            }
        }
        collapsingToolbarLayout.d();
        if (collapsingToolbarLayout.F != null && top > 0) {
            collapsingToolbarLayout.postInvalidateOnAnimation();
        }
        int height = collapsingToolbarLayout.getHeight();
        // The scroll range leaves out the minimum height and the top inset: height 300, minimum 56
        // and inset 24 give 220, so an offset of -110 yields a fraction of 0.5.
        int scrollRange = height - collapsingToolbarLayout.getMinimumHeight() - top;
        int scrimTrigger = height - collapsingToolbarLayout.getScrimVisibleHeightTrigger();
        float range = scrollRange;
        float fraction = Math.abs(verticalOffset) / range;
        float min = Math.min(1.0f, scrimTrigger / range);
        // O was just set to verticalOffset, so this is the distance still left to collapse, for
        // example -110 + 220 = 110.
        int offsetY = collapsingToolbarLayout.O + scrollRange;
        titleAnimator.fadeStartFraction = min;
        titleAnimator.fadeThresholdFraction = ApiErrorFactory.lerp(1.0f, min, 0.5f, min);
        titleAnimator.currentOffsetY = offsetY;
        titleAnimator.setExpansionFraction(fraction);
        float min2 = Math.min(1.0f, scrimTrigger / range);
        subtitleAnimator.fadeStartFraction = min2;
        subtitleAnimator.fadeThresholdFraction = ApiErrorFactory.lerp(1.0f, min2, 0.5f, min2);
        subtitleAnimator.currentOffsetY = offsetY;
        subtitleAnimator.setExpansionFraction(fraction);
    }

    public CollapsingToolbarOffsetListener(CollapsingToolbarLayout collapsingToolbarLayout) {
        this.toolbar = collapsingToolbarLayout;
    }
}
