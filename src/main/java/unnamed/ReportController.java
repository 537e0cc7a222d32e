package unnamed;

/**
 * The profile's report part, set up when the view is made. No caller shows its work beyond the
 * set-up, which has nothing to wire until the report screen comes in.
 */
public final class ReportController {
    public final AccountFragment fragment;
    public final RelationshipViewModel viewModel;
    public final PendingCallbacks callbacks;
    public final ViewModelFactory2 binding;
    public final BackStackController backStack;

    public ReportController(AccountFragment fragment, RelationshipViewModel viewModel, PendingCallbacks callbacks, ViewModelFactory2 binding, BackStackController backStack) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.callbacks = callbacks;
        this.binding = binding;
        this.backStack = backStack;
    }

    /** The account's featured hashtags, listed under the profile's note as #tag links. */
    public final void bind(java.util.List featuredTags) {
        this.featuredTags = featuredTags == null ? kotlin.collections.EmptyList.INSTANCE : featuredTags;
    }

    public java.util.List featuredTags = kotlin.collections.EmptyList.INSTANCE;

    public final void setUp() {
    }
}
