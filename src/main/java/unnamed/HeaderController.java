package unnamed;

/**
 * The account pane's header page controller, which the lists controller works with. No caller
 * reads a member of it yet.
 */
public final class HeaderController {
    public final AccountFragment fragment;
    public final RelationshipViewModel viewModel;
    public final PendingCallbacks callbacks;
    public final BackStackController backStack;

    public HeaderController(AccountFragment fragment, RelationshipViewModel viewModel, PendingCallbacks callbacks, BackStackController backStack) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.callbacks = callbacks;
        this.backStack = backStack;
    }
}
