package unnamed;

/**
 * The outcome of a request (RefusalInfo: the server refused it with a code and a reason).
 */
public interface ResponseOutcome {
}
