/*
 * An app event that carries the blocked account's id, which is fixed at construction.
 */
package unnamed;

/** An account was blocked. */
public final class AccountBlockEvent implements AppEvent {
    public final String accountId;

    public AccountBlockEvent(String accountId) {
        this.accountId = accountId;
    }
}
