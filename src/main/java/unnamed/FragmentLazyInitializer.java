package unnamed;

/**
 * AccountFragment's lazy initializers, by kind. Kind 3 is the owner of the pane's view model's
 * store: the fragment itself. Kinds 0 to 2 (the pane's status, session and relationship services)
 * are read by no code in the build yet.
 */
public final class FragmentLazyInitializer implements Provider2 {
    public final AccountFragment fragment;
    public final byte kind;

    public FragmentLazyInitializer(AccountFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 3) {
            return fragment;
        }
        throw new IllegalStateException("AccountFragment lazy kind " + kind + " is not written");
    }
}
