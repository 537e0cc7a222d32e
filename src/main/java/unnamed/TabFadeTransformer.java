/*
 * Tab indicator motion that jumps to the nearer tab and fades instead of sliding between tabs.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabFadeTransformer extends TabIndicatorBounds {
    public TabFadeTransformer() {
        super((byte) 12);
    }

    @Override
    public final void updateIndicatorBounds(TabLayout tabLayout
            , View startView
            , View endView
            , float offset
            , Drawable indicator) {
        // Below offset 0.5 the indicator sits under the start tab, from 0.5 on under the end tab.
        RectF bounds = TabIndicatorBounds.tabIndicatorRect(tabLayout, !(offset < 0.5F) ? endView : startView);
        // Fade out over the first half, fade in over the second half
        float alpha = offset < 0.5F
                ? MotionConstants.lerp(1.0F, 0.0F, 0.0F, 0.5F, offset)
                : MotionConstants.lerp(0.0F, 1.0F, 0.5F, 1.0F, offset);
        // Only left and right move; top and bottom keep their current values.
        indicator.setBounds((int)bounds.left, indicator.getBounds().top, (int)bounds.right, indicator.getBounds().bottom);
        // Alpha in 0 to 1 scales to the Drawable's 0 to 255 range, truncated, so 0.5 gives 127.
        indicator.setAlpha((int)(alpha * 255.0F));
    }
}
