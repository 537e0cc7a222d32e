package unnamed;

/** An instance (an account id) is no longer registered with the distributor. */
public final class PushUnregistered extends PushNotificationHandler {
    public final String instance;

    public PushUnregistered(String instance) {
        this.instance = instance;
    }
}
