package unnamed;

import org.unifiedpush.android.connector.data.PushEndpoint;

/** The distributor gave an instance (an account id) a new endpoint: the account's server is to push there. */
public final class PushNewEndpoint extends PushNotificationHandler {
    public final PushEndpoint endpoint;
    public final String instance;

    public PushNewEndpoint(PushEndpoint endpoint, String instance) {
        this.endpoint = endpoint;
        this.instance = instance;
    }
}
