/*
 * A stateless "Retry" work result: every instance is equal to every other, and the hash comes from
 * the class name.
 */
package unnamed;

public final class RetryState2 extends WorkResult {

    public RetryState2() {
    }

    public RetryState2(int unused) {
    }

    @Override
    public final int hashCode() {
        return RetryState2.class
                .getName()
                .hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || (obj != null && RetryState2.class == obj.getClass());
    }

    @Override
    public final String toString() {
        return "Retry";
    }

}
