/*
 * Three states of a request: pending, accepted or rejected.
 */
package unnamed;

public enum RequestStatus {
    PENDING,
    ACCEPTED,
    REJECTED;

    RequestStatus() {
    }
}
