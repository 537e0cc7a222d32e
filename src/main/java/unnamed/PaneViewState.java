package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewOutlineProvider;

/**
 * The look of a pane's view before a back gesture changed it (outline, clipping, background and
 * the parent's foreground), put back when the gesture ends.
 */
public final class PaneViewState {
    public ViewOutlineProvider outlineProvider;
    public boolean clipToOutline;
    public Drawable background;
    public Drawable foreground;
}
