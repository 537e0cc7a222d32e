package unnamed;

import java.util.List;

/**
 * A list members screen's account search: the accounts found, null while nothing is searched for
 * (an empty query).
 */
public final class AccountBundle {
    public final List accounts;

    public AccountBundle(List accounts) {
        this.accounts = accounts;
    }
}
