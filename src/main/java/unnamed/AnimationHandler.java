/*
 * Keeps one handler per thread that collects animation frame callbacks and, when the first
 * callback arrives, asks the Choreographer held in platform for the next frame. getInstance builds
 * the thread's handler on first use, addCallback registers callbacks without duplicates, and
 * isCurrentThread compares the caller with the thread of the Looper held in platform.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Looper;
import android.view.Choreographer;

import java.util.ArrayList;

public final class AnimationHandler {
    /**
     * Per-thread storage, so each thread that calls getInstance gets its own handler and its own
     * callback list.
     */
    public static final ThreadLocal instances = new ThreadLocal();
    public final ArrayList callbacks = new ArrayList();
    public final TypedWrapper frameRunnable = new TypedWrapper(this, (byte) 8);
    public final CacheFiles platform;
    public final LibraryRunnableTask frameCallback = new LibraryRunnableTask(this, (byte) 5);
    public final ArrayMapCompat lock = new ArrayMapCompat(0);
    public boolean isRunning = false;
    public CacheFiles durationScaleHolder;
    public float durationScale = 1.0f;

    public AnimationHandler(CacheFiles cacheFiles) {
        this.platform = cacheFiles;
    }

    public static AnimationHandler getInstance() {
        ThreadLocal threadLocal = instances;
        if (threadLocal.get() == null) {
            threadLocal.set(new AnimationHandler(new CacheFiles((byte) 7)));
        }
        return (AnimationHandler) threadLocal.get();
    }

    public final void addCallback(AnimationFrameCallback callback) {
        ArrayList arrayList = this.callbacks;
        // The frame request is posted only when the list is empty, so adding more callbacks while
        // a frame is pending does not post again.
        if (arrayList.size() == 0) {
            ((Choreographer) this.platform.first).postFrameCallback(new FrameCallbackAdapter(this.frameCallback));
            // Listening for duration-scale changes starts at API 33; on older releases
            // durationScale stays at its initial 1.0.
            if (Build.VERSION.SDK_INT >= 33) {
                this.durationScale = ValueAnimator.getDurationScale();
                if (this.durationScaleHolder == null) {
                    this.durationScaleHolder = new CacheFiles((byte) 6, this, false);
                }
                CacheFiles cacheFiles = this.durationScaleHolder;
                // The listener is created and registered only once per holder, even if the
                // callback list empties and fills again.
                if (((DurationScaleListener) cacheFiles.first) == null) {
                    DurationScaleListener listener = new DurationScaleListener(cacheFiles);
                    cacheFiles.first = listener;
                    ValueAnimator.registerDurationScaleChangeListener(listener);
                }
            }
        }
        if (!arrayList.contains(callback)) {
            arrayList.add(callback);
        }
    }

    public final boolean isCurrentThread() {
        return Thread.currentThread() == ((Looper) this.platform.second).getThread();
    }
}
