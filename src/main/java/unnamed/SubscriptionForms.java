package unnamed;

/** Builds the subscription form that shows a stored subscription. */
public final class SubscriptionForms {
    private SubscriptionForms() {
    }

    /** The subscription's fields as the form holds them: a missing title, username or password becomes empty. */
    public static SubscriptionForm fromSource(Subscription subscription) {
        return new SubscriptionForm(subscription.type, subscription.uri, subscription.contentType,
                subscription.title == null ? "" : subscription.title, String.valueOf(subscription.priority),
                subscription.asDraft, subscription.adoptOrphans, subscription.removeRetracted,
                subscription.fetchUsername == null ? "" : subscription.fetchUsername,
                subscription.fetchPassword == null ? "" : subscription.fetchPassword);
    }
}
