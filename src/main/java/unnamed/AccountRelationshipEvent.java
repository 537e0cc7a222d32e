package unnamed;

/** The relationship with an account was fetched anew: what shows it should load it again. */
public final class AccountRelationshipEvent implements AppEvent {
    public final String accountId;

    public AccountRelationshipEvent(String accountId) {
        this.accountId = accountId;
    }
}
