package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import social.ree.chudsky.R;

/**
 * The profile's relationship row: the follow button and the "follows you" label, from the
 * relationship the view model holds; and the pane toolbar's account menu (AccountMenuHandler).
 */
public final class AccountListsController {
    public final AccountFragment fragment;
    public final PendingCallbacks callbacks;
    public final ViewModelFactory2 binding;
    public final AccountMenuHandler header;
    public final FabMenuController fab;

    public AccountListsController(AccountFragment fragment, PendingCallbacks callbacks, ViewModelFactory2 binding, AccountMenuHandler header, FabMenuController fab) {
        this.fragment = fragment;
        this.callbacks = callbacks;
        this.binding = binding;
        this.header = header;
        this.fab = fab;
    }

    public final AccountLayoutBinding getBinding() {
        return (AccountLayoutBinding) binding.invoke();
    }

    /** A tap on the follow button follows, or unfollows (also withdrawing a request). */
    public final void setUp() {
        getBinding().followButton.setOnClickListener(v -> fragment.getAccountViewModel().toggleFollow());
        Toolbar toolbar = getBinding().toolbar;
        toolbar.inflateMenu(R.menu.account_toolbar);
        // TaggedCallback's onMenuItemClick, written out here while that class is out of the build:
        toolbar.setOnMenuItemClickListener(item -> header.onMenuItemSelected(item));
        // Moderate shows where the active account may moderate accounts: the admin store (ResourceResolver, the handler's
        // third lazy) that the post menu's moderate-author item asks too.
        EntryFileStore store = ((ResourceResolver) header.blockOptionsLazy.getValue()).resolve(((AccountManager) header.accountLazy.getValue()).activeAccount);
        toolbar.getMenu().findItem(R.id.action_admin_moderate).setVisible(store != null && store.isDirty());
    }

    public final void bind() {
        getBinding().followsYouTextView.setVisibility(View.GONE);
    }

    /** The account has loaded: the row shows once its relationship is known. */
    public final void accountReady() {
        refresh();
    }

    /** The relationship has not loaded yet: the follow button stays hidden until refresh shows it. */
    public final void relationshipPending() {
        getBinding().followButton.setVisibility(View.GONE);
    }

    /** Shows the row for the relationship; the own account has none and keeps the row hidden. */
    public final void refresh() {
        RelationshipViewModel viewModel = fragment.getAccountViewModel();
        Relationship relationship = viewModel.relationshipState.getValue();
        if (viewModel.isLoading || relationship == null) {
            return;
        }
        int label;
        if (relationship.getFollowing()) {
            label = R.string.action_unfollow;
        } else if (relationship.getRequested()) {
            label = R.string.state_follow_requested;
        } else {
            label = R.string.action_follow;
        }
        getBinding().followButton.setText(label);
        // The account menu acts on what the relationship says.
        callbacks.followState = relationship.getFollowing() ? FollowState.FOLLOWING : relationship.getRequested() ? FollowState.REQUESTED : FollowState.NOT_FOLLOWING;
        callbacks.domainMuted = relationship.getBlockingDomain();
        // ProfileStatsController.bindViews hides the button until the relationship is known.
        getBinding().followButton.setVisibility(View.VISIBLE);
        getBinding().followsYouTextView.setVisibility(relationship.getFollowedBy() ? View.VISIBLE : View.GONE);
        getBinding().accountActions.setVisibility(View.VISIBLE);
    }
}
