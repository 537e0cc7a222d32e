// Stand-in for the UnifiedPush connector library (see PushService): the app's calls to the distributor. There is no
// distributor app on this device, so there is no one to tell.
package org.unifiedpush.android.connector;

import android.content.Context;

public final class UnifiedPush {
    private UnifiedPush() {
    }

    /** Asks the distributor to stop delivering to the instance. */
    public static void unregister(Context context, String instance) {
    }
}
