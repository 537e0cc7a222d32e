/*
 * Lists four named modes; no behavior is attached here, so each caller defines what a mode means.
 */
package unnamed;

public enum FlowMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    FlowMode() {
    }
}
