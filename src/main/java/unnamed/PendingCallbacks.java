package unnamed;

/**
 * The account pane's callbacks that its controllers share (AccountFragment makes one and hands it
 * to each controller): the account it shows, once loaded.
 */
public final class PendingCallbacks {
    public Account3 account;

    public PendingCallbacks() {
    }
}
