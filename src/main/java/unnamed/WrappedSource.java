/*
 * BaseSource subclass wrapping one Account3, which getClass() null-checks at construction.
 */
package unnamed;

public final class WrappedSource extends BaseSource {
    public final Account3 delegate;

    public WrappedSource(Account3 account) {
        super();
        account.getClass();
        this.delegate = account;
    }
}
