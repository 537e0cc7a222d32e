package unnamed;

import kotlin.jvm.internal.Reflection;

/**
 * SettingsRepository's lazily resolved dependency (kind 7): the account manager, looked up in the
 * activity's scope with no qualifier and no parameters, as DrawerMenu's lazies are. Other kinds
 * are not written.
 */
public final class ItemFragment2 implements Provider2 {
    public final ThemedBaseActivity activity;
    public final byte kind;

    public ItemFragment2(ThemedBaseActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 7) {
            throw new UnsupportedOperationException("ItemFragment2 kind " + this.kind);
        }
        return ThemeUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
    }
}
