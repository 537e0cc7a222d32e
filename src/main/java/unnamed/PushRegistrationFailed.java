package unnamed;

import org.unifiedpush.android.connector.FailedReason;

/** The distributor refused to register an instance, for this reason. */
public final class PushRegistrationFailed extends PushNotificationHandler {
    public final FailedReason reason;

    public PushRegistrationFailed(FailedReason reason) {
        this.reason = reason;
    }
}
