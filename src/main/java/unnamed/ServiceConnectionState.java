/*
 * Connection record for one component: its side-channel callback, whether it is bound, a queue of
 * pending items and a retry counter.
 */
package unnamed;

import android.content.ComponentName;
import android.support.v4.app.INotificationSideChannel;

import java.util.ArrayDeque;

public final class ServiceConnectionState {

    public final ComponentName component;
    public INotificationSideChannel callback;
    public boolean bound = false;

    public final ArrayDeque pending = new ArrayDeque<>();
    public int retryCount = 0;

    public ServiceConnectionState(ComponentName componentName) {
        this.component = componentName;
    }
}
