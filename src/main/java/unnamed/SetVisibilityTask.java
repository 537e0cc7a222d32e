package unnamed;

import android.view.View;

/**
 * A posted visibility change (kind 0): sets the view's visibility to the given value.
 */
public final class SetVisibilityTask implements Runnable {
    public final View view;
    public final int visibility;
    public final byte kind;

    public SetVisibilityTask(View view, int visibility, byte kind) {
        this.view = view;
        this.visibility = visibility;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.setVisibility(visibility);
    }
}
