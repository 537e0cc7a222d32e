/*
 * Holds only a static initializer that registers the tag "WorkProgressUpdater" with Authenticator
 * when the class loads.
 */
package unnamed;

public final class WorkProgressUpdater {
    static {
        Authenticator.registerTag("WorkProgressUpdater");
    }
}
