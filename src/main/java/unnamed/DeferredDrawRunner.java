/*
 * Executor that runs submitted work on the next frame drawn in an activity's window, then stops
 * listening for draws. execute stores the task and forces a redraw, and onDraw runs the task. Once
 * the activity reports fully drawn, or once ten seconds of uptime have passed with nothing
 * pending, onDraw posts this object so that run removes it as a draw listener. The posted flag
 * decides whether execute invalidates the view or posts an animation callback.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class DeferredDrawRunner implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public final FragmentActivity activity;
    public final long deadline;
    public Runnable pending;
    public boolean posted;

    public DeferredDrawRunner(FragmentActivity activity) {
        this.activity = activity;
        // The deadline is ten seconds of uptime after construction; it is checked only when onDraw
        // finds no pending task.
        this.deadline = SystemClock.uptimeMillis() + 10000;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        runnable.getClass();
        // Only the latest task is kept, so a second execute before the next draw replaces the
        // first.
        this.pending = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        decorView.getClass();
        if (this.posted) {
            // invalidate may be called only on the main thread; other threads use postInvalidate.
            if (!DrawerUtils.equalsNullSafe(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.postInvalidate();
                return;
            } else {
                decorView.invalidate();
                return;
            }
        }
        decorView.postOnAnimation(new LibraryRunnableTask(this, (byte) 15));
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        boolean done;
        Runnable runnable = this.pending;
        if (runnable != null) {
            runnable.run();
            this.pending = null;
            // Drawing keeps being watched until the activity reports fully drawn.
            done = this.activity.getFullyDrawnReporter().isFullyDrawnReported();
        } else {
            if (SystemClock.uptimeMillis() <= this.deadline) {
                return;
            }
            done = true;
        }
        if (!done) {
            return;
        }
        this.posted = false;
        // Removing a draw listener from inside onDraw is not allowed, so the removal is posted to
        // run after this pass.
        this.activity.getWindow().getDecorView().post(this);
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
