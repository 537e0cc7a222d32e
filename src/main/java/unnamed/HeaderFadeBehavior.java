/*
 * Moves, fades and clips a view as an AppBarLayout scrolls it past the top inset.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class HeaderFadeBehavior extends AvatarLoader {
    public final Rect drawingRect = new Rect();
    public final Rect clipRect = new Rect();

    public final void onDependentViewChanged(AppBarLayout appBarLayout, View view, float verticalOffset) {
        Rect rect = this.drawingRect;
        view.getDrawingRect(rect);
        appBarLayout.offsetDescendantRectToMyCoords(view, rect);
        rect.offset(0, -appBarLayout.getTopInset());
        float abs = rect.top - Math.abs(verticalOffset);
        if (!(abs <= 0.0f)) {
            view.setClipBounds(null);
            view.setTranslationY(0.0f);
            view.setAlpha(1.0f);
            return;
        }
        // Once the view's top reaches the inset line (abs at most 0), translation cancels the
        // overlap -abs and adds a lag from 0 to 0.3 of the height as the overlap-to-height ratio,
        // bounded by CompatUtils2.clampFloat to 0 and 1, rises; the clip follows, and alpha drops
        // to 0 once translation reaches the full height.
        float clampFloat = 1.0f - CompatUtils2.clampFloat(Math.abs(abs / rect.height()), 0.0f, 1.0f);
        float f = -abs;
        view.setTranslationY(f - ((rect.height() * 0.30000001f) * (1.0f - (clampFloat * clampFloat))));
        Rect rect2 = this.clipRect;
        view.getDrawingRect(rect2);
        rect2.offset(0, (int) (-view.getTranslationY()));
        if (view.getTranslationY() >= rect2.height()) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(1.0f);
        }
        view.setClipBounds(rect2);
    }
}
