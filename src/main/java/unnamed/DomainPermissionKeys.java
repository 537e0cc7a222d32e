package unnamed;

/**
 * MappingFunction's kinds 18-27 (the domain subscriptions screen's keys; the screen names them
 * ItemFieldFunction), written out until that class compiles: a row's key, and the job keys that
 * make its row busy.
 */
public final class DomainPermissionKeys {
    private DomainPermissionKeys() {
    }

    /** Kinds 18 and 25. */
    public static Object draftKey(Object draft) {
        return ((DomainPermissionDraft) draft).id;
    }

    /** Kind 19. */
    public static Object draftJobs(Object draft) {
        return o13.m("draft ".concat(((DomainPermissionDraft) draft).id));
    }

    /** Kinds 20 and 26. */
    public static Object excludeKey(Object exclude) {
        return ((DomainPermissionExclude) exclude).id;
    }

    /** Kind 21. */
    public static Object excludeJobs(Object exclude) {
        return o13.m("exclude ".concat(((DomainPermissionExclude) exclude).id));
    }

    /** Kinds 22 and 27: the id, else (not saved yet) the address. */
    public static Object subscriptionKey(Object subscription) {
        Subscription item = (Subscription) subscription;
        return item.subscriptionId == null ? item.uri : item.subscriptionId;
    }

    /** Kind 23. */
    public static Object subscriptionJobs(Object subscription) {
        String id = ((Subscription) subscription).subscriptionId;
        return o13.n(new String[]{"subscription " + id, "test " + id});
    }
}
