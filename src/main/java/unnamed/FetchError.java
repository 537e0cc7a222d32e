/*
 * Failure categories for a fetch, from transport problems up to response and storage errors.
 */
package unnamed;

public enum FetchError {
   NETWORK,
   DNS,
   TLS,
   AUTHENTICATION,
   NOT_FOUND,
   RATE_LIMITED,
   SERVER,
   HTTP,
   INVALID_RESPONSE,
   TOO_LARGE,
   STORAGE;
}
