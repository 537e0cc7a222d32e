package unnamed;

/**
 * The outcome of a request (TransientError: the failure, and whether the request may have reached
 * the server).
 */
public interface StatusOutcome {
}
