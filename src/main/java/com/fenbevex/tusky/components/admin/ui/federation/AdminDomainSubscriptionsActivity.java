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
import unnamed.AdminActionsLambda;
import unnamed.AdminActivity2;
import unnamed.AdminActivityFunctionReference;
import unnamed.AdminSection2;
import unnamed.AdminTabCallbacks;
import androidx.appcompat.app.AlertDialog;
import unnamed.AppUtils;
import unnamed.ArrayUtils;
import unnamed.BadgeFactory;
import unnamed.BadgeSeverity;
import unnamed.BaseDialog;
import unnamed.ChipItem;
import unnamed.ClickListener;
import unnamed.ConfirmDialogs;
import unnamed.CoroutineBuilders;
import unnamed.DomainFormatter;
import unnamed.DomainPermissionDraft;
import unnamed.DomainPermissionSubscription;
import unnamed.DomainPermissionType;
import unnamed.DomainSubscriptionAction2;
import unnamed.DomainSubscriptionsCoroutine;
import unnamed.DomainSubscriptionsMode;
import unnamed.DomainSubscriptionsProvider;
import unnamed.DraftAcceptCallback;
import unnamed.EntryIterator;
import unnamed.EnumEntriesList;
import unnamed.FederationSubscriptionMapper;
import unnamed.ItemFieldFunction;
import unnamed.IterationUtils;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LifecycleScopes;
import unnamed.MainViewModel;
import unnamed.MapUtils;
import unnamed.Provider2;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.SelectionAdapter;
import unnamed.Software;
import unnamed.StateObserver;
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
    public final SelectionAdapter subscriptionsAdapter;
    public final SelectionAdapter draftsAdapter;
    public final SelectionAdapter excludesAdapter;
    public Map listsByTab;
    public final ResultLauncher editorLauncher;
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
        this.subscriptionsAdapter = new SelectionAdapter(new ItemFieldFunction((byte)22), new ItemFieldFunction((byte)23),
            new FederationSubscriptionMapper(2, this, AdminDomainSubscriptionsActivity.class, "rowOf",
                "rowOf(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionSubscription;Z)Lcom/fenbevex/tusky/components/admin/ui/common/AdminRow;",
                0, (byte)3), new AdminActionsLambda(1, this, AdminDomainSubscriptionsActivity.class, "edit",
                "edit(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionSubscription;)V", 0, (byte)25), new AdminActionsLambda(1, this, AdminDomainSubscriptionsActivity.class,
            "subscriptionActions", "subscriptionActions(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionSubscription;)Ljava/util/List;", 0, (byte)26));
        this.draftsAdapter = new SelectionAdapter(new ItemFieldFunction((byte)18), new ItemFieldFunction((byte)19),
            new FederationSubscriptionMapper(2, this, AdminDomainSubscriptionsActivity.class, "rowOf", "rowOf(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionDraft;Z)Lcom/fenbevex/tusky/components/admin/ui/common/AdminRow;", 0, (byte)1),
            new AdminActionsLambda(1, this, AdminDomainSubscriptionsActivity.class, "confirmAccept", "confirmAccept(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionDraft;)V", 0, (byte)18), new AdminActionsLambda(1, this,
                AdminDomainSubscriptionsActivity.class, "draftActions", "draftActions(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionDraft;)Ljava/util/List;", 0, (byte)19));
        this.excludesAdapter = new SelectionAdapter(new ItemFieldFunction((byte)20), new ItemFieldFunction((byte)21),
            new FederationSubscriptionMapper(2, this, AdminDomainSubscriptionsActivity.class, "rowOf",
                "rowOf(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionExclude;Z)Lcom/fenbevex/tusky/components/admin/ui/common/AdminRow;",
                0, (byte)2), null, new AdminActionsLambda(1, this, AdminDomainSubscriptionsActivity.class, "excludeActions",
            "excludeActions(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionExclude;)Ljava/util/List;", 0, (byte)20));
        // Results coming back from the subscription editor are delivered to this handler.
        ClickListener resultHandler = new ClickListener(this, (byte)8);
        this.editorLauncher = (ResultLauncher)this.registerForResult(resultHandler, new ResultContract((byte)1));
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
        final boolean block = draft.type == DomainPermissionType.BLOCK;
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
        this.draftDialog = ConfirmDialogs.show(this, title, consequence, overwriteMessage, actionLabel,
            this.getString(R.string.admin_federation_draft_overwrite_hint), block, new DraftAcceptCallback(this, draft, (byte)0));
    }

    /**
     * Does nothing when the subscription has no id, because the editor is opened by item id. The
     * result is handled by the launcher's handler.
     */
    public final void openSubscriptionEditor(DomainPermissionSubscription subscription) {
        String subscriptionId = subscription.id;
        if (subscriptionId == null) return;
        long accountId = this.getAccountId();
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
     * Each list fills the shared listContainer and is added in call order. All lists share the
     * same empty-state image, and only the text differs per tab.
     */
    public final AdminListLayout addListLayout(SelectionAdapter adapter, int emptyRes, Provider2 onRefresh) {
        AdminListLayout list = new AdminListLayout(this, null, 6);
        // -1 is MATCH_PARENT for both width and height.
        list.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        list.bindAdapter(adapter);
        list.setOnRefresh(onRefresh);
        list.setOnReauthorize(new AdminActivityFunctionReference(0, this, AdminDomainSubscriptionsActivity.class, "startReauthorization",
            "startReauthorization()V", 0, (byte)18));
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
    public final ChipItem createTypeChip(DomainPermissionType type) {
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
    public final String filterLabel(DomainPermissionType type) {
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
            this.addListLayout(this.subscriptionsAdapter, R.string.admin_federation_subscriptions_none, new DomainSubscriptionAction2(this, (byte)1))),
            new Pair(DomainSubscriptionsMode.DRAFTS, this.addListLayout(this.draftsAdapter, R.string.admin_federation_drafts_none, new DomainSubscriptionAction2(this,
                (byte)2))), new Pair(DomainSubscriptionsMode.EXCLUDES, this.addListLayout(this.excludesAdapter, R.string.admin_federation_excludes_none,
                new DomainSubscriptionAction2(this, (byte)3)))});

        // The null entry is the "all" choice. Drafts and subscriptions share this list, and
        // excludes get no type filter.
        List typeFilters = AppUtils.listOf(new DomainPermissionType[]{null, DomainPermissionType.BLOCK, DomainPermissionType.ALLOW});
        AdminListLayout draftsList = (AdminListLayout)MapUtils.getValue(this.listsByTab, DomainSubscriptionsMode.DRAFTS);
        AdminActionsLambda draftsLabel = new AdminActionsLambda(1, this, AdminDomainSubscriptionsActivity.class, "typeLabel",
            "typeLabel(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionType;)Ljava/lang/CharSequence;", 0, (byte)21);
        // The filter starts from the view model's current value, so the chip shown matches the
        // data already being filtered.
        Object draftsValue = ((StateFlow)this.getViewModel().draftsFilter.hidden).getValue();
        draftsList.showFilters(draftsLabel, new AdminActionsLambda(1, this.getViewModel(), MainViewModel.class, "filterDrafts",
            "filterDrafts(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionType;)V", 0, (byte)22), draftsValue, typeFilters);
        AdminListLayout subscriptionsList = (AdminListLayout)MapUtils.getValue(this.listsByTab, DomainSubscriptionsMode.SUBSCRIPTIONS);
        AdminActionsLambda subscriptionsLabel = new AdminActionsLambda(1, this, AdminDomainSubscriptionsActivity.class, "typeLabel",
            "typeLabel(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionType;)Ljava/lang/CharSequence;", 0, (byte)23);
        Object subscriptionsValue = ((StateFlow)this.getViewModel().subscriptionsFilter.hidden).getValue();
        subscriptionsList.showFilters(subscriptionsLabel, new AdminActionsLambda(1, this.getViewModel(), MainViewModel.class, "filterSubscriptions",
            "filterSubscriptions(Lcom/fenbevex/tusky/components/admin/data/DomainPermissionType;)V", 0, (byte)24), subscriptionsValue, typeFilters);
        this.getBinding().tabLayout.setVisibility(View.VISIBLE);
        // One tab is created per mode in enum order, so a tab's index equals its mode's ordinal.
        // The selection below depends on that.
        EnumEntriesList entries = DomainSubscriptionsMode.entries;
        EntryIterator iterator = IterationUtils.iterator(entries, entries);
        while(iterator.hasNext()) {
            DomainSubscriptionsMode mode = (DomainSubscriptionsMode)iterator.next();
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
        this.getBinding().tabLayout.addOnTabSelectedListener(new AdminTabCallbacks(this, (byte)2));
        // This screen shows the action button itself. The base layout is not relied on to show it.
        this.getBinding().actionButton.setVisibility(View.VISIBLE);
        this.getBinding().actionButton.setOnClickListener(new StateObserver(this, (byte)6));
        this.onViewAction(this.getViewModel(), this.getBinding().statusContainer);
        this.runAction(this.getViewModel(), AdminSection2.DOMAIN_SUBSCRIPTIONS, null);
        this.observeStateWith(this.getViewModel().drafts.items, this.draftsAdapter);
        this.observeStateWith(this.getViewModel().excludes.items, this.excludesAdapter);
        // Each adapter is fed from its own item state in the view model.
        this.observeStateWith(this.getViewModel().subscriptions.items, this.subscriptionsAdapter);
        CoroutineBuilders.launch(LifecycleScopes.lifecycleScope(this), null, null, new DomainSubscriptionsCoroutine(this, null, (byte)4), 3);
    }

    @Override
    public final void onDestroy() {
        BaseDialog draftDialog = this.draftDialog;
        // Both dialogs are dismissed before super.onDestroy so neither outlives the activity's
        // window. A null field means that dialog was never shown.
        if (draftDialog != null) draftDialog.dismiss();

        BaseDialog secondaryDialog = this.secondaryDialog;
        if (secondaryDialog != null) secondaryDialog.dismiss();

        super.onDestroy();
    }
}
