package unnamed;

import android.view.View;

/**
 * Run on the main thread after the first draw ViewDrawListener saw: marks the app ready and the
 * owner finished, removes the draw listener (second) from first's view and drops the owner's
 * waiting callbacks.
 */
public final class FirstDrawTask implements Runnable {
    public final ViewDrawListener first;
    public final ViewDrawListener second;

    public FirstDrawTask(ViewDrawListener first, ViewDrawListener second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        GlobalState rs = GlobalState.getInstance();
        // The main-thread check runs before any state is changed.
        Coroutines.checkMainThread();
        rs.ready.set(true);
        this.first.owner.finished = true;
        View view = this.first.view;
        view.getViewTreeObserver().removeOnDrawListener(this.second);
        this.first.owner.callbacks.clear();
    }
}
