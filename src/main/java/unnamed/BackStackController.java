package unnamed;

import android.content.Intent;

import java.util.Collections;

import com.fenbevex.tusky.components.compose.ComposeActivity;

/**
 * The account pane's shared controller that the page controllers hand their work back to; it
 * holds the pane's pieces and the fragment's tab rebuild, and the account's actions (the first
 * commit's AccountPageActions: FabMenuController's mention button).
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

    /**
     * Opens the compose screen on a post that mentions the account shown (its handle, "@user@host "),
     * for the active account.
     */
    public final void mention() {
        Account3 account = callbacks.account;
        ComposeDraft options = new ComposeDraft(null, null, null, Collections.singleton(account.getUsername()), null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        Intent intent = new Intent(fragment.requireContext(), ComposeActivity.class);
        intent.putExtra("COMPOSE_OPTIONS", options);
        fragment.startActivity(intent);
    }
}
