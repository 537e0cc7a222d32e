// Stand-in for the UnifiedPush connector library's push service (org.unifiedpush.android:connector), which no registry
// here serves: the base of the app's service that the distributor app delivers to. Only the callbacks the app's
// service implements; a distributor (or a test) calls them on the created service.
package org.unifiedpush.android.connector;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.unifiedpush.android.connector.data.PushEndpoint;
import org.unifiedpush.android.connector.data.PushMessage;

public abstract class PushService extends Service {
    /** The distributor gave the instance a new endpoint. */
    public abstract void onNewEndpoint(PushEndpoint endpoint, String instance);

    /** A push message for the instance arrived. */
    public abstract void onMessage(PushMessage message, String instance);

    /** The distributor refused to register the instance. */
    public abstract void onRegistrationFailed(FailedReason reason, String instance);

    /** The instance is no longer registered with the distributor. */
    public abstract void onUnregistered(String instance);

    /** The distributor cannot deliver to the instance for a while. */
    public void onTempUnavailable(String instance) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
