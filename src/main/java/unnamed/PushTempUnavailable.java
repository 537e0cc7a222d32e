package unnamed;

/** The distributor cannot deliver for a while. */
public final class PushTempUnavailable extends PushNotificationHandler {
}
