package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

/** Which accounts the app subscribes to web push through UnifiedPush, and telling the screens when that changed. */
public final class PushHelper {
    /** The handler reads it and does nothing with it; no file fills it. */
    public static final Set<String> cache = new LinkedHashSet<>();

    private PushHelper() {
    }

    /**
     * Whether the account's server is to push to a new endpoint: the account wants notifications and its
     * server has not refused a subscription (unifiedPushUnavailable, set by UnifiedPushWorker).
     */
    public static boolean shouldSubscribe(SharedPreferences preferences, Account account, ServerCapabilities capabilities) {
        return account.notificationsEnabled && !account.unifiedPushUnavailable;
    }

    /** An account's push subscription ended: the screens showing the push setting read it again. */
    public static void updatePushState(Context context, AccountManager accountManager, EventHub eventHub) {
        eventHub.dispatch(new PreferenceChangedEvent("unifiedPushDistributor"));
    }
}
