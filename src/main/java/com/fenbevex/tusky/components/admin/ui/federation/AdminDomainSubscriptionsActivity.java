/*
 * Runs the admin screen for domain permission subscriptions, which has three tabbed lists:
 * subscriptions, drafts and excludes. Each list has its own SelectionAdapter, fed by its own paged
 * list in the view model: repliesFlow feeds subscriptions, notesFlow feeds drafts and mentionsFlow
 * feeds excludes. onCreate builds one AdminListLayout per tab into the binding's listContainer and
 * keys them by DomainSubscriptionsMode in listsByTab. It then adds type filter chips to the drafts
 * and subscriptions lists, creates the tabs in enum order and wires the action button. Row taps
 * and row actions lead to the subscription editor, the draft-accept dialog or the clipboard.
 * Dialogs kept in fields are dismissed in onDestroy.
 */
package com.fenbevex.tusky.components.admin.ui.federation;

import unnamed.NavigationClickListener2;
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
import unnamed.AdminTabCallbacks;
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
import unnamed.AdminActionsLambda;
import unnamed.CoroutineLauncher;
import unnamed.DomainSubscriptionsCoroutine;
import unnamed.MainViewModel;
import unnamed.SelectionAdapter;
import unnamed.MappingFunction;
import unnamed.DomainSubscriptionDraftHandler;
import unnamed.DialogBuilders;
import unnamed.DialogSpec;
import unnamed.DomainExcludedMessage;
import unnamed.DraftMadeMessage;
import unnamed.SubscriptionDialogCallback;
import unnamed.PageCache;
import unnamed.AdminRow;
import unnamed.AdminRowAction;
import unnamed.AdminRowItem;
import unnamed.ExceptionUtils;
import unnamed.CollectionUtils;
import unnamed.LazyFactory;
import unnamed.Provider2;
import unnamed.DomainSubscriptionsProvider;
import unnamed.FederationSubscriptionMapper;
import android.net.Uri;
import android.text.format.DateFormat;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import java.util.ArrayList;
import java.util.Collections;
import kotlin.Unit;
import unnamed.DomainSubscriptionsMode;
import unnamed.DomainPermissionRemovedEvent;
import unnamed.DraftRemovedEvent;
import unnamed.Subscribed;
import unnamed.SubscriptionRowActionsReference;
import unnamed.SubscriptionsTabBinder;
import unnamed.UnsubscribedEvent;
import com.google.android.material.snackbar.Snackbar;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import unnamed.LazyMode;
import unnamed.MapUtils;
import unnamed.Software;
import unnamed.StringUtils2;
import unnamed.TypeDispatcher;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

public final class AdminDomainSubscriptionsActivity extends AdminActivity2 {
    public static final int ZERO_CODE;

    public final Lazy binding$delegate;
    public final Lazy viewModel$delegate;
    public final SelectionAdapter subscriptionsAdapter;
    public final SelectionAdapter draftsAdapter;
    public final SelectionAdapter excludesAdapter;
    /**
     * Filled in onCreate and null before it. Each value is the list view for one tab, looked up by
     * its DomainSubscriptionsMode when filters are attached.
     */
    public Map listsByTab;
    // ResultLauncher is AndroidX's ActivityResultLauncher, ResultContract kind 1 its
    // StartActivityForResult.
    public final ActivityResultLauncher editorLauncher;
    /**
     * Kept only so that onDestroy can dismiss it; it may still be null then.
     */
    public AlertDialog secondaryDialog;
    /**
     * Set by showDraftAcceptDialog, and each call replaces the previous reference. onDestroy
     * dismisses whichever dialog was stored last.
     */
    public AlertDialog draftDialog;

    static {
        ZERO_CODE = 0;
    }

    /**
     * Everything here runs at construction. AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED, and the adapters must exist before onCreate
     * binds them to their lists.
     */
    public AdminDomainSubscriptionsActivity() {
        // The binding and the view model are only resolved on the first getBinding or getViewModel
        // call, so nothing is inflated or fetched until onCreate asks for it.
        this.binding$delegate = LazyFactory.lazy(LazyMode.NONE, new DomainSubscriptionsProvider(this, (byte)0));
        this.viewModel$delegate = LazyFactory.lazy(LazyMode.NONE, new DomainSubscriptionsProvider(this, (byte)1));
        // Clicking a subscription row opens its editor. Clicking a draft row asks for confirmation
        // before accepting it. The excludes adapter gets null for the click handler, so its rows
        // offer only the actions list.
        // FederationSubscriptionMapper's kinds 3, 1 and 2 build the rows; AdminActionsLambda's kind 26 is SubscriptionRowActionsReference.
        this.subscriptionsAdapter = new SelectionAdapter(new MappingFunction((byte)22), new MappingFunction((byte)23),
            new FederationSubscriptionMapper(2, this, AdminDomainSubscriptionsActivity.class, "rowOf",
                "rowOf(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionSubscription;Z)Lcom/fenbevex/tusky/components/admin/ui/common/AdminRow;",
                0, (byte)3), new AdminActionsLambda(1, this, AdminDomainSubscriptionsActivity.class, "edit",
                "edit(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionSubscription;)V", 0, (byte)25), new SubscriptionRowActionsReference(1, this, AdminDomainSubscriptionsActivity.class,
            "subscriptionActions", "subscriptionActions(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionSubscription;)Ljava/util/List;", 0, (byte)26));
        this.draftsAdapter = new SelectionAdapter(new MappingFunction((byte)18), new MappingFunction((byte)19),
            new FederationSubscriptionMapper(2, this, AdminDomainSubscriptionsActivity.class, "rowOf", "rowOf(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionDraft;Z)Lcom/fenbevex/tusky/components/admin/ui/common/AdminRow;", 0, (byte)1),
            new AdminActionsLambda(1, this, AdminDomainSubscriptionsActivity.class, "confirmAccept", "confirmAccept(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionDraft;)V", 0, (byte)18), new AdminActionsLambda(1, this,
                AdminDomainSubscriptionsActivity.class, "draftActions", "draftActions(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionDraft;)Ljava/util/List;", 0, (byte)19));
        this.excludesAdapter = new SelectionAdapter(new MappingFunction((byte)20), new MappingFunction((byte)21),
            new FederationSubscriptionMapper(2, this, AdminDomainSubscriptionsActivity.class, "rowOf",
                "rowOf(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionExclude;Z)Lcom/fenbevex/tusky/components/admin/ui/common/AdminRow;",
                0, (byte)2), null, new AdminActionsLambda(1, this, AdminDomainSubscriptionsActivity.class, "excludeActions",
            "excludeActions(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionExclude;)Ljava/util/List;", 0, (byte)20));
        // Results coming back from the subscription editor are delivered to this handler.
        // ClickListener's kind 8 (a saved or removed subscription reloads the subscriptions), written
        // out until that class compiles.
        this.editorLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // -1 is Activity.RESULT_OK. A cancelled editor (result 0) leaves the subscriptions
            // list as it is, and only that one list is reloaded, not drafts or excludes.
            if (((ActivityResult) result).getResultCode() == -1) this.getViewModel().repliesFlow.refresh();
        });
    }

    /** A draft row's actions: accept, and copy its domain. */
    public final List draftActions(DomainPermissionDraft draft) {
        // Neither entry is null, so a draft row always gets exactly two actions. The first goes
        // straight to the same accept dialog that a tap reaches.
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
     * Null or blank comments are dropped, so the result holds zero, one or two lines, with the
     * public line first. For example, ("spam", "  ") yields only the formatted public line.
     */
    public final List buildCommentLines(String publicComment, String privateComment) {
        String publicLine = publicComment != null && !StringUtils2.isBlank(publicComment) ? this.getString(R.string.admin_federation_public_comment_line, publicComment) : null;
        String privateLine = privateComment != null && !StringUtils2.isBlank(privateComment) ? this.getString(R.string.admin_federation_private_comment_line, privateComment) : null;
        return ArrayUtils.listOfNotNull(new String[]{publicLine, privateLine});
    }

    /**
     * Builds the confirmation for accepting one draft. The title, the consequence text and the
     * overwrite wording are all picked by whether the draft is a block or an allow. The handler
     * passed last carries out the accept.
     */
    public final void showDraftAcceptDialog(DomainPermissionDraft draft) {
        final String domain = DomainFormatter.forDisplay(draft.domain);
        // Only SubscriptionType.BLOCK counts as a block; any other type gets the allow wording.
        final boolean block = draft.type == SubscriptionType.BLOCK;
        String title = this.getString(block
            ? R.string.admin_federation_draft_accept_block
            : R.string.admin_federation_draft_accept_allow, domain);
        String consequence;
        if (block) {
            // The server software is read once, when the dialog opens, from the view model's
            // selected flow. A later change does not update a dialog already shown.
            Software software = (Software)((StateFlow)this.getViewModel().selected).getValue();
            // unknown software is treated like GoToSocial
            if (software == null) software = Software.GOTOSOCIAL;
            int consequenceRes;
            // Each named software value gets its own block-consequence text, and any other value
            // falls to the generic text. All of them are formatted with the display form of the
            // domain.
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
        // ConfirmDialogs.show is ExceptionUtils.createFederationDialog; DraftAcceptCallback is
        // DomainSubscriptionDraftHandler (kind 0: accept, over an existing permission where checked).
        this.draftDialog = ExceptionUtils.createFederationDialog(this, title, consequence, overwriteMessage, actionLabel,
            this.getString(R.string.admin_federation_draft_overwrite_hint), block, new DomainSubscriptionDraftHandler(this, draft, (byte)0));
    }

    /**
     * Opens the editor for an existing subscription. A subscription without an id is ignored, with
     * no editor and no message.
     */
    public final void openSubscriptionEditor(Subscription subscription) {
        String subscriptionId = subscription.subscriptionId;
        if (subscriptionId == null) return;
        long accountId = this.getAccountId();
        // The editor is given the account, the section name and the item id as extras. Its result
        // returns through editorLauncher.
        this.editorLauncher.launch(new Intent(this, AdminSubscriptionEditorActivity.class).putExtra("adminAccountId",
            accountId).putExtra("adminSection", "DOMAIN_SUBSCRIPTIONS").putExtra("adminItemId", subscriptionId));
    }

    public final ActivityAdminTabsBinding getBinding() {
        return (ActivityAdminTabsBinding)this.binding$delegate.getValue();
    }

    public final MainViewModel getViewModel() {
        return (MainViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * Creates one full-size list for a tab and binds the given adapter and refresh action to it.
     * It adds the list to listContainer in call order, so the lists stack as subscriptions,
     * drafts, excludes.
     */
    public final AdminListLayout addListLayout(SelectionAdapter adapter, int emptyRes, Provider2 onRefresh) {
        AdminListLayout list = new AdminListLayout(this, null, 6);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT in both directions.
        list.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        list.bindAdapter(adapter);
        list.setOnRefresh(onRefresh);
        // AdminActivityFunctionReference's kind 18 (startReauthorization), written out until that
        // class compiles.
        list.setOnReauthorize(() -> {
            this.startReauthorization();
            return Unit.INSTANCE;
        });
        // Shown when the adapter has no rows: the same empty-state image on every tab, with
        // tab-specific text.
        String emptyText = this.getString(emptyRes);
        list.emptyImageRes = R.drawable.elephant_friend_empty;
        list.emptyText = emptyText;
        list.setClearsFab(true);
        this.getBinding().listContainer.addView(list);
        return list;
    }

    /**
     * Keyed on ordinal, so it assumes BLOCK is declared first and ALLOW second. Reordering the
     * enum would swap the badges. Any other ordinal is handed to TypeDispatcher.throwUnsupported.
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
     * A null type is the filter chip meaning "all types". BLOCK and ALLOW get their own labels.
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
        // If the base class's onCreate has already started finishing the activity, no views or
        // observers are set up.
        if (this.isFinishing()) return;
        this.setContentView(this.getBinding().root);
        AdminActivity2.applyToolbar(this, this.getBinding().toolbar,
            R.string.admin_section_domain_subscriptions);
        // Each list's pull-to-refresh reloads only its own paged flow. Refreshing drafts, for
        // example, calls notesFlow.refresh and nothing else.
        this.listsByTab = MapUtils.mapOf(new Pair[]{new Pair(DomainSubscriptionsMode.SUBSCRIPTIONS,
            this.addListLayout(this.subscriptionsAdapter, R.string.admin_federation_subscriptions_none, this.refreshAction(this.getViewModel().repliesFlow))),
            new Pair(DomainSubscriptionsMode.DRAFTS, this.addListLayout(this.draftsAdapter, R.string.admin_federation_drafts_none, this.refreshAction(this.getViewModel().notesFlow))), new Pair(DomainSubscriptionsMode.EXCLUDES, this.addListLayout(this.excludesAdapter, R.string.admin_federation_excludes_none,
                this.refreshAction(this.getViewModel().mentionsFlow)))});

        // The leading null is the "all" choice. The same list of choices is shared by the drafts
        // and subscriptions filters.
        List typeFilters = AppUtils.listOf(new SubscriptionType[]{null, SubscriptionType.BLOCK, SubscriptionType.ALLOW});
        AdminListLayout draftsList = (AdminListLayout)MapUtils.getValue(this.listsByTab, DomainSubscriptionsMode.DRAFTS);
        // AdminActionsLambda's kinds 21-24 (typeLabel, which is filterLabel; the view model's
        // filterDrafts and filterSubscriptions: a changed type is saved, set and its list loaded
        // again), written out until that class compiles.
        unnamed.Function1 draftsLabel = type -> this.filterLabel((SubscriptionType) type);
        // The chip selected at start comes from the view model's current draft type, so a restored
        // screen shows the filter it had before.
        Object draftsValue = ((StateFlow)this.getViewModel().draftTypeFlow).getValue();
        draftsList.showFilters(draftsLabel, type -> {
            MainViewModel viewModel = this.getViewModel();
            // A tap on the chip that is already selected changes nothing and does not reload.
            // Reference comparison is enough because the values are enum constants or null.
            if (type != viewModel.draftTypeState.getValue()) {
                // The type is saved under "draftType" as the enum's name, or null for all. It is
                // stored and set before the refresh so that the reload already uses the new
                // filter.
                viewModel.savedStateHandle.set("draftType", type != null ? ((SubscriptionType) type).name() : null);
                viewModel.draftTypeState.setValue(type);
                viewModel.notesFlow.refresh();
            }
            return Unit.INSTANCE;
        }, draftsValue, typeFilters);
        AdminListLayout subscriptionsList = (AdminListLayout)MapUtils.getValue(this.listsByTab, DomainSubscriptionsMode.SUBSCRIPTIONS);
        unnamed.Function1 subscriptionsLabel = type -> this.filterLabel((SubscriptionType) type);
        Object subscriptionsValue = ((StateFlow)this.getViewModel().subscriptionTypeFlow).getValue();
        // Kind 24 names the list it reloads mentionsFlow, the excludes' by its keys; the
        // subscriptions' is repliesFlow.
        subscriptionsList.showFilters(subscriptionsLabel, type -> {
            MainViewModel viewModel = this.getViewModel();
            if (type != viewModel.subscriptionTypeState.getValue()) {
                viewModel.savedStateHandle.set("subscriptionType", type != null ? ((SubscriptionType) type).name() : null);
                viewModel.subscriptionTypeState.setValue(type);
                // Only the subscriptions list is reloaded; drafts and excludes keep their current
                // rows.
                viewModel.repliesFlow.refresh();
            }
            return Unit.INSTANCE;
        }, subscriptionsValue, typeFilters);
        this.getBinding().tabLayout.setVisibility(View.VISIBLE);
        // Tabs are created in DomainSubscriptionsMode.values() order, so a tab's index equals its
        // mode's ordinal, which the selection below depends on.
        for (DomainSubscriptionsMode mode : DomainSubscriptionsMode.values()) {
            TabLayout tabLayout = this.getBinding().tabLayout;
            TabLayout.Tab tab = this.getBinding().tabLayout.newTab();
            int textRes;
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
            // Only the first tab added is selected as it is added.
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }
        // Selects the tab of the saved mode before the listener is registered on the next lines,
        // so this initial selection does not reach that listener.
        TabLayout.Tab tab = this.getBinding().tabLayout.getTabAt(((DomainSubscriptionsMode)((StateFlow)this.getViewModel().tabFlow).getValue()).ordinal());
        if (tab != null) tab.select();
        this.getBinding().tabLayout.addOnTabSelectedListener(new AdminTabCallbacks(this, (byte)2));
        this.getBinding().actionButton.setVisibility(View.VISIBLE);
        // NavigationClickListener2's kind 6 (which the screen names StateObserver): on the
        // subscriptions tab the editor for a new subscription, on the drafts tab the add-draft dialog
        // (its type first the subscriptions filter's, else BLOCK), on the excludes tab the
        // add-exclude dialog.
        this.getBinding().actionButton.setOnClickListener(new NavigationClickListener2(this, (byte) 6));
        this.onViewAction(this.getViewModel(), this.getBinding().statusContainer);
        this.runAction(this.getViewModel(), AdminSection2.DOMAIN_SUBSCRIPTIONS, null);
        // Each adapter observes only the items of its own paged flow, matching the refresh actions
        // wired above.
        this.observeStateWith(this.getViewModel().notesFlow.items, this.draftsAdapter);
        this.observeStateWith(this.getViewModel().mentionsFlow.items, this.excludesAdapter);
        this.observeStateWith(this.getViewModel().repliesFlow.items, this.subscriptionsAdapter);
        // While the screen is started: the tab shown, the running jobs' rows, the subscription
        // test's result and the messages.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new DomainSubscriptionsCoroutine(this, null, (byte) 4), 3);
    }

    /** A list's refresh (DomainSubscriptionAction2's kinds 1-3: its paged list's), written out until that class compiles. */
    public final Provider2 refreshAction(PageCache list) {
        return () -> {
            list.refresh();
            return Unit.INSTANCE;
        };
    }

    @Override
    public final void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog that is still showing from outliving
        // the activity's window.
        AlertDialog draftDialog = this.draftDialog;
        if (draftDialog != null) draftDialog.dismiss();

        AlertDialog secondaryDialog = this.secondaryDialog;
        if (secondaryDialog != null) secondaryDialog.dismiss();

        super.onDestroy();
    }
}
