/*
 * A zero-argument function reference whose b() creates a new AccountSettingsFragment on each call;
 * FACTORY is the shared instance, labelled with the constructor's name and signature.
 */
package unnamed;

public final class AccountSettingsFragmentConstructor extends FunctionReferenceBase implements NoArgFunction {
    public static final AccountSettingsFragmentConstructor FACTORY = new AccountSettingsFragmentConstructor(0, AccountSettingsFragment.class, "<init>", "<init>()V", 0);

    public AccountSettingsFragmentConstructor(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object b() {
        return new AccountSettingsFragment();
    }
}
