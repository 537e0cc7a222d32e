package unnamed;

import androidx.preference.PreferenceFragmentCompat;

/**
 * A provider whose kind picks what it hands out from the object it holds. Kind 4 (a settings
 * page's card decoration): the page's preference screen, null until the page has set one. Kind 11:
 * the active account (null for none). Kind 5: a post row's controller (StatusRowController), readied
 * before the post is deleted as staff.
 */
public final class AccountProvider implements Provider2 {
    public final Object target;
    public final byte kind;

    public AccountProvider(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Readies the holder before a post is deleted as staff (AdminPostActions). The first commit's
     * kind 5 holds the row's media player; a StatusRowController's row plays none, so nothing is to
     * be stopped.
     */
    public final void prepare() {
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 11:
                // The app-update page's account: the active one.
                return org.koin.java.KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
            default:
                return ((PreferenceFragmentCompat) this.target).getPreferenceScreen();
        }
    }
}
