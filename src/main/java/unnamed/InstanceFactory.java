package unnamed;

public final class InstanceFactory implements ValueProvider {
    public final byte variant;

    public final StatusReactionsDialog scope;

    public InstanceFactory(StatusReactionsDialog statusReactionsDialog, byte variant) {
        this.variant = variant;
        this.scope = statusReactionsDialog;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                // Variant 0 resolves AccountStore from the dialog's scope on every call; any other
                // variant returns the dialog itself.
                return ComponentScopes.scopeOf(this.scope).get(TypeKeys.forClass(AccountStore.class), null, null);
            default:
                return this.scope;
        }
    }
}
