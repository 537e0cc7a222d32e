package unnamed;

/**
 * TypedWrapper's push-check kind, written out (the hub does not compile): the lock that every read and
 * write of the "pushNotificationChecks" counter "<account id>:requested" holds.
 */
public final class PushChecks {
    public static final Object PREFS_LOCK = new Object();

    private PushChecks() {
    }
}
