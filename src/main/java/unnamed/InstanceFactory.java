package unnamed;

import kotlin.jvm.internal.Reflection;

public final class InstanceFactory implements Provider2 {
    public final byte variant;

    public final StatusReactionsDialog scope;

    public InstanceFactory(StatusReactionsDialog statusReactionsDialog, byte variant) {
        this.variant = variant;
        this.scope = statusReactionsDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 resolves AccountManager from the dialog's scope on every call; any other
                // variant returns the dialog itself.
                return ThemeUtils.getKoinScope(this.scope).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
            default:
                return this.scope;
        }
    }
}
