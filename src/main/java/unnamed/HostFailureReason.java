package unnamed;

/**
 * Why the last request to a server failed, as the server-health interceptor records it and the
 * stored-content banner shows it. The banner picks its icon by declaration order: OFFLINE a cloud,
 * UNREACHABLE and UNAVAILABLE a sync problem, SERVER_ERROR and REJECTED an error, TIMEOUT an
 * hourglass.
 */
public enum HostFailureReason {
    /** The device had no network. */
    OFFLINE,
    /** The server could not be reached. */
    UNREACHABLE,
    /** The server answered that it is not available now. */
    UNAVAILABLE,
    /** The server answered with an error of its own. */
    SERVER_ERROR,
    /** The request timed out. */
    TIMEOUT,
    /** The server refused the request. */
    REJECTED
}
