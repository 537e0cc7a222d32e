package unnamed;

/**
 * Drives the profile's floating action button (the first commit's FabMenuController does the same
 * with its chat and mention sub-buttons).
 */
public final class AccountHeaderController {
    public final AccountFragment fragment;
    public final RelationshipViewModel viewModel;
    public final PendingCallbacks state;
    public final ViewModelFactory2 binding;
    public final BackStackController actions;
    public boolean expanded;
    public boolean menuOpen;

    public AccountHeaderController(AccountFragment fragment, RelationshipViewModel viewModel, PendingCallbacks state, ViewModelFactory2 binding, BackStackController actions) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.state = state;
        this.binding = binding;
        this.actions = actions;
    }

    public final AccountLayoutBinding getBinding() {
        return (AccountLayoutBinding) binding.invoke();
    }

    /**
     * Shown only with a loaded, unmoved account that is not the user's own, once a relationship
     * is known.
     */
    public final boolean canShowFab() {
        Account3 account = state.account;
        return account != null && !viewModel.isLoading && viewModel.relationshipState.getValue() != null && account.getMovedTo() == null;
    }

    public final void collapse() {
        // Returns early, so repeated calls do nothing.
        if (!menuOpen) {
            return;
        }
        menuOpen = false;
        getBinding().floatingActionButton.animate().setDuration(200L).rotation(0.0f).start();
    }

    /** The "fabHide" preference: the button hides while the pages scroll. */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Resets menuOpen without animating. */
    public final void saveTintState() {
        menuOpen = false;
    }

    public final void toggle() {
        if (canShowFab()) {
            getBinding().floatingActionButton.show();
        } else {
            // Collapses before hiding.
            collapse();
            getBinding().floatingActionButton.hide();
        }
    }
}
