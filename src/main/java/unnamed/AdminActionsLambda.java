/*
 * Turns admin-screen items into row actions, click handling, labels and filter changes, all
 * through one Function1 type. The variant byte given at construction picks the branch in invoke,
 * and the bound receiver held by FunctionReferenceImpl supplies the activity or view model each
 * branch uses. Branches that build menus return lists of AdminRowAction, each pairing an action
 * object with a localized label. Branches that perform work return Unit. The federation branches
 * read the view model's server info first and offer nothing until it is present.
 */
package unnamed;

import kotlin.Unit;
import android.os.Bundle;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;
import com.fenbevex.tusky.entity.Status;

import java.util.Set;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

/**
 * A single class serves many callbacks. Each instance's branch is fixed by variant, and the
 * receiver is cast to the type that branch expects, so a receiver of another type fails with
 * ClassCastException inside invoke.
 */
public final class AdminActionsLambda extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects the branch in invoke. Any value with no matching case falls to default, which treats
     * the argument as a CertificateEntry.
     */
    public final byte variant;

    /**
     * The first six arguments go to FunctionReferenceImpl, which keeps the receiver that invoke
     * reads as this.receiver.
     */
    public AdminActionsLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                // Builds the menu for an email block: unblock and copy. Both actions are bound to
                // the same block and are told apart by the byte passed to EmailBlockDialogAction.
                CanonicalEmailBlock email = (CanonicalEmailBlock) obj;
                AdminAccessBlocksActivity activity = (AdminAccessBlocksActivity) this.receiver;
                String string = activity.getString(R.string.admin_federation_unblock);
                return AppUtils.listOf((Object[]) new AdminRowAction[]{new AdminRowAction(new EmailBlockDialogAction(activity, email, (byte) 1), string), new AdminRowAction(new EmailBlockDialogAction(activity, email, (byte) 2), activity.getString(R.string.admin_copy))});
            }
            case 1: {
                // Same two-entry menu for a domain block. The unblock action uses the two-argument
                // DomainBlockAction constructor, and the copy action uses the variant-2 one.
                DomainBlock2 domain = (DomainBlock2) obj;
                AdminAccessBlocksActivity activity = (AdminAccessBlocksActivity) this.receiver;
                String string = activity.getString(R.string.admin_federation_unblock);
                return AppUtils.listOf((Object[]) new AdminRowAction[]{new AdminRowAction(new DomainBlockAction(domain, activity), string), new AdminRowAction(new DomainBlockAction(activity, domain, (byte) 2), activity.getString(R.string.admin_copy))});
            }
            case 2: {
                // A header filter row gets a single remove action, wrapped in a one-element list.
                HeaderFilter rule = (HeaderFilter) obj;
                AdminAccessBlocksActivity activity = (AdminAccessBlocksActivity) this.receiver;
                String string = activity.getString(R.string.admin_federation_header_remove);
                return AppUtils.singletonList(new AdminRowAction(new AdminAccessBlockAction(activity, rule, (byte) 0), string));
            }
            case 3: {
                IpBlock entry = (IpBlock) obj;
                AdminAccessBlocksActivity activity = (AdminAccessBlocksActivity) this.receiver;
                // Reads the feature set from the view model's state flow. A null value is replaced
                // with an empty set, so the IP_EDIT check fails and a click does nothing.
                Set set = (Set) ((StateFlow) activity.getViewModel().features).getValue();
                if (set == null) {
                    set = EmptySets.EMPTY_SET;
                }
                if (set.contains(DomainFilterKind.IP_EDIT)) {
                    // The dialog handle is stored in pendingDialog on the activity. Unit is
                    // returned whether or not a dialog was shown.
                    activity.pendingDialog = AdminFederationDialogs.showIpBlockDialog(activity, entry, new ActivityItemCallback(activity, entry, (byte) 5), new AdminAccessBlocksHandler(activity, (byte) 6));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                IpBlock entry = (IpBlock) obj;
                AdminAccessBlocksActivity activity = (AdminAccessBlocksActivity) this.receiver;
                String string = activity.getString(R.string.admin_federation_edit);
                AdminRowAction adminRowAction = new AdminRowAction(new IpBlockAction(activity, entry, (byte) 3), string);
                Set set = (Set) ((StateFlow) activity.getViewModel().features).getValue();
                if (set == null) {
                    set = EmptySets.EMPTY_SET;
                }
                // listOfNotNull drops the edit entry when IP_EDIT is absent. With the feature the
                // menu is edit, unblock, copy (three entries); without it, unblock and copy (two).
                return ArrayUtils.listOfNotNull(set.contains(DomainFilterKind.IP_EDIT) ? adminRowAction : null, new AdminRowAction(new IpBlockAction(activity, entry, (byte) 0), activity.getString(R.string.admin_federation_unblock)), new AdminRowAction(new IpBlockAction(activity, entry, (byte) 1), activity.getString(R.string.admin_copy)));
            }
            // Kind 5 moved out to AccessSearchReference.
            // Kind 6 moved out to AccessSearchReference.
            // Kind 7 moved out to AccessSearchReference.
            case 8:
                // Counts arrive as any Number and are formatted via longValue, so a fractional
                // value is truncated before formatting.
                return CountFormatter.format(((Number) obj).longValue());
            case 9: {
                Status status = (Status) obj;
                ((PostKeys) this.receiver).getClass();
                // The receiver is dereferenced first, so a null receiver fails before the key is
                // computed from the status.
                return PostKeys.keyOf(status);
            }
            case 10: {
                Account2 item = (Account2) obj;
                AdminAccountsActivity adminAccountsActivity = (AdminAccountsActivity) this.receiver;
                String id = item.id;
                FragmentHost detailFragment = adminAccountsActivity.getDetailFragment();
                // Opens the account only if its id differs from the one shown in the detail
                // fragment. With no fragment the id is compared against null, so any non-null id
                // opens.
                if (!DrawerUtils.equalsNullSafe(id, detailFragment != null ? detailFragment.getAdminItemId() : null)) {
                    BadgeFactory.open(adminAccountsActivity, AdminSection2.ACCOUNTS, id, Bundle.EMPTY);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                // Takes the current request from filterState, passes a copy with the new search
                // field in its fourth slot to update, and leaves the other slots null.
                SearchField field = (SearchField) obj;
                ((AdminAccountsViewModel) this.receiver).update(TimelineRequest.copy((TimelineRequest) ((StateFlow) ((AdminAccountsViewModel) this.receiver).filterState.flow).getValue(), null, null, null, field, null, 55));
                return Unit.INSTANCE;
            }
            case 12: {
                // Like the search-field branch, but the new scope goes in the second slot.
                AccountScope scope = (AccountScope) obj;
                ((AdminAccountsViewModel) this.receiver).update(TimelineRequest.copy((TimelineRequest) ((StateFlow) ((AdminAccountsViewModel) this.receiver).filterState.flow).getValue(), null, scope, null, null, null, 61));
                return Unit.INSTANCE;
            }
            case 13: {
                // The new origin goes in the first slot of the copy.
                AccountOrigin origin = (AccountOrigin) obj;
                ((AdminAccountsViewModel) this.receiver).update(TimelineRequest.copy((TimelineRequest) ((StateFlow) ((AdminAccountsViewModel) this.receiver).filterState.flow).getValue(), origin, null, null, null, null, 62));
                return Unit.INSTANCE;
            }
            case 14: {
                // The new sort order goes in the fifth slot of the copy.
                SortOrder order = (SortOrder) obj;
                ((AdminAccountsViewModel) this.receiver).update(TimelineRequest.copy((TimelineRequest) ((StateFlow) ((AdminAccountsViewModel) this.receiver).filterState.flow).getValue(), null, null, null, null, order, 47));
                return Unit.INSTANCE;
            }
            case 15: {
                EventData item = (EventData) obj;
                AdminActivity adminActivity = (AdminActivity) this.receiver;
                String link = item.url;
                // An item with a URL opens as a link. Otherwise an intent for the item's admin
                // section is built for the current account and started with the activity's
                // animation.
                if (link != null) {
                    LinkHelper.openLink(adminActivity, link);
                } else {
                    adminActivity.startActivityWithAnimation(BadgeFactory.createIntent(adminActivity, adminActivity.getAccountId(), item.section, null));
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Announcement announcement = (Announcement) obj;
                AdminAnnouncementsActivity adminAnnouncementsActivity = (AdminAnnouncementsActivity) this.receiver;
                // Clicking an announcement row goes straight to editing it.
                adminAnnouncementsActivity.edit(announcement);
                return Unit.INSTANCE;
            }
            case 17: {
                Announcement announcement = (Announcement) obj;
                AdminAnnouncementsActivity adminAnnouncementsActivity = (AdminAnnouncementsActivity) this.receiver;
                String editLabel = adminAnnouncementsActivity.getString(R.string.action_edit);
                AdminRowAction editAction = new AdminRowAction(new AnnouncementAction(adminAnnouncementsActivity, announcement, (byte) 0), editLabel);
                String deleteLabel = adminAnnouncementsActivity.getString(R.string.action_delete);
                // Announcement rows offer edit then delete. Both actions share the announcement
                // and differ only by the byte 0 or 1.
                return AppUtils.listOf((Object[]) new AdminRowAction[]{editAction, new AdminRowAction(new AnnouncementAction(adminAnnouncementsActivity, announcement, (byte) 1), deleteLabel)});
            }
            case 18: {
                DomainPermissionDraft draft = (DomainPermissionDraft) obj;
                AdminDomainSubscriptionsActivity activity = (AdminDomainSubscriptionsActivity) this.receiver;
                activity.showDraftAcceptDialog(draft);
                return Unit.INSTANCE;
            }
            case 19: {
                DomainPermissionDraft draft = (DomainPermissionDraft) obj;
                AdminDomainSubscriptionsActivity activity = (AdminDomainSubscriptionsActivity) this.receiver;
                String acceptLabel = activity.getString(R.string.admin_federation_draft_accept);
                // Draft menu order is accept, remove, copy. Copy is given only the draft's domain
                // string, not the draft itself.
                AdminRowAction acceptAction = new AdminRowAction(new DraftAction(activity, draft, (byte) 0), acceptLabel);
                String removeLabel = activity.getString(R.string.admin_federation_draft_remove);
                AdminRowAction removeAction = new AdminRowAction(new DraftAction(activity, draft, (byte) 1), removeLabel);
                String domainName = draft.domain;
                String copyLabel = activity.getString(R.string.admin_copy);
                return AppUtils.listOf((Object[]) new AdminRowAction[]{acceptAction, removeAction, new AdminRowAction(new DomainCopyTask(activity, domainName, (byte) 6), copyLabel)});
            }
            case 20: {
                DomainPermissionExclude exclude = (DomainPermissionExclude) obj;
                AdminDomainSubscriptionsActivity activity = (AdminDomainSubscriptionsActivity) this.receiver;
                String stopLabel = activity.getString(R.string.admin_federation_exclude_stop);
                // Exclude rows offer stop and copy, and copy again receives just the domain
                // string.
                AdminRowAction stopAction = new AdminRowAction(new DomainSubscriptionAction(activity, exclude, (byte) 0), stopLabel);
                String domainName = exclude.domain;
                String copyLabel = activity.getString(R.string.admin_copy);
                return AppUtils.listOf((Object[]) new AdminRowAction[]{stopAction, new AdminRowAction(new DomainCopyTask(activity, domainName, (byte) 6), copyLabel)});
            }
            case 21: {
                SubscriptionType type = (SubscriptionType) obj;
                // Delegates the label for a subscription type to the activity, exactly as the
                // other label branch does.
                return ((AdminDomainSubscriptionsActivity) this.receiver).filterLabel(type);
            }
            case 22: {
                SubscriptionType type = (SubscriptionType) obj;
                MainViewModel mainViewModel = (MainViewModel) this.receiver;
                MutableStateFlow draftTypeState = mainViewModel.draftTypeState;
                // Enum values are compared by reference. Reselecting the current type therefore
                // skips the save and the refresh.
                if (type != draftTypeState.getValue()) {
                    // The name goes into savedStateHandle under "draftType" (or null when no type
                    // is chosen) before the state flow changes. The notes flow is refreshed last
                    // so it reloads with the new type.
                    mainViewModel.savedStateHandle.set(type != null ? type.name() : null, "draftType");
                    draftTypeState.setValue(type);
                    mainViewModel.notesFlow.refresh();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                SubscriptionType type = (SubscriptionType) obj;
                return ((AdminDomainSubscriptionsActivity) this.receiver).filterLabel(type);
            }
            case 24: {
                SubscriptionType type = (SubscriptionType) obj;
                MainViewModel mainViewModel = (MainViewModel) this.receiver;
                MutableStateFlow subscriptionTypeState = mainViewModel.subscriptionTypeState;
                // Same pattern as the draft type, with the "subscriptionType" key,
                // subscriptionTypeState and mentionsFlow.
                if (type != subscriptionTypeState.getValue()) {
                    mainViewModel.savedStateHandle.set(type != null ? type.name() : null, "subscriptionType");
                    subscriptionTypeState.setValue(type);
                    mainViewModel.mentionsFlow.refresh();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Subscription subscription = (Subscription) obj;
                AdminDomainSubscriptionsActivity activity = (AdminDomainSubscriptionsActivity) this.receiver;
                // Clicking a subscription opens its editor with that subscription.
                activity.openSubscriptionEditor(subscription);
                return Unit.INSTANCE;
            }
            // Kind 26 moved out to SubscriptionRowActionsReference.
            case 27: {
                DomainAllow domain = (DomainAllow) obj;
                AdminFederationActivity adminFederationActivity = (AdminFederationActivity) this.receiver;
                // Server info is null until loaded. In that case the list is empty, so even copy
                // is hidden.
                DomainInfo domainInfo = (DomainInfo) ((StateFlow) adminFederationActivity.getViewModel().serverInfo.hidden).getValue();
                // Disallow needs a role that can manage domains, and details needs lookup support.
                // With both the menu has three entries; with neither, only copy.
                return domainInfo == null ? EmptyList.INSTANCE : ArrayUtils.listOfNotNull(domainInfo.role.canManageDomains ? new AdminRowAction(new FederationActionProvider(adminFederationActivity, domain, (byte) 0), adminFederationActivity.getString(R.string.admin_federation_disallow_action)) : null, domainInfo.lookupSupported ? new AdminRowAction(new FederationActionProvider(adminFederationActivity, domain, (byte) 1), adminFederationActivity.getString(R.string.admin_federation_server_details)) : null, new AdminRowAction(new DomainCopyTask(adminFederationActivity, domain.domain, (byte) 8), adminFederationActivity.getString(R.string.admin_copy)));
            }
            case 28: {
                CertificateEntry certificate = (CertificateEntry) obj;
                String domainName = certificate.domain;
                AdminFederationActivity adminFederationActivity = (AdminFederationActivity) this.receiver;
                DomainInfo domainInfo = (DomainInfo) ((StateFlow) adminFederationActivity.getViewModel().serverInfo.hidden).getValue();
                // With no server info a click does nothing. A manage role always wins and opens
                // the restriction editor.
                if (domainInfo != null) {
                    if (domainInfo.role.canManageDomains) {
                        // Without manage rights, the instance opens only when lookup is supported
                        // and the domain, once trimmed, does not start with "*.". Otherwise
                        // nothing happens.
                        adminFederationActivity.openRestrictionEditor(domainName);
                    } else if (domainInfo.lookupSupported && !StringsKt.startsWith(StringsKt.trim((CharSequence) domainName).toString(), "*.", false)) {
                        adminFederationActivity.openInstance(domainName);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                CertificateEntry certificate = (CertificateEntry) obj;
                String domainName = certificate.domain;
                AdminFederationActivity adminFederationActivity = (AdminFederationActivity) this.receiver;
                DomainInfo domainInfo = (DomainInfo) ((StateFlow) adminFederationActivity.getViewModel().serverInfo.hidden).getValue();
                // Up to four entries. Edit and lift both require a manage role; details requires
                // lookup and a trimmed domain not starting with "*."; copy is added whenever
                // server info is present.
                return domainInfo == null ? EmptyList.INSTANCE : ArrayUtils.listOfNotNull(domainInfo.role.canManageDomains ? new AdminRowAction(new RestrictionRowAction(adminFederationActivity, certificate, (byte) 0), adminFederationActivity.getString(R.string.admin_federation_edit)) : null, domainInfo.role.canManageDomains ? new AdminRowAction(new RestrictionRowAction(adminFederationActivity, certificate, (byte) 1), adminFederationActivity.getString(R.string.admin_federation_lift)) : null, (!domainInfo.lookupSupported || StringsKt.startsWith(StringsKt.trim((CharSequence) domainName).toString(), "*.", false)) ? null : new AdminRowAction(new RestrictionRowAction(adminFederationActivity, certificate, (byte) 2), adminFederationActivity.getString(R.string.admin_federation_server_details)), new AdminRowAction(new DomainCopyTask(adminFederationActivity, domainName, (byte) 8), adminFederationActivity.getString(R.string.admin_copy)));
            }
        }
    }
}
