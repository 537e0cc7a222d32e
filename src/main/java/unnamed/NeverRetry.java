/*
 * A failure filter that treats every throwable as not retryable.
 */
package unnamed;

public final class NeverRetry extends FailureFilter {
    @Override
    public final boolean isRetryable(Throwable throwable) {
        return false;
    }

    public NeverRetry(FilterOptions filterOptions) {
        super(filterOptions);
    }
}
