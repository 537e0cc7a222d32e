package unnamed;

/**
 * The profile's pinned part, refreshed with the header once the relationship is known. No caller
 * shows more of its work than the refresh, which has nothing to show until the pinned page comes in.
 */
public final class PinnedController {
    public final AccountFragment fragment;
    public final RelationshipViewModel viewModel;
    public final PendingCallbacks callbacks;
    public final ViewModelFactory2 binding;
    public final BackStackController backStack;

    public PinnedController(AccountFragment fragment, RelationshipViewModel viewModel, PendingCallbacks callbacks, ViewModelFactory2 binding, BackStackController backStack) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.callbacks = callbacks;
        this.binding = binding;
        this.backStack = backStack;
    }

    public final AccountLayoutBinding getBinding() {
        return (AccountLayoutBinding) binding.invoke();
    }

    public final void refresh() {
    }
}
