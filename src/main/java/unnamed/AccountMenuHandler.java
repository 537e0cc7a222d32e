/*
 * Handles the options menu of an account profile screen, turning each selected item into
 * navigation, a relationship change or a confirmation dialog. onMenuItemSelected reads the loaded
 * account and follow state from the shared PendingCallbacks and the live relationship from the
 * view model's state flow. It hands dialog, mention and moderation work to BackStackController,
 * reusing that controller's own fragment, view model and state. Dialog buttons do not act
 * directly: their listeners receive the controller and make the change only after the user
 * confirms. Three services are created lazily on first use through ServiceProvider4, one per kind
 * byte.
 */
package unnamed;

import com.fenbevex.tusky.AccountListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import com.fenbevex.tusky.components.groups.GroupActivity;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlinx.coroutines.flow.StateFlow;
import org.koin.core.component.KoinComponent;

public final class AccountMenuHandler implements KoinComponent {
    public final BaseFragment fragment;
    public final RelationshipViewModel viewModel;
    /**
     * Holds the loaded account, its follow state and the domain-mute flag; the account may be null
     * until loaded, and several items then do nothing.
     */
    public final PendingCallbacks state;
    /**
     * Receives the work that needs dialogs, mentions or moderation; its fields are also read
     * directly when building the block, mute and removal dialogs.
     */
    public final BackStackController actions;

    public final Lazy accountLazy;
    public final Lazy muteOptionsLazy;
    public final Lazy blockOptionsLazy;

    /**
     * Resolves the mute-options lazy on the first call; later calls return the same cached
     * instance.
     */
    public final ServerInfoRepository getMuteOptions() {
        return (ServerInfoRepository) muteOptionsLazy.getValue();
    }

    public AccountMenuHandler(BaseFragment fragment, RelationshipViewModel relationshipViewModel, PendingCallbacks relationshipActionViewModel, BackStackController actions) {
        this.fragment = fragment;
        this.viewModel = relationshipViewModel;
        this.state = relationshipActionViewModel;
        this.actions = actions;

        // SYNCHRONIZED mode makes concurrent first reads build each value once, so every caller
        // sees the same instance.
        LazyMode mode = LazyMode.SYNCHRONIZED;
        // The kind bytes 0, 1 and 2 select which service each ServiceProvider4 yields when its
        // lazy is first read.
        accountLazy = LazyFactory.create(mode, new ServiceProvider4(this, (byte) 0));
        muteOptionsLazy = LazyFactory.create(mode, new ServiceProvider4(this, (byte) 1));
        blockOptionsLazy = LazyFactory.create(mode, new ServiceProvider4(this, (byte) 2));
    }

    /**
     * Returns what LinkHelper.extractHost finds in the account URL, but only for a remote account;
     * a missing account, a local account or an empty host all give null, so callers treat null as
     * no domain to act on.
     */
    public final String getAccountDomain() {
        Account3 account = state.account;
        if (account != null && account.isRemote()) {
            String url = LinkHelper.extractHost(account.getUrl());
            return url.length() == 0 ? null : url;
        } else {
            return null;
        }
    }

    /**
     * Routes one menu item; returning true marks it consumed, and false lets other handlers see
     * it, which happens only for ids this method does not know.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        TimelineKind2 timelineKind;
        int itemId = item.getItemId();
        // The three discovery ids share one path and differ only in the timeline kind passed to
        // the intent.
        if (itemId == R.id.discovery_featured_tags) {
            timelineKind = TimelineKind2.FEATURED_TAGS;
        } else if (itemId == R.id.discovery_featured_accounts) {
            timelineKind = TimelineKind2.FEATURED_ACCOUNTS;
        } else if (itemId == R.id.discovery_familiar_followers) {
            timelineKind = TimelineKind2.FAMILIAR_FOLLOWERS;
        } else {
            timelineKind = null;
        }

        BaseFragment fragment = this.fragment;
        PendingCallbacks state = this.state;
        RelationshipViewModel viewModel = this.viewModel;

        if (timelineKind != null) {
            Context ctx = fragment.requireContext();
            Account3 account = state.account;
            String to;
            // Prefers the loaded account's id; when the account is not loaded or has no id, it
            // falls back to the view model's account id so the screen can still open.
            if (account == null || (to = account.getId()) == null) {
                to = viewModel.getAccountId();
            }
            Intent intent = FlagType.newIntent(ctx, timelineKind, to);
            fragment.startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.action_group_posts) {
            Context ctx = fragment.requireContext();
            String groupId = viewModel.getAccountId();
            // The view model's account id goes in the "groupId" extra, and the intent is opened
            // through the hosting activity, which must be a LinkSheetActivity or the cast throws
            // ClassCastException.
            Intent intent = new Intent(ctx, GroupActivity.class);
            intent.putExtra("groupId", groupId);
            ((LinkSheetActivity) fragment.requireActivity()).openActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.action_account_group_members) {
            Context ctx = fragment.requireContext();
            String accountId = viewModel.getAccountId();

            // The member list intent is opened the same way, so the same LinkSheetActivity
            // requirement holds.
            Intent intent = AccountListActivity.newIntent(ctx, AccountListType.GROUP_MEMBERS, accountId, null);
            ((LinkSheetActivity) fragment.requireActivity()).openActivity(intent);
            return true;
        } else {
            int itemId1 = item.getItemId();
            if (itemId1 == android.R.id.home) {
                // Up navigation goes through the back dispatcher, so registered back callbacks run
                // just as they do for a back press.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return true;
            } else {
                BackStackController actions = this.actions;
                if (itemId1 == R.id.action_mention) {
                    actions.mention();
                    return true;
                }

                // With no account loaded, open-in-web, mute, report and remove-from-followers do
                // nothing, as does mute-domain without a domain, and all of them reach the final
                // return.
                if (itemId1 == R.id.action_open_in_web) {
                    Account3 account1 = state.account;
                    if (account1 != null) {
                        String accountUrl = account1.getUrl();
                        LinkHelper.openLink(fragment.requireContext(), accountUrl);
                        return true;
                    }
                } else {
                    if (itemId1 == R.id.action_follow) {
                        // Only the FOLLOWING state asks for confirmation; every other state
                        // toggles at once.
                        if (state.followState == FollowState.FOLLOWING) {
                            actions.showUnfollowWarning();
                            return true;
                        }

                        viewModel.toggleFollow();
                        return true;
                    }

                    BaseFragment fragment1;
                    RelationshipViewModel viewModel1;
                    if (itemId1 == R.id.action_block) {
                        fragment1 = actions.fragment;
                        viewModel1 = actions.viewModel;
                        // Reads the current relationship value synchronously; a null value is
                        // treated as not blocking and leads to the warning dialog.
                        Relationship blocking = (Relationship) ((StateFlow) viewModel1.relationshipStateFlow).getValue();
                        // Unblocking needs no confirmation; only a new block shows the warning.
                        if (blocking != null && blocking.isBlocking()) {
                            viewModel1.toggleBlock();
                            return true;
                        }

                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment1.requireContext());
                        Account3 account = actions.state.account;
                        // If the account is not loaded, the username argument is null, but the
                        // message is still built and shown.
                        String message = fragment1.getString(
                                R.string.dialog_block_warning,
                                account != null ? account.getUsername() : null);
                        builder.setMessage(message);
                        // ActionConfirmListener with kind 1 performs the block only when OK is
                        // tapped; cancel just closes the dialog.
                        builder.setPositiveButton(
                                android.R.string.ok,
                                new ActionConfirmListener(actions, (byte) 1))
                                .setNegativeButton(android.R.string.cancel, null).show();
                        return true;
                    }

                    if (itemId1 == R.id.action_mute) {
                        viewModel1 = actions.viewModel;
                        // Mirrors the block path: an active mute is lifted at once with UNMUTE,
                        // while a new mute goes through the dialog.
                        Relationship muting = (Relationship) ((StateFlow) viewModel1.relationshipStateFlow).getValue();
                        if (muting != null && muting.isMuting()) {
                            RelationshipViewModel.sendAction(viewModel1, FollowAction.UNMUTE, null, 6);
                            return true;
                        }

                        Account3 account = actions.state.account;
                        if (account != null) {
                            // The third argument tells the dialog whether the server reports the
                            // MUTE_OPTIONS capability, read from the controller's serverInfo
                            // service.
                            DialogUtils.showMuteAccountDialog(
                                    actions.fragment.requireActivity(),
                                    account.getUsername(),
                                    AdapterConfig.isEnabled((ServerInfoRepository) actions.serverInfo.getValue(), Capability.MUTE_OPTIONS),
                                    // DispatchFunction3's kind 4, written out here while that class
                                    // waits on the filter and federation screens:
                                    (notifications, duration) -> {
                                        // Passes the chosen notification flag and duration to
                                        // performAction with MUTE; both arrive untyped and are
                                        // cast, so the dialog must supply a Boolean and an
                                        // Integer.
                                        RelationshipViewModel model = actions.viewModel;
                                        model.performAction(FollowAction.MUTE, (Boolean) notifications, (Integer) duration);
                                        return UnitObject.instance;
                                    });
                            return true;
                        }
                    } else if (itemId1 == R.id.action_mute_domain) {
                        // getAccountDomain gives null for local or unloaded accounts, so the item
                        // has no effect for them.
                        String domain = this.getAccountDomain();
                        if (domain != null) {
                            fragment1 = actions.fragment;
                            // An already muted domain is handled by launching
                            // RelationshipActionTask on the view model's scope without a dialog;
                            // only a new domain mute asks first.
                            if (actions.state.domainMuted) {
                                viewModel1 = actions.viewModel;
                                CoroutineBuilders.launch(viewModel1.scope, null, null, new RelationshipActionTask(viewModel1, domain, null, (byte) 1), 3);
                                return true;
                            }

                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment1.requireContext());
                            String message = fragment1.getString(R.string.mute_domain_warning, domain);
                            builder.setMessage(message);
                            // The listener receives the domain captured here, so a later
                            // confirmation acts on this same domain.
                            builder.setPositiveButton(fragment1.getText(R.string.mute_domain_warning_dialog_ok), new RelationshipConfirmListener(actions, domain));
                            builder.setNegativeButton(android.R.string.cancel, null).show();
                            return true;
                        }
                    } else {
                        if (itemId1 == R.id.action_show_reblogs) {
                            // Sends the inverse of the current flag: while reblogs are shown it
                            // sends FOLLOW with FALSE, and in every other case, including a
                            // relationship not yet loaded, it sends TRUE.
                            Relationship showingReblogs = (Relationship) ((StateFlow) viewModel.relationshipStateFlow).getValue();
                            FollowAction followAction = FollowAction.FOLLOW;
                            if (showingReblogs != null && showingReblogs.isShowingReblogs()) {
                                RelationshipViewModel.sendAction(viewModel, followAction, Boolean.FALSE, 4);
                                return true;
                            }

                            RelationshipViewModel.sendAction(viewModel, followAction, Boolean.TRUE, 4);
                            return true;
                        }

                        if (itemId1 == R.id.action_report) {
                            // The report intent needs the username, so it is only built once the
                            // account is loaded.
                            if (state.account != null) {
                                Context context = fragment.requireContext();
                                String accountId = viewModel.getAccountId();
                                Account3 account = state.account;
                                Intent intent = FutureResults.reportIntent(context, accountId, account.getUsername(), null);
                                fragment.startActivity(intent);
                                return true;
                            }
                        } else {
                            if (itemId1 == R.id.action_add_to_list) {
                                String accountId = viewModel.getAccountId();
                                // The account id travels as the "userAccountId" argument, and the
                                // dialog is shown in the child fragment manager with its class's
                                // simple name as the tag.
                                ListSelectionDialog dialog = new ListSelectionDialog();
                                Bundle args = new Bundle();
                                args.putString("userAccountId", accountId);
                                dialog.setArguments(args);
                                dialog.show(fragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(ListSelectionDialog.class).getSimpleName());
                                return true;
                            }

                            if (itemId1 == R.id.action_remove_from_followers) {
                                fragment1 = actions.fragment;
                                // The confirmation text names the user, so nothing happens until
                                // the account is loaded; ActionConfirmListener kind 0 does the
                                // removal on confirm.
                                Account3 account = actions.state.account;
                                if (account != null) {
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment1.requireContext());
                                    String message = fragment1.getString(R.string.dialog_remove_from_followers, account.getUsername());
                                    builder.setMessage(message);
                                    builder.setPositiveButton(
                                            R.string.action_remove,
                                            new ActionConfirmListener(actions, (byte) 0))
                                            .setNegativeButton(android.R.string.cancel, null).show();
                                    return true;
                                }
                            } else {
                                if (itemId1 == R.id.action_load_activities) {
                                    // The task runs in a scope tied to the fragment's view
                                    // lifecycle owner, obtained through
                                    // Utils.getOrStartSharedFlow.
                                    CoroutineBuilders.launch(Utils.getOrStartSharedFlow(actions.fragment.getViewLifecycleOwner()), null, null, new UpdateCheckTask((byte) 0, null, actions), 3);
                                    return true;
                                }

                                if (itemId1 == R.id.action_admin_moderate) {
                                    actions.moderate();
                                    return true;
                                }
                                // Only ids this method does not recognise return false.
                                return false;
                            }
                        }
                    }
                }
                // a known item whose account is not available is still consumed
                return true;
            }
        }
    }
}
