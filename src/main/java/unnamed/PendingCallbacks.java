package unnamed;

/**
 * The account pane's callbacks that its controllers share (AccountFragment makes one and hands it
 * to each controller); no caller reads a member of it yet.
 */
public final class PendingCallbacks {
    public PendingCallbacks() {
    }
}
