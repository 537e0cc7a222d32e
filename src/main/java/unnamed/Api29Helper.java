/*
 * Static one-line wrappers around Android platform calls that first appeared in API level 29:
 * async trace sections, the tracing-enabled check, activity lifecycle callback registration and
 * several Notification builder options. Each method passes its arguments straight through to the
 * platform and returns its result unchanged.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.LocusId;
import android.os.Trace;

public abstract class Api29Helper {
    /**
     * An async section is closed by a call with the same name str and the same cookie i, so
     * endAsyncTrace must get the values used here.
     */
    public static void beginAsyncTrace(int i, String str) {
        Trace.beginAsyncSection(str, i);
    }

    public static void endAsyncTrace(int i, String str) {
        Trace.endAsyncSection(str, i);
    }

    public static boolean isTraceActive() {
        return Trace.isEnabled();
    }

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }

    public static final void registerLifecycleCallbacks(Activity activity, Application.ActivityLifecycleCallbacks callbacks) {
        activity.registerActivityLifecycleCallbacks(callbacks);
    }

    public static void setSystemActionsAllowed(Notification.Builder builder, boolean z) {
        builder.setAllowSystemGeneratedContextualActions(z);
    }

    public static void setBubble(Notification.Builder builder, Notification.BubbleMetadata bubbleMetadata) {
        builder.setBubbleMetadata(bubbleMetadata);
    }

    public static void setContextual(Notification.Action.Builder builder, boolean z) {
        builder.setContextual(z);
    }

    /**
     * obj must be a LocusId or null; any other type throws ClassCastException at the cast.
     */
    public static void setLocusId(Notification.Builder builder, Object obj) {
        builder.setLocusId((LocusId) obj);
    }
}
