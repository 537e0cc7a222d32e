/*
 * Runs a DeferredAction4 once, on whichever comes first: the next layout change or a posted run.
 * Both registrations are removed at that point.
 */
package unnamed;

import android.view.View;

public final class OnceLayoutRunnable implements Runnable, View.OnLayoutChangeListener {

    public boolean done;
    public final DeferredAction4 action;
    public final View view;

    public OnceLayoutRunnable(View view, DeferredAction4 action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.getClass();
        run();
    }

    @Override
    public final void run() {
        if (done) return;
        // done is set before action is invoked, so a nested call from action returns at once.
        done = true;
        view.removeOnLayoutChangeListener(this);
        view.removeCallbacks(this);
        action.invoke();
    }
}
