/*
 * Wraps an optional Throwable; two shared instances with no error are built when the class loads.
 */
package unnamed;

public final class Outcome2 {
    public static Outcome2 unflagged;
    public static Outcome2 flagged;
    public final Throwable error;

    static {
        // If AtomicState.disableDefaults is set when the class initializes, both shared instances
        // stay null.
        if (AtomicState.disableDefaults) {
            unflagged = null;
            flagged = null;
        } else {
            unflagged = new Outcome2(null, false);
            flagged = new Outcome2(null, true);
        }
    }

    public Outcome2(Throwable error, boolean flag) {
        this.error = error;
    }
}
