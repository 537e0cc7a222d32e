package unnamed;

/**
 * The account pane's callbacks that its controllers share (AccountFragment makes one and hands it
 * to each controller): the account it shows, once loaded, and what the relationship says of it for
 * the account's menu (AccountMenuHandler).
 */
public final class PendingCallbacks {
    public Account3 account;
    /** Whether the account shown is the user's own (FabMenuController shows no button then). */
    public boolean isSelf;
    public FollowState followState;
    /** Whether the account's domain is hidden (blocked) for the user. */
    public boolean domainMuted;

    public PendingCallbacks() {
    }
}
