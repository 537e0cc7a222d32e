/*
 * Mutable holder for a source state, listener, enabled flag and count.
 */
package unnamed;

public final class StateHolder2 {
    public SourceState source;
    public WindowMetricsHelper listener;
    public boolean enabled;
    public int count;
}
