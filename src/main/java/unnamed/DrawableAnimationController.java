/*
 * Drives an animated Drawable on behalf of several weakly held hosts, acting as the drawable's
 * callback. Hosts sit in a weak-keyed set, so a host that is garbage collected drops out without
 * an explicit removal. updateRunningState decides from the hosts whether the drawable should
 * animate. The callback methods redraw active hosts' views and post animation frames on the shared
 * main handler, using the drawable as the token so all of its frames can be cleared together.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class DrawableAnimationController implements Drawable.Callback {
    public static final WeakHashMap animatableMap = new WeakHashMap<>();
    public final Drawable drawable;
    public final Set callbacks;
    public volatile boolean isRunning;
    /**
     * Last running state applied, used so start or stop is called only when the state changes.
     */
    public Boolean lastRunning;

    public DrawableAnimationController(Drawable drawable) {
        this.drawable = drawable;
        this.callbacks = Collections.newSetFromMap(new WeakHashMap<AnimatedDrawableHost, Boolean>());
    }

    /**
     * Unregisters a host and recomputes the running state. Once no hosts remain, it releases the
     * drawable's callback, but only if this controller is still the one installed.
     */
    public final void removeCallback(AnimatedDrawableHost host) {
        Set set = this.callbacks;
        set.remove(host);
        updateRunningState();
        if (set.isEmpty()) {
            Drawable drawable = this.drawable;
            if (drawable.getCallback() == this) {
                drawable.setCallback(null);
            }
        }
    }

    // The drawable animates only while at least one of its hosts is active.
    public final void updateRunningState() {
        Set<AnimatedDrawableHost> set = this.callbacks;
        boolean anyActive = false;
        if (!this.callbacks.isEmpty()) {
            Iterator iterator = set.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    if (((AnimatedDrawableHost) iterator.next()).isActive()) {
                        anyActive = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        this.isRunning = anyActive;
        if (!set.isEmpty()) {
            // Reinstalls this controller as the callback whenever hosts exist, matching the
            // ownership check in removeCallback.
            this.drawable.setCallback(this);
        }
        final Drawable drawable = this.drawable;
        final boolean running = this.isRunning;
        // Passing restart as false shows or hides the drawable without restarting its animation.
        drawable.setVisible(running, false);
        if (!running) {
            // Stopping drops every pending frame that was posted with the drawable as its token.
            EmojiUtils.mainHandler.removeCallbacksAndMessages(drawable);
        }
        if (EqualityUtils.equalsNullSafe(this.lastRunning, Boolean.valueOf(running))) {
            return;
        }
        this.lastRunning = Boolean.valueOf(running);
        Animatable animatable = (Animatable) drawable;
        if (running) {
            animatable.start();
        } else {
            animatable.stop();
        }
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        drawable.getClass();
        Iterable iterable = this.callbacks;
        iterable.getClass();
        Iterator iterator = iterable.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            AnimatedDrawableHost host = (AnimatedDrawableHost) iterator.next();
            // Only active hosts that have a view are redrawn.
            if (host.isActive()) {
                View view = host.getView();
                if (view != null) {
                    view.invalidate();
                }
            }
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        drawable.getClass();
        runnable.getClass();
        // Frames are posted only while running, so a stopped drawable schedules nothing.
        if (this.isRunning) {
            EmojiUtils.mainHandler.postAtTime(runnable, drawable, when);
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        drawable.getClass();
        runnable.getClass();
        EmojiUtils.mainHandler.removeCallbacks(runnable, drawable);
    }
}
