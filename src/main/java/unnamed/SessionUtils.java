/*
 * Empties the shared SessionState under its lock, nulling session and passing null to
 * sessionUpdates.n, so both changes happen as one step.
 */
package unnamed;

public final class SessionUtils {
    public static void clearSession() {
        SessionState sessionState = (SessionState) ug5.m(SessionState.class);
        synchronized (sessionState) {
            sessionState.session = null;
            sessionState.sessionUpdates.n(null);
        }
    }
}
