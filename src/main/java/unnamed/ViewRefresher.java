package unnamed;

import android.view.View;

/** Asks a view to lay out and draw again once its emoji spans change. */
public final class ViewRefresher {
    private ViewRefresher() {
    }

    public static void requestRefresh(View view) {
        view.requestLayout();
        view.invalidate();
    }
}
