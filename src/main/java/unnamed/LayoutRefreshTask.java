package unnamed;

import android.view.View;

/**
 * A responsive layout's refresh, posted after a layout: kind 1 shows its mode (the side view hidden
 * while compact), kind 2 lays the views out again for a new width.
 */
public final class LayoutRefreshTask implements Runnable {
    public final ResponsiveLayoutHelper helper;
    public final byte kind;

    public LayoutRefreshTask(ResponsiveLayoutHelper helper, byte kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1 && helper.sideView != null) {
            helper.sideView.setVisibility(helper.compact ? View.GONE : View.VISIBLE);
        }
        helper.root.requestLayout();
    }
}
