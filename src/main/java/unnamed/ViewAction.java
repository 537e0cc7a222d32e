package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * A view's action posted to run after the current layout pass (kind 5: the checked reaction
 * filter chip asks its scrolling parent to bring it into view).
 */
public final class ViewAction implements Runnable {
    public final View view;
    public final byte kind;

    public ViewAction(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.requestRectangleOnScreen(new Rect(0, 0, this.view.getWidth(), this.view.getHeight()), false);
    }
}
