// Stand-in for the UnifiedPush connector library's push service (org.unifiedpush.android:connector), which no registry
// here serves: the base of the app's service that the distributor app delivers to. Only the callbacks the app's
// service implements; a distributor (or a test) calls them on the created service, or sends them as the start intent.
package org.unifiedpush.android.connector;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.unifiedpush.android.connector.data.PublicKeySet;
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

    /**
     * A distributor's event for this app (the connector's PUSH_EVENT intent, see UnifiedPush.register): "event" is
     * NEW_ENDPOINT (with "endpoint", "pubKey", "auth"), MESSAGE (with "message", its bytes) or UNREGISTERED, for the
     * "instance"; the matching callback runs.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String instance = intent == null ? null : intent.getStringExtra("instance");
        if (instance != null) {
            switch (String.valueOf(intent.getStringExtra("event"))) {
                case "NEW_ENDPOINT":
                    onNewEndpoint(new PushEndpoint(intent.getStringExtra("endpoint"),
                            new PublicKeySet(intent.getStringExtra("pubKey"), intent.getStringExtra("auth"))), instance);
                    break;
                case "MESSAGE":
                    onMessage(new PushMessage(intent.getByteArrayExtra("message")), instance);
                    break;
                case "UNREGISTERED":
                    onUnregistered(instance);
                    break;
                default:
                    onRegistrationFailed(FailedReason.INTERNAL_ERROR, instance);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
