/*
 * Moves a tab indicator drawable between two tabs as the swipe fraction f goes from 0 to 1. The
 * left and right edges follow different sine curves, so one edge leads the other.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorSineInterpolator extends TabIndicatorBounds {
    public TabIndicatorSineInterpolator(byte b) {
        super(b);
    }

    @Override // unnamed.TabIndicatorBounds
    public final void updateIndicatorBounds(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        double sin;
        double sin2;
        RectF tabIndicatorRect = TabIndicatorBounds.tabIndicatorRect(tabLayout, view);
        RectF tabIndicatorRect2 = TabIndicatorBounds.tabIndicatorRect(tabLayout, view2);
        float f2 = tabIndicatorRect.left;
        float f3 = tabIndicatorRect2.left;
        float f4 = tabIndicatorRect.right;
        float f5 = tabIndicatorRect2.right;
        // Moving right, the left edge eases by 1-cos(f·π/2) and the right by sin(f·π/2), so the
        // leading edge moves first. At f=0.5 these are about 0.293 and 0.707, stretching the
        // indicator midway. Moving left swaps the two curves. Both curves give 0 at f=0 and 1 at
        // f=1.
        if (f2 < f3) {
            sin = 1.0d - Math.cos((f * 3.141592653589793d) / 2.0d);
            sin2 = Math.sin((f * 3.141592653589793d) / 2.0d);
        } else {
            sin = Math.sin((f * 3.141592653589793d) / 2.0d);
            sin2 = 1.0d - Math.cos((f * 3.141592653589793d) / 2.0d);
        }
        // Only the horizontal bounds change; top and bottom are kept from the drawable's current
        // bounds.
        drawable.setBounds(MotionConstants.interpolate((int) f2, (float) sin, (int) f3), drawable.getBounds().top, MotionConstants.interpolate((int) f4, (float) sin2, (int) f5), drawable.getBounds().bottom);
    }
}
