package unnamed;

/**
 * What is known of a slice header being read: whether it has started and whether its data is
 * aligned.
 */
public final class PayloadState {
    public boolean dataAligned;
    public boolean started;
}
