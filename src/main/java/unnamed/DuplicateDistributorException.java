package unnamed;

/** A distributor cannot fall back from itself: it already holds the record it would take over (DistributorFallbackTask2). */
public final class DuplicateDistributorException extends RuntimeException {
}
