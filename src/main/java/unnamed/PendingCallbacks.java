package unnamed;

/**
 * The account pane's callbacks that its controllers share (AccountFragment makes one and hands it
 * to each controller): the account it shows, once loaded.
 */
public final class PendingCallbacks {
    public Account3 account;
    /** Whether the account shown is the user's own (FabMenuController shows no button then). */
    public boolean isSelf;

    public PendingCallbacks() {
    }
}
