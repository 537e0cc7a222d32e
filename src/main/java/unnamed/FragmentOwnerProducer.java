package unnamed;

/**
 * The owner of a fragment's shared view model store, looked up when the view model is first used:
 * kind 0 the activity hosting the fragment (the emoji picker's pages share their dialog's view
 * model through it).
 */
public final class FragmentOwnerProducer implements Provider2 {
    public final androidx.fragment.app.Fragment fragment;
    public final byte kind;

    public FragmentOwnerProducer(androidx.fragment.app.Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity();
    }
}
