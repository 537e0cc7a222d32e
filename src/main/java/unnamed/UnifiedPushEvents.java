package unnamed;

import com.fenbevex.tusky.components.notifications.UnifiedPushService;

/** The UnifiedPush service the push events act for (its mService), set when the service is created. */
public final class UnifiedPushEvents {
    public static UnifiedPushService service;

    private UnifiedPushEvents() {
    }
}
