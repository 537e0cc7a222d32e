package unnamed;

import androidx.appcompat.widget.Toolbar;

/**
 * The themed activity that the compose and direct-conversation screens stand on: it sets their
 * toolbar as the action bar and gives them the account they work for.
 */
public abstract class BaseActivity extends ThemedBaseActivity implements ComposeHost {

    /** Makes the toolbar this activity's action bar. */
    public final void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** The active account, or null when none is logged in. */
    public final Account getAccount() {
        return ((AccountManager) this.accountModel.getValue()).activeAccount;
    }

    /** The active account; throws when none is logged in. */
    public final Account requireAccount() {
        Account account = getAccount();
        if (account == null) {
            throw new IllegalStateException("No active account");
        }
        return account;
    }
}
