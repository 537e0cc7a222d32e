package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A layout that puts its main, start, end and side views beside each other while they fit, and in a
 * compact mode (the side view hidden) when they do not: ResponsiveLayoutListener, added to the root,
 * decides the mode on each layout.
 */
public final class ResponsiveLayoutHelper {
    public final View root;
    public final View mainView;
    public final View startView;
    public final View endView;
    public final View sideView;
    public boolean compact;

    public ResponsiveLayoutHelper(View root, View mainView, View startView, View endView, View sideView) {
        this.root = root;
        this.mainView = mainView;
        this.startView = startView;
        this.endView = endView;
        this.sideView = sideView;
        root.addOnLayoutChangeListener(new ResponsiveLayoutListener(this));
    }

    /** A view's width with its start and end margins; 0 for no view. */
    public static int widthWithMargins(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }
}
