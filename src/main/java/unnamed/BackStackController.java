package unnamed;

import android.content.Intent;

import java.util.Collections;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import social.ree.chudsky.R;

/**
 * The account pane's shared controller that the page controllers hand their work back to; it
 * holds the pane's pieces and the fragment's tab rebuild, and the account's actions (the first
 * commit's AccountPageActions: FabMenuController's mention button; AccountMenuActions, the account
 * menu's).
 */
public final class BackStackController {
    public final AccountFragment fragment;
    public final RelationshipViewModel viewModel;
    public final PendingCallbacks state;
    public final Provider2 binding;
    public final Provider2 refreshTabs;
    /** The servers' capabilities (whether the account's server takes a mute's duration). */
    public final Lazy serverInfo;

    public BackStackController(AccountFragment fragment, RelationshipViewModel viewModel, PendingCallbacks callbacks, Provider2 binding, Provider2 refreshTabs) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.state = callbacks;
        this.binding = binding;
        this.refreshTabs = refreshTabs;
        this.serverInfo = LazyFactory.create(LazyMode.SYNCHRONIZED, () -> ThemeUtils.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null));
    }

    /**
     * Opens the compose screen on a post that mentions the account shown (its handle, "@user@host "),
     * for the active account.
     */
    public final void mention() {
        Account3 account = state.account;
        ComposeDraft options = new ComposeDraft(null, null, null, Collections.singleton(account.getUsername()), null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        Intent intent = new Intent(fragment.requireContext(), ComposeActivity.class);
        intent.putExtra("COMPOSE_OPTIONS", options);
        fragment.startActivity(intent);
    }

    /** Asks before unfollowing the account shown. */
    public final void showUnfollowWarning() {
        new MaterialAlertDialogBuilder(fragment.requireContext())
                .setMessage(R.string.dialog_unfollow_warning)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> viewModel.toggleFollow())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Opens the account in the admin console's accounts section, for the active account. */
    public final void moderate() {
        Account active = viewModel.sessionStore.activeAccount;
        fragment.startActivity(BadgeFactory.sectionIntent(fragment.requireContext(), active.id, AdminSection2.ACCOUNTS, viewModel.getAccountId()));
    }
}
