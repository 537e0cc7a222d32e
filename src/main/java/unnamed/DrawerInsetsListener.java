/*
 * Applies the top system window inset to a DrawerLayout, which draws the status-bar area only when
 * that inset is positive. It then consumes the system window insets so they are not passed on
 * again.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        DrawerLayout layout = (DrawerLayout)view;
        int inset = insets.getSystemWindowInsetTop();
        boolean insetSet;
        if (inset > 0) {
            insetSet = true;
        } else {
            insetSet = false;
        }

        // DrawerLayout's J and K (its insets and whether it draws the status bar) set through setChildInsets.
        layout.setChildInsets(WindowInsetsCompat.toWindowInsetsCompat(insets, layout), insetSet);
        // With no inset and no background there is nothing to draw, so drawing is skipped.
        layout.setWillNotDraw(!insetSet && layout.getBackground() == null);
        layout.requestLayout();
        return insets.consumeSystemWindowInsets();
    }
}
