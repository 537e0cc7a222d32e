package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the crash handler's view of the live activities: every created activity joins its set, and
 * the one last resumed is the activity a crash report opens from.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final CrashReportHandler handler;

    public ActivityTracker(CrashReportHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.handler.activeActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.handler.activityRef = new WeakReference(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.handler.activeActivities.remove(activity);
        WeakReference ref = this.handler.activityRef;
        if (ref != null && ref.get() == activity) {
            this.handler.activityRef = null;
        }
    }
}
