package unnamed;

/** A push message the distributor delivered for an instance (an account id): starts that account's notification check. */
public final class PushMessage extends PushNotificationHandler {
    public final String instance;

    public PushMessage(String instance) {
        this.instance = instance;
    }
}
