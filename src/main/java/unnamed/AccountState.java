package unnamed;

/**
 * The account alias screen's state as its rows read it: whether an alias job is running, during
 * which the alias rows are disabled.
 */
public final class AccountState {
    public final boolean busy;

    public AccountState(boolean busy) {
        this.busy = busy;
    }
}
