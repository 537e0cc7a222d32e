package com.fenbevex.tusky.components.admin.ui.federation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.List;
import java.util.Map;

import social.ree.chudsky.R;
import kotlin.Pair;
import unnamed.ActivityAdminTabsBinding;
import unnamed.AdminActivity2;
import unnamed.AdminSection2;
import androidx.appcompat.app.AlertDialog;
import unnamed.AppUtils;
import unnamed.ArrayUtils;
import unnamed.BadgeFactory;
import unnamed.BadgeSeverity;
import unnamed.ChipItem;
import unnamed.DomainFormatter;
import unnamed.DomainPermissionDraft;
import unnamed.SubscriptionType;
import unnamed.Subscription;
import unnamed.DomainPermissionExclude;
import unnamed.DomainSubscriptionAction;
import unnamed.DomainSubscriptionsViewModel;
import unnamed.DomainRowAdapter;
import unnamed.AdminRow;
import unnamed.AdminRowAction;
import unnamed.AdminRowItem;
import unnamed.ExceptionUtils;
import unnamed.Loaded;
import unnamed.ViewState;
import unnamed.CollectionUtils;
import unnamed.LazyFactory;
import unnamed.Provider2;
import unnamed.DomainSubscriptionsProvider;
import android.net.Uri;
import android.text.format.DateFormat;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.FlowLiveDataConversions;
import java.util.ArrayList;
import java.util.Collections;
import kotlin.Unit;
import unnamed.DomainSubscriptionsMode;
import unnamed.LazyMode;
import unnamed.MapUtils;
import unnamed.Software;
import unnamed.StringUtils2;
import unnamed.TypeDispatcher;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

/**
 * Admin screen with three tabs (subscriptions, drafts, excludes). Each tab owns one list layout,
 * and the lists are stored by mode in listsByTab.
 */
public final class AdminDomainSubscriptionsActivity extends AdminActivity2 {
    public static final int ZERO_CODE;

    public final Lazy binding$delegate;
    public final Lazy viewModel$delegate;
    public final DomainRowAdapter subscriptionsAdapter;
    public final DomainRowAdapter draftsAdapter;
    public final DomainRowAdapter excludesAdapter;
    public Map listsByTab;
    // ResultLauncher is AndroidX's ActivityResultLauncher, ResultContract kind 1 its
    // StartActivityForResult.
    public final ActivityResultLauncher editorLauncher;
    public AlertDialog secondaryDialog;
    public AlertDialog draftDialog;

    static {
        ZERO_CODE = 0;
    }

    public AdminDomainSubscriptionsActivity() {
        this.binding$delegate = LazyFactory.lazy(LazyMode.NONE, new DomainSubscriptionsProvider(this, (byte)0));
        this.viewModel$delegate = LazyFactory.lazy(LazyMode.NONE, new DomainSubscriptionsProvider(this, (byte)1));
        // Clicking a subscription row opens its editor. Clicking a draft row asks for confirmation
        // before accepting it. The excludes adapter gets null for the click handler, so its rows
        // offer only the actions list.
        // The rows are DomainRowAdapter's (AdminRowItem: key, item, AdminRow), built by the show
        // methods below (SelectionAdapter's ItemFieldFunction keys and FederationSubscriptionMapper's
        // kinds 3, 1 and 2, rowOf); AdminActionsLambda's kinds 25, 26, 18, 19 and 20 (edit,
        // subscriptionActions, confirmAccept, draftActions, excludeActions) written out until those
        // classes compile.
        this.subscriptionsAdapter = new DomainRowAdapter(subscription -> {
                openSubscriptionEditor((Subscription) subscription);
                return Unit.INSTANCE;
            }, subscription -> subscriptionActions((Subscription) subscription));
        this.draftsAdapter = new DomainRowAdapter(draft -> {
                showDraftAcceptDialog((DomainPermissionDraft) draft);
                return Unit.INSTANCE;
            }, draft -> draftActions((DomainPermissionDraft) draft));
        this.excludesAdapter = new DomainRowAdapter(null, exclude -> excludeActions((DomainPermissionExclude) exclude));
        // Results coming back from the subscription editor are delivered to this handler.
        // ClickListener's kind 8 (a saved or removed subscription reloads the lists), written out
        // until that class compiles.
        this.editorLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (((ActivityResult) result).getResultCode() == -1) this.getViewModel().refresh();
        });
    }

    /** A subscription row's actions: edit, and copy its address. */
    public final List subscriptionActions(Subscription subscription) {
        return ArrayUtils.listOfNotNull(new AdminRowAction(() -> {
                this.openSubscriptionEditor(subscription);
                return Unit.INSTANCE;
            }, this.getString(R.string.admin_federation_edit)),
            new AdminRowAction(() -> {
                this.copyToClipboard(subscription.uri, subscription.uri);
                return Unit.INSTANCE;
            }, this.getString(R.string.admin_copy)));
    }

    /** A draft row's actions: accept, and copy its domain. */
    public final List draftActions(DomainPermissionDraft draft) {
        return ArrayUtils.listOfNotNull(new AdminRowAction(() -> {
                this.showDraftAcceptDialog(draft);
                return Unit.INSTANCE;
            }, this.getString(R.string.admin_federation_draft_accept)),
            new AdminRowAction(() -> {
                this.copyToClipboard(draft.domain, draft.domain);
                return Unit.INSTANCE;
            }, this.getString(R.string.admin_copy)));
    }

    /** An exclude row's actions: stop excluding it (DomainSubscriptionAction, after a confirmation), copy its domain. */
    public final List excludeActions(DomainPermissionExclude exclude) {
        return ArrayUtils.listOfNotNull(new AdminRowAction(new DomainSubscriptionAction(this, exclude, (byte) 0)::invoke,
                this.getString(R.string.admin_federation_exclude_stop)),
            new AdminRowAction(() -> {
                this.copyToClipboard(exclude.domain, exclude.domain);
                return Unit.INSTANCE;
            }, this.getString(R.string.admin_copy)));
    }

    /**
     * Returns zero, one or two lines, public before private. A null or blank comment is dropped,
     * so if both are empty the list is empty.
     */
    public final List buildCommentLines(String publicComment, String privateComment) {
        String publicLine = publicComment != null && !StringUtils2.isBlank(publicComment) ? this.getString(R.string.admin_federation_public_comment_line, publicComment) : null;
        String privateLine = privateComment != null && !StringUtils2.isBlank(privateComment) ? this.getString(R.string.admin_federation_private_comment_line, privateComment) : null;
        return ArrayUtils.listOfNotNull(new String[]{publicLine, privateLine});
    }

    /**
     * The title, consequence and overwrite texts all depend on whether the draft blocks or allows.
     * The dialog is kept in draftDialog so that onDestroy can dismiss it.
     */
    public final void showDraftAcceptDialog(DomainPermissionDraft draft) {
        final String domain = DomainFormatter.forDisplay(draft.domain);
        final boolean block = draft.type == SubscriptionType.BLOCK;
        String title = this.getString(block
            ? R.string.admin_federation_draft_accept_block
            : R.string.admin_federation_draft_accept_allow, domain);
        String consequence;
        if (block) {
            // The server software is read at the moment the dialog opens. A later change does not
            // update a dialog that is already showing.
            Software software = (Software)((StateFlow)this.getViewModel().software.hidden).getValue();
            // unknown software is treated like GoToSocial
            if (software == null) software = Software.GOTOSOCIAL;
            int consequenceRes;
            switch (software) {
                case GOTOSOCIAL:
                    consequenceRes = R.string.admin_federation_block_consequence_gotosocial;
                    break;
                case MISSKEY:
                    consequenceRes = R.string.admin_federation_block_consequence_misskey;
                    break;
                case PLEROMA:
                    consequenceRes = R.string.admin_federation_block_consequence_pleroma;
                    break;
                case MASTODON:
                    consequenceRes = R.string.admin_federation_block_consequence_mastodon;
                    break;
                // Any software not listed above gets the generic block consequence text.
                default:
                    consequenceRes = R.string.admin_federation_block_consequence_other;
                    break;
            }
            consequence = this.getString(consequenceRes, domain);
        } else {
            consequence = this.getString(R.string.admin_federation_draft_accept_allow_consequence, domain);
        }
        String overwriteMessage = this.getString(block
            ? R.string.admin_federation_draft_overwrite_block
            : R.string.admin_federation_draft_overwrite_allow);
        String actionLabel = this.getString(R.string.admin_federation_draft_accept);
        // ConfirmDialogs.show is ExceptionUtils.createFederationDialog; DraftAcceptCallback's kind 0
        // (accept, over an existing permission where checked), written out until that class compiles.
        this.draftDialog = ExceptionUtils.createFederationDialog(this, title, consequence, overwriteMessage, actionLabel,
            this.getString(R.string.admin_federation_draft_overwrite_hint), block, overwrite -> {
                this.getViewModel().acceptDraft(draft, (Boolean) overwrite);
                return Unit.INSTANCE;
            });
    }

    /**
     * Does nothing when the subscription has no id, because the editor is opened by item id. The
     * result is handled by the launcher's handler.
     */
    public final void openSubscriptionEditor(Subscription subscription) {
        String subscriptionId = subscription.subscriptionId;
        if (subscriptionId == null) return;
        long accountId = this.getAccountId();
        this.editorLauncher.launch(new Intent(this, AdminSubscriptionEditorActivity.class).putExtra("adminAccountId",
            accountId).putExtra("adminSection", "DOMAIN_SUBSCRIPTIONS").putExtra("adminItemId", subscriptionId));
    }

    public final ActivityAdminTabsBinding getBinding() {
        return (ActivityAdminTabsBinding)this.binding$delegate.getValue();
    }

    public final DomainSubscriptionsViewModel getViewModel() {
        return (DomainSubscriptionsViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * Each list fills the shared listContainer and is added in call order. All lists share the
     * same empty-state image, and only the text differs per tab.
     */
    public final AdminListLayout addListLayout(DomainRowAdapter adapter, int emptyRes, Provider2 onRefresh) {
        AdminListLayout list = new AdminListLayout(this, null, 6);
        // -1 is MATCH_PARENT for both width and height.
        list.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        list.getRecyclerView().setAdapter(adapter);
        list.setOnRefresh(onRefresh);
        // AdminActivityFunctionReference's kind 18 (startReauthorization), written out until that
        // class compiles.
        list.setOnReauthorize(() -> {
            this.startReauthorization();
            return Unit.INSTANCE;
        });
        String emptyText = this.getString(emptyRes);
        list.emptyImageRes = R.drawable.elephant_friend_empty;
        list.emptyText = emptyText;
        list.setClearsFab(true);
        this.getBinding().listContainer.addView(list);
        return list;
    }

    /**
     * The switch is on ordinal, so BLOCK must stay ordinal 0 and ALLOW ordinal 1. Reordering the
     * enum would swap the badges. Any other value goes to throwUnsupported.
     */
    public final ChipItem createTypeChip(SubscriptionType type) {
        switch (type.ordinal()) {
            case 0:
                return BadgeFactory.createBadge(this, R.string.admin_federation_type_block,
                    BadgeSeverity.BAD);
            case 1:
                return BadgeFactory.createBadge(this, R.string.admin_federation_type_allow,
                    BadgeSeverity.GOOD);
            default:
                TypeDispatcher.throwUnsupported();
                return null;
        }
    }

    /**
     * A null type stands for "no filter" and matches the null first entry in typeFilters.
     */
    public final String filterLabel(SubscriptionType type) {
        int labelRes;
        if (type == null) {
            labelRes = R.string.admin_federation_filter_all;
        } else {
            switch (type) {
                case BLOCK:
                    labelRes = R.string.admin_federation_filter_blocks;
                    break;
                case ALLOW:
                    labelRes = R.string.admin_federation_filter_allows;
                    break;
                default:
                    TypeDispatcher.throwUnsupported();
                    return null;
            }
        }
        return this.getString(labelRes);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base class already finished the activity, nothing is set up. onDestroy still
        // works because both dialog fields stay null.
        if (this.isFinishing()) return;
        this.setContentView(this.getBinding().root);
        AdminActivity2.applyToolbar(this, this.getBinding().toolbar,
            R.string.admin_section_domain_subscriptions);
        // Lists are added in the order SUBSCRIPTIONS, DRAFTS, EXCLUDES. Each one gets its own
        // refresh action.
        this.listsByTab = MapUtils.mapOf(new Pair[]{new Pair(DomainSubscriptionsMode.SUBSCRIPTIONS,
            this.addListLayout(this.subscriptionsAdapter, R.string.admin_federation_subscriptions_none, this.refreshAction())),
            new Pair(DomainSubscriptionsMode.DRAFTS, this.addListLayout(this.draftsAdapter, R.string.admin_federation_drafts_none, this.refreshAction())), new Pair(DomainSubscriptionsMode.EXCLUDES, this.addListLayout(this.excludesAdapter, R.string.admin_federation_excludes_none,
                this.refreshAction()))});

        // The null entry is the "all" choice. Drafts and subscriptions share this list, and
        // excludes get no type filter.
        List typeFilters = AppUtils.listOf(new SubscriptionType[]{null, SubscriptionType.BLOCK, SubscriptionType.ALLOW});
        AdminListLayout draftsList = (AdminListLayout)MapUtils.getValue(this.listsByTab, DomainSubscriptionsMode.DRAFTS);
        // AdminActionsLambda's kinds 21-24 (typeLabel, which is filterLabel; the view model's
        // filterDrafts and filterSubscriptions), written out until that class compiles.
        unnamed.Function1 draftsLabel = type -> this.filterLabel((SubscriptionType) type);
        // The filter starts from the view model's current value, so the chip shown matches the
        // data already being filtered.
        Object draftsValue = ((StateFlow)this.getViewModel().draftsFilter.hidden).getValue();
        draftsList.showFilters(draftsLabel, type -> {
            this.getViewModel().filterDrafts((SubscriptionType) type);
            return Unit.INSTANCE;
        }, draftsValue, typeFilters);
        AdminListLayout subscriptionsList = (AdminListLayout)MapUtils.getValue(this.listsByTab, DomainSubscriptionsMode.SUBSCRIPTIONS);
        unnamed.Function1 subscriptionsLabel = type -> this.filterLabel((SubscriptionType) type);
        Object subscriptionsValue = ((StateFlow)this.getViewModel().subscriptionsFilter.hidden).getValue();
        subscriptionsList.showFilters(subscriptionsLabel, type -> {
            this.getViewModel().filterSubscriptions((SubscriptionType) type);
            return Unit.INSTANCE;
        }, subscriptionsValue, typeFilters);
        this.getBinding().tabLayout.setVisibility(View.VISIBLE);
        // One tab is created per mode in enum order, so a tab's index equals its mode's ordinal.
        // The selection below depends on that.
        for (DomainSubscriptionsMode mode : DomainSubscriptionsMode.values()) {
            TabLayout tabLayout = this.getBinding().tabLayout;
            TabLayout.Tab tab = this.getBinding().tabLayout.newTab();
            int textRes;
            // The switch is on ordinal. The case order must follow the declaration order of
            // DomainSubscriptionsMode.
            switch (mode.ordinal()) {
                case 0:
                    textRes = R.string.admin_federation_tab_subscriptions;
                    break;
                case 1:
                    textRes = R.string.admin_federation_tab_drafts;
                    break;
                case 2:
                    textRes = R.string.admin_federation_tab_excludes;
                    break;
                default:
                    TypeDispatcher.throwUnsupported();
                    return;
            }
            tab.setText(textRes);
            // Only the first tab added is selected by default.
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }
        // The tab for the stored mode is selected before the listener is attached, so this
        // selection does not reach the listener.
        TabLayout.Tab tab = this.getBinding().tabLayout.getTabAt(((DomainSubscriptionsMode)((StateFlow)this.getViewModel().mode.hidden).getValue()).ordinal());
        if (tab != null) tab.select();
        // AdminTabCallbacks' kind 2 (keep the tab's mode), written out until that class compiles.
        this.getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                AdminDomainSubscriptionsActivity.this.getViewModel().selectTab(DomainSubscriptionsMode.values()[selected.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselected) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselected) {
            }
        });
        // This screen shows the action button itself. The base layout is not relied on to show it.
        this.getBinding().actionButton.setVisibility(View.VISIBLE);
        // NavigationClickListener2's kind 6 (which the screen names StateObserver): on the
        // subscriptions tab the editor for a new subscription, written out until that class
        // compiles; its draft and exclude dialogs wait on DialogBuilders' DialogSpec dialogs.
        this.getBinding().actionButton.setOnClickListener(view -> {
            if (((StateFlow) this.getViewModel().mode.hidden).getValue() == DomainSubscriptionsMode.SUBSCRIPTIONS) {
                this.editorLauncher.launch(new Intent(this, AdminSubscriptionEditorActivity.class)
                    .putExtra("adminAccountId", this.getAccountId()).putExtra("adminSection", "DOMAIN_SUBSCRIPTIONS"));
            }
        });
        this.onViewAction(this.getViewModel(), this.getBinding().statusContainer);
        this.runAction(this.getViewModel(), AdminSection2.DOMAIN_SUBSCRIPTIONS, null);
        // Each adapter is fed from its own item state in the view model (observeStateWith takes a
        // paged holder; DomainSubscriptionsCoroutine's kind 4 shows the rest while the screen is
        // started), written out until those classes compile: LiveData observes only while the
        // screen is started.
        FlowLiveDataConversions.asLiveData(this.getViewModel().subscriptions).observe(this, list -> this.showRows());
        FlowLiveDataConversions.asLiveData(this.getViewModel().drafts).observe(this, list -> this.showRows());
        FlowLiveDataConversions.asLiveData(this.getViewModel().excludes).observe(this, list -> this.showRows());
        FlowLiveDataConversions.asLiveData(this.getViewModel().loadState).observe(this, state -> this.showRows());
        FlowLiveDataConversions.asLiveData(this.getViewModel().getSelectedItemIdsFlow()).observe(this, busy -> this.showRows());
        FlowLiveDataConversions.asLiveData(this.getViewModel().mode.hidden).observe(this, shown -> {
            for (Object entry : this.listsByTab.entrySet()) {
                ((View) ((Map.Entry) entry).getValue()).setVisibility(((Map.Entry) entry).getKey() == shown ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** The lists' refresh (DomainSubscriptionAction2's kinds 1-3: the view model's refresh). */
    public final Provider2 refreshAction() {
        return () -> {
            this.getViewModel().refresh();
            return Unit.INSTANCE;
        };
    }

    /**
     * Shows the three lists (FederationSubscriptionMapper's kinds 3, 1 and 2, rowOf, written out
     * until that class compiles) and their load state: a subscription by its title (else its
     * address's host), its address, type and options, priority, format and entries, its fetch
     * error and when it was fetched; a draft and an exclude by domain, with their comments.
     */
    public final void showRows() {
        java.util.Set busy = (java.util.Set) ((StateFlow) this.getViewModel().getSelectedItemIdsFlow()).getValue();
        ArrayList rows = new ArrayList();
        for (Subscription subscription : this.getViewModel().subscriptions.getValue()) {
            String host = Uri.parse(subscription.uri).getHost();
            String title = subscription.title != null && !StringUtils2.isBlank(subscription.title) ? subscription.title : host != null ? host : subscription.uri;
            List badges = ArrayUtils.listOfNotNull(new ChipItem[]{this.createTypeChip(subscription.type),
                subscription.asDraft ? BadgeFactory.createBadge(this, R.string.admin_federation_subscription_as_drafts, BadgeSeverity.NEUTRAL) : null,
                subscription.adoptOrphans ? BadgeFactory.createBadge(this, R.string.admin_federation_subscription_adopts, BadgeSeverity.NEUTRAL) : null});
            String format = this.getString("text/csv".equals(subscription.contentType) ? R.string.admin_federation_subscription_csv
                : "application/json".equals(subscription.contentType) ? R.string.admin_federation_subscription_json : R.string.admin_federation_subscription_plain);
            String count = subscription.count == null ? null : this.getResources().getQuantityString(subscription.type == SubscriptionType.BLOCK
                ? R.plurals.admin_federation_subscription_blocks : R.plurals.admin_federation_subscription_allows, subscription.count, subscription.count);
            String details = CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{
                this.getString(R.string.admin_federation_subscription_priority, subscription.priority), format, count}), " · ", null, null, null, 62);
            String error = subscription.error != null && !StringUtils2.isBlank(subscription.error) ? this.getString(R.string.admin_federation_subscription_error, subscription.error) : null;
            String fetched = subscription.fetchedAt == null ? this.getString(R.string.admin_federation_subscription_never_fetched)
                : this.getString(R.string.admin_federation_subscription_fetched, DateFormat.getMediumDateFormat(this).format(subscription.fetchedAt));
            AdminRow row = new AdminRow(title, subscription.uri, false, false, false, badges, Collections.singletonList(details), false,
                error, fetched, busy.contains("subscription " + subscription.subscriptionId), null);
            rows.add(new AdminRowItem(subscription.subscriptionId, subscription, row));
        }
        this.subscriptionsAdapter.submitList(rows);
        ArrayList draftRows = new ArrayList();
        for (DomainPermissionDraft draft : this.getViewModel().drafts.getValue()) {
            String drafted = draft.createdAt != null ? this.getString(R.string.admin_federation_drafted, DateFormat.getMediumDateFormat(this).format(draft.createdAt)) : null;
            AdminRow row = new AdminRow(DomainFormatter.title(draft.domain), null, false, false, false,
                Collections.singletonList(this.createTypeChip(draft.type)), this.buildCommentLines(draft.publicComment, draft.privateComment), false,
                null, drafted, busy.contains("draft " + draft.id), null);
            draftRows.add(new AdminRowItem(draft.id, draft, row));
        }
        this.draftsAdapter.submitList(draftRows);
        ArrayList excludeRows = new ArrayList();
        for (DomainPermissionExclude exclude : this.getViewModel().excludes.getValue()) {
            AdminRow row = new AdminRow(DomainFormatter.title(exclude.domain), null, false, false, false, Collections.emptyList(),
                this.buildCommentLines(null, exclude.privateComment), false, null, null, false, null);
            excludeRows.add(new AdminRowItem(exclude.id, exclude, row));
        }
        this.excludesAdapter.submitList(excludeRows);
        ViewState state = this.getViewModel().loadState.getValue();
        ((AdminListLayout) this.listsByTab.get(DomainSubscriptionsMode.SUBSCRIPTIONS)).showState(state instanceof Loaded ? new Loaded(rows.isEmpty()) : state);
        ((AdminListLayout) this.listsByTab.get(DomainSubscriptionsMode.DRAFTS)).showState(state instanceof Loaded ? new Loaded(draftRows.isEmpty()) : state);
        ((AdminListLayout) this.listsByTab.get(DomainSubscriptionsMode.EXCLUDES)).showState(state instanceof Loaded ? new Loaded(excludeRows.isEmpty()) : state);
    }

    @Override
    public final void onDestroy() {
        AlertDialog draftDialog = this.draftDialog;
        // Both dialogs are dismissed before super.onDestroy so neither outlives the activity's
        // window. A null field means that dialog was never shown.
        if (draftDialog != null) draftDialog.dismiss();

        AlertDialog secondaryDialog = this.secondaryDialog;
        if (secondaryDialog != null) secondaryDialog.dismiss();

        super.onDestroy();
    }
}
