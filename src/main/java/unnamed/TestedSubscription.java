/*
 * Immutable pair of a subscription and a non-null result, compared and hashed on both.
 */
package unnamed;

public final class TestedSubscription {
    public final Subscription subscription;
    public final Object result;

    public TestedSubscription(Subscription subscription, Object result) {
        // A null result throws NullPointerException, so hashCode can use it without a check.
        result.getClass();
        this.subscription = subscription;
        this.result = result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TestedSubscription) {
            TestedSubscription testedSubscription = (TestedSubscription) obj;
            return this.subscription.equals(testedSubscription.subscription) && DrawerUtils.equalsNullSafe(this.result, testedSubscription.result);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Subscription hash × 31 plus result hash; for example, hashes 2 and 5 give 67.
        return this.result.hashCode() + (this.subscription.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TestedSubscription(subscription=" + this.subscription + ", result=" + this.result + ")";
    }
}
