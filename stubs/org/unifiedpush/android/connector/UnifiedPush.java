// Stand-in for the UnifiedPush connector library (see PushService): the app's calls to the distributor. The
// distributor here is DistributorStandIn, in this process, as a distributor app on the device would answer.
package org.unifiedpush.android.connector;

import android.content.Context;

public final class UnifiedPush {
    private UnifiedPush() {
    }

    /**
     * Asks the distributor for an endpoint for the instance; it answers with a NEW_ENDPOINT event to the app's push
     * service (the same endpoint again for an instance already registered).
     */
    public static void register(Context context, String instance, String messageForDistributor, String vapid) {
        DistributorStandIn.get().register(context.getApplicationContext(), instance);
    }

    /** Asks the distributor to stop delivering to the instance; it answers with an UNREGISTERED event if it was registered. */
    public static void unregister(Context context, String instance) {
        DistributorStandIn.get().unregister(context.getApplicationContext(), instance);
    }
}
