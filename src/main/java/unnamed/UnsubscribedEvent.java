/*
 * Event value holding the Subscription that was ended. Equality, hashCode and toString all come
 * from the subscription, so two events for equal subscriptions are interchangeable.
 */
package unnamed;

public final class UnsubscribedEvent implements Subscribed {
    public final Subscription subscription;

    public UnsubscribedEvent(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity matches at once; otherwise only another UnsubscribedEvent whose subscription is
        // equal matches.
        if (this != obj) {
            if (obj instanceof UnsubscribedEvent) {
                UnsubscribedEvent unsubscribedEvent = (UnsubscribedEvent) obj;
                if (this.subscription.equals(unsubscribedEvent.subscription)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.subscription.hashCode();
    }

    @Override
    public final String toString() {
        return "Unsubscribed(subscription=" + this.subscription + ")";
    }
}
