package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.unifiedpush.android.connector.UnifiedPush;

/** The app's registrations with the UnifiedPush distributor. */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    /**
     * Registers with the distributor each stored account whose server is to push to the app
     * (PushHelper.shouldSubscribe), its id as the instance, and unregisters the others that have a push
     * subscription. The distributor answers each registration with the instance's endpoint (the same one
     * again for one already registered), which UnifiedPushService has subscribed on the account's server;
     * an unregistration with its end, which has the subscription removed there. The subscriptions go
     * through each account's own work (UnifiedPushWorker), not through the caller's api.
     * [afterDistributorChange]: the accounts were unregistered from the distributor chosen before.
     */
    public static void updatePushRegistration(Context context, AccountManager accountManager, ApiService api, boolean afterDistributorChange) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceUtils.getDefaultPreferencesName(context), 0);
        for (Account account : accountManager.getAllAccounts()) {
            String instance = String.valueOf(account.id);
            if (PushHelper.shouldSubscribe(preferences, account, null)) {
                UnifiedPush.register(context, instance, null, null);
            } else if (account.hasPushSubscription()) {
                UnifiedPush.unregister(context, instance);
            }
        }
    }
}
