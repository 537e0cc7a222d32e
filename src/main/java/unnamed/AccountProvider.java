package unnamed;

import androidx.preference.PreferenceFragmentCompat;

/**
 * A provider whose kind picks what it hands out from the object it holds. Kind 4 (a settings
 * page's card decoration): the page's preference screen, null until the page has set one. Kind 11:
 * the active account (null for none).
 */
public final class AccountProvider implements Provider2 {
    public final Object target;
    public final byte kind;

    public AccountProvider(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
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
