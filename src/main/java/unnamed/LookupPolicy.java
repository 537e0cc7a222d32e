package unnamed;

/** The policy a SubscriptionSource's host lookups run under; DEFAULT is the one wrapWith gives. */
public final class LookupPolicy {
    public static final LookupPolicy DEFAULT = new LookupPolicy();
}
