package unnamed;

import org.koin.java.KoinJavaComponent;

/**
 * AccountFragment's lazy initializers, by kind. Kind 3 is the owner of the pane's view model's
 * store: the fragment itself; kind 1 the session source, the app's network monitor. Kinds 0 and 2
 * (the pane's status and relationship services) are read by no code in the build yet.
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
        if (kind == 1) {
            return KoinJavaComponent.get(NetworkMonitor.class);
        }
        throw new IllegalStateException("AccountFragment lazy kind " + kind + " is not written");
    }
}
