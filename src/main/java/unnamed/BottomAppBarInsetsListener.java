/*
 * Stores window insets on a BottomAppBar and refreshes it when side insets change. When w0 is set,
 * the bottom inset goes to C0; x0 and y0 likewise store the left inset in E0 and the right in D0.
 * A change in a stored left or right value cancels animators n0 and m0 and then calls I() and H();
 * the insets are returned unchanged.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import android.animation.Animator;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarInsetsListener implements InsetsListener2 {
    public BottomAppBarInsetsListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override
    public WindowInsetsCompat onApplyInsets(
        View view,
        WindowInsetsCompat insets,
        Insets2 insetsOffset
    ) {
        boolean paddingChanged = false;
        BottomAppBar bar = this.bar;
        // The bottom inset is stored but never counts as a change, so it alone triggers no cancel
        // or I() and H() call.
        if (bar.w0) {
            bar.C0 = insets.getSystemWindowInsetBottom();
        }
        boolean leftPaddingChanged = false;
        if (bar.x0) {
            // The comparison comes before the overwrite so the change can be seen.
            leftPaddingChanged = bar.E0 != insets.getSystemWindowInsetLeft();
            bar.E0 = insets.getSystemWindowInsetLeft();
        }
        if (bar.y0) {
            paddingChanged = bar.D0 != insets.getSystemWindowInsetRight();
            bar.D0 = insets.getSystemWindowInsetRight();
        }

        if (leftPaddingChanged || paddingChanged) {
            Animator animator = bar.n0;
            if (animator != null) {
                animator.cancel();
            }

            Animator animator2 = bar.m0;
            if (animator2 != null) {
                animator2.cancel();
            }
            bar.I();
            bar.H();
        }

        return insets;
    }

    public final BottomAppBar bar;
}
