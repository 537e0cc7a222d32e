package unnamed;

import android.view.View;

/** Ends a view's pressed look once the delay a click posted it with has passed. */
public final class ResetPressedRunnable implements Runnable {
    public final View view;
    public final byte kind;

    public ResetPressedRunnable(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.setPressed(false);
    }
}
