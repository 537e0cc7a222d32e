/*
 * Immutable value of lastSuccess, failure, failingSince and recovery, with equality and hashing
 * over all four fields; new states come from the masked constructor or from copy().
 */
package unnamed;

public final class FederationState {
    public final Long lastSuccess;
    public final FailureReason failure;
    public final Long failingSince;
    public final int recovery;

    /**
     * Mask bit 1 drops l to null and bit 8 forces recovery to 0; failure and failingSince always
     * start null. Mask 9 gives every field null or 0.
     */
    public FederationState(Long l, int recovery, int mask) {
        this((mask & 1) != 0 ? null : l, null, null, (mask & 8) != 0 ? 0 : recovery);
    }

    public FederationState(Long l, FailureReason failureReason, Long l2, int recovery) {
        this.lastSuccess = l;
        this.failure = failureReason;
        this.failingSince = l2;
        this.recovery = recovery;
    }

    /**
     * Mask bits 1, 2 and 4 keep lastSuccess, failure and failingSince from state; a clear bit
     * takes the passed value, even null, and recovery is always carried over. Mask 6 with l=5
     * gives lastSuccess 5 and keeps the other two.
     */
    public static FederationState copy(FederationState state, Long l, FailureReason failureReason, Long l2, int mask) {
        Long newLastSuccess = (mask & 1) != 0 ? state.lastSuccess : l;
        FailureReason newFailure = (mask & 2) != 0 ? state.failure : failureReason;
        Long newFailingSince = (mask & 4) != 0 ? state.failingSince : l2;
        int recovery = state.recovery;
        state.getClass();
        return new FederationState(newLastSuccess, newFailure, newFailingSince, recovery);
    }

    /** The failure the state holds now. */
    public final FailureReason getCurrent() {
        return failure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // The Long fields are compared null-safely and failure by identity.
            if (!(obj instanceof FederationState) || !DrawerUtils.equalsNullSafe(this.lastSuccess, ((FederationState) obj).lastSuccess) || this.failure != ((FederationState) obj).failure || !DrawerUtils.equalsNullSafe(this.failingSince, ((FederationState) obj).failingSince) || this.recovery != ((FederationState) obj).recovery) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        Long l = this.lastSuccess;
        int i2 = 0;
        // Null fields hash as 0, and the four hashes are chained with multiplier 31 in declaration
        // order.
        int lastSuccessHash = (l != null ? l.hashCode() : 0) * 31;
        FailureReason failureReason = this.failure;
        if (failureReason != null) {
            i2 = failureReason.hashCode();
        }
        int i3 = (lastSuccessHash + i2) * 31;
        Long l2 = this.failingSince;
        if (l2 != null) {
            i = l2.hashCode();
        } else {
            i = 0;
        }
        return Integer.hashCode(this.recovery) + ((i3 + i) * 31);
    }

    @Override
    public final String toString() {
        return "State(lastSuccess=" + this.lastSuccess + ", failure=" + this.failure + ", failingSince=" + this.failingSince + ", recovery=" + this.recovery + ")";
    }
}
