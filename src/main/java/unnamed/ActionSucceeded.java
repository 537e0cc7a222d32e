package unnamed;

/** An account operation that ended well: how many accounts it concerned, and the account it named. */
public final class ActionSucceeded implements AccountManagementEvent {
    public final AccountOperation action;
    public final int count;
    public final String target;

    public ActionSucceeded(AccountOperation action, int count, String target) {
        this.action = action;
        this.count = count;
        this.target = target;
    }
}
