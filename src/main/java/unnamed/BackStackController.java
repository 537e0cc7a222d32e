package unnamed;

/**
 * The account pane's shared controller that the page controllers hand their work back to; it
 * holds the pane's pieces and the fragment's tab rebuild. No caller reads a member of it yet.
 */
public final class BackStackController {
    public final AccountFragment fragment;
    public final RelationshipViewModel viewModel;
    public final PendingCallbacks callbacks;
    public final Provider2 binding;
    public final Provider2 refreshTabs;

    public BackStackController(AccountFragment fragment, RelationshipViewModel viewModel, PendingCallbacks callbacks, Provider2 binding, Provider2 refreshTabs) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.callbacks = callbacks;
        this.binding = binding;
        this.refreshTabs = refreshTabs;
    }
}
