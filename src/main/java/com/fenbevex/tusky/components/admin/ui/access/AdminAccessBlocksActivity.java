package com.fenbevex.tusky.components.admin.ui.access;

import unnamed.NavigationClickListener2;
import android.os.Bundle;
import android.view.ViewGroup;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.List;
import java.util.Map;

import social.ree.chudsky.R;
import unnamed.AdminAccessBlocksHandler;
import unnamed.AdminActionTask;
import unnamed.AdminActionsLambda;
import unnamed.AdminBlocksLoadLambdaKt;
import unnamed.CoroutineLauncher;
import unnamed.Utils;
import unnamed.DomainRequest;
import unnamed.AccessBlocksViewModel;
import unnamed.AccessSearchReference;
import unnamed.ActivityLazyProvider;
import unnamed.AdminRow;
import unnamed.AdminRowAction;
import unnamed.AdminRowItem;
import unnamed.ArrayUtils;
import unnamed.CanonicalEmailBlock;
import unnamed.DomainBlock2;
import unnamed.DomainRowAdapter;
import unnamed.AdminAccessBlockAction;
import unnamed.AdminFederationDialogs;
import unnamed.ValidCidr;
import unnamed.HeaderFilter;
import unnamed.HeaderDialogBinding;
import unnamed.HeaderSaveClickListener;
import unnamed.InputTextWatcher;
import unnamed.RegexValidator;
import unnamed.AccessEventHandler;
import unnamed.DomainFormatter;
import unnamed.IpBlock;
import unnamed.IpBlockAction;
import unnamed.Loaded;
import unnamed.ViewStateIdle;
import android.text.format.DateFormat;
import android.widget.EditText;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Date;
import kotlin.Unit;
import unnamed.AccessRuleMode;
import unnamed.AccessRuleType;
import unnamed.AdminAccessBlocksBinding;
import unnamed.AdminActivity2;
import unnamed.AdminSection2;
import unnamed.AdminTabCallbacks;
import unnamed.ApiError2;
import androidx.appcompat.app.AlertDialog;
import unnamed.DrawerUtils;
import unnamed.ErrorState;
import unnamed.FlowSource;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.MapUtils;
import kotlin.Pair;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

/**
 * Admin section listing email domain, IP, canonical email and header blocks.
 */
public final class AdminAccessBlocksActivity extends AdminActivity2 {

    public static final int companionId = 0;

    public final Lazy binding =
            LazyFactory.lazy(LazyMode.NONE, new ActivityLazyProvider(this, (byte) 0));
    public final Lazy viewModel =
            LazyFactory.lazy(LazyMode.NONE, new ActivityLazyProvider(this, (byte) 1));

    /**
     * The first adapter argument is null for the email domain, email and header lists. Only
     * ipAdapter passes an edit callback (editIp) there, so only IP rows offer editing beside their
     * actions.
     *
     * The adapter of admin rows is DomainRowAdapter (OutboxAdapter's variant 1, whose file waits
     * on some thirty classes). AdminActionsLambda's kinds 1, 4, 0 and 2 are the rows' actions, and
     * kind 3, editIp (a click on an IP row, or its edit action), opens the first commit's IP dialog
     * on the block.
     */
    public final DomainRowAdapter emailDomainAdapter =
            new DomainRowAdapter(null, new AdminActionsLambda(1, this,
                    AdminAccessBlocksActivity.class, "emailDomainActions",
                    "emailDomainActions(Lcom/fenbevex/tusky/components/admin/data/EmailDomainBlock;)Ljava/util/List;",
                    0, (byte) 1));
    public final DomainRowAdapter ipAdapter =
            new DomainRowAdapter(new AdminActionsLambda(1, this, AdminAccessBlocksActivity.class,
                    "editIp", "editIp(Lcom/fenbevex/tusky/components/admin/data/IpBlock;)V", 0,
                    (byte) 3), new AdminActionsLambda(1, this, AdminAccessBlocksActivity.class,
                    "ipActions", "ipActions(Lcom/fenbevex/tusky/components/admin/data/IpBlock;)Ljava/util/List;",
                    0, (byte) 4));
    public final DomainRowAdapter emailAdapter =
            new DomainRowAdapter(null, new AdminActionsLambda(1, this, AdminAccessBlocksActivity.class,
                    "emailActions",
                    "emailActions(Lcom/fenbevex/tusky/components/admin/data/CanonicalEmailBlock;)Ljava/util/List;",
                    0, (byte) 0));
    public final DomainRowAdapter headerAdapter =
            new DomainRowAdapter(null, new AdminActionsLambda(1, this, AdminAccessBlocksActivity.class,
                    "headerActions",
                    "headerActions(Lcom/fenbevex/tusky/components/admin/data/HeaderFilter;)Ljava/util/List;",
                    0, (byte) 2));

    /** An e-mail domain block's actions: unblock and copy. */
    public final List emailDomainActions(DomainBlock2 block) {
        return ArrayUtils.listOfNotNull(
                new AdminRowAction(() -> {
                    getViewModel().unblockEmailDomain(block);
                    return Unit.INSTANCE;
                }, getString(R.string.admin_federation_unblock)),
                new AdminRowAction(() -> {
                    copyToClipboard(block.domain, block.domain);
                    return Unit.INSTANCE;
                }, getString(R.string.admin_copy)));
    }

    /**
     * An IP block's actions (IpBlockAction): edit (where the server offers it, kind 3), unblock
     * once confirmed (kind 0) and copy (kind 1).
     */
    public final List ipActions(IpBlock block) {
        return ArrayUtils.listOfNotNull(
                getViewModel().features.getValue().contains(unnamed.DomainFilterKind.IP_EDIT)
                        ? new AdminRowAction(new IpBlockAction(this, block, (byte) 3)::invoke, getString(R.string.admin_federation_edit)) : null,
                new AdminRowAction(new IpBlockAction(this, block, (byte) 0)::invoke, getString(R.string.admin_federation_unblock)),
                new AdminRowAction(new IpBlockAction(this, block, (byte) 1)::invoke, getString(R.string.admin_copy)));
    }

    /**
     * Opens the IP dialog on the block where the server offers changing one (AdminActionsLambda's
     * kind 3, which is IpBlockAction's kind 3): its callbacks, the listed block of the typed range,
     * this one aside, and AdminAccessBlocksHandler's kind 6 (change the block).
     */
    public final void editIp(IpBlock block) {
        new IpBlockAction(this, block, (byte) 3).invoke();
    }

    /** A canonical e-mail block's actions: unblock and copy. */
    public final List emailActions(CanonicalEmailBlock block) {
        return ArrayUtils.listOfNotNull(
                new AdminRowAction(() -> {
                    getViewModel().unblockEmail(block);
                    return Unit.INSTANCE;
                }, getString(R.string.admin_federation_unblock)),
                new AdminRowAction(() -> {
                    copyToClipboard(block.blockHash, block.blockHash);
                    return Unit.INSTANCE;
                }, getString(R.string.admin_copy)));
    }

    /** A header filter's action: remove it, once confirmed (AdminAccessBlockAction). */
    public final List headerActions(HeaderFilter filter) {
        return ArrayUtils.listOfNotNull(
                new AdminRowAction(new AdminAccessBlockAction(this, filter, (byte) 0)::invoke, getString(R.string.admin_federation_header_remove)));
    }

    /**
     * Maps each AccessRuleType to its list layout. It is filled only in onCreate, and any read
     * before that throws through throwUninitialized.
     */
    public Map lists;

    public List unusedItems;

    /** The lists shown as tabs (AdminAccessBlocksStateHandler rebuilds the tabs when they change). */
    public List shownTypes;

    /** Dialog dismissed when the activity is destroyed, if shown. */
    public AlertDialog pendingDialog;

    /** Second dialog dismissed when the activity is destroyed, if shown (a header filter's removal). */
    public AlertDialog secondaryDialog;

    public final AdminAccessBlocksBinding getBinding() {
        return (AdminAccessBlocksBinding) binding.getValue();
    }

    public final AccessBlocksViewModel getViewModel() {
        return (AccessBlocksViewModel) viewModel.getValue();
    }

    /** The view model, under the name AdminBlocksLoadLambda reads. */
    public final AccessBlocksViewModel getModel() {
        return getViewModel();
    }

    /** The view model, under the name AdminAccessBlocksHandler calls. */
    public final AccessBlocksViewModel viewModel() {
        return getViewModel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skip all setup when super.onCreate left the activity finishing.
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);
        AdminActivity2.applyToolbar(this, getBinding().toolbar, R.string.admin_section_access_blocks);

        // One layout per rule type. createListLayout appends each one, hidden, to listContainer,
        // so the four are added in this order. The map is the only lookup from type to layout
        // afterwards.
        Pair[] pairs = new Pair[4];
        AdminListLayout emailDomainsLayout = createListLayout(emailDomainAdapter, AccessRuleType.EMAIL_DOMAINS);
        pairs[0] = new Pair(AccessRuleType.EMAIL_DOMAINS, emailDomainsLayout);
        AdminListLayout ipsLayout = createListLayout(ipAdapter, AccessRuleType.IPS);
        pairs[1] = new Pair(AccessRuleType.IPS, ipsLayout);
        AdminListLayout emailsLayout = createListLayout(emailAdapter, AccessRuleType.EMAILS);
        pairs[2] = new Pair(AccessRuleType.EMAILS, emailsLayout);
        AdminListLayout headersLayout = createListLayout(headerAdapter, AccessRuleType.HEADERS);
        pairs[3] = new Pair(AccessRuleType.HEADERS, headersLayout);
        this.lists = MapUtils.mapOf(pairs);

        // The email domain and IP lists both take their starting text from the same query flow and
        // send edits to the view model's search. They therefore show one shared search term.
        String hint = getString(R.string.admin_federation_access_search);
        hint.getClass();
        Map lists = this.lists;
        if (lists == null) {
            DrawerUtils.throwUninitialized("lists");
            throw null;
        }
        AdminListLayout layout = (AdminListLayout) MapUtils.getValue(lists, AccessRuleType.EMAIL_DOMAINS);
        String query = (String) ((StateFlow) getViewModel().query.flow).getValue();
        // AdminActionsLambda's kinds 5 and 6 (the view model's search), moved out to AccessSearchReference.
        unnamed.Function1 onSearch = new AccessSearchReference(1, getViewModel(), AccessBlocksViewModel.class, "search", "search(Ljava/lang/String;)V", 0, (byte) 5)::invoke;
        layout.showSearch(hint, query, onSearch);

        lists = this.lists;
        if (lists == null) {
            DrawerUtils.throwUninitialized("lists");
            throw null;
        }
        layout = (AdminListLayout) MapUtils.getValue(lists, AccessRuleType.IPS);
        query = (String) ((StateFlow) getViewModel().query.flow).getValue();
        onSearch = new AccessSearchReference(1, getViewModel(), AccessBlocksViewModel.class, "search", "search(Ljava/lang/String;)V", 0, (byte) 6)::invoke;
        layout.showSearch(hint, query, onSearch);

        lists = this.lists;
        if (lists == null) {
            DrawerUtils.throwUninitialized("lists");
            throw null;
        }
        // Only the header list gets filters. Its starting selection is whatever headerFilter holds
        // now.
        layout = (AdminListLayout) MapUtils.getValue(lists, AccessRuleType.HEADERS);
        // AdminAccessBlocksHandler's kind 8 (a filter's label) and AdminActionsLambda's kind 7 (the
        // view model's filterHeaders, moved out to AccessSearchReference).
        unnamed.Function1 options = new AdminAccessBlocksHandler(this, (byte) 8);
        Object selectedFilter = ((StateFlow) getViewModel().headerFilter.flow).getValue();
        unnamed.Function1 filterHeaders = new AccessSearchReference(1, getViewModel(), AccessBlocksViewModel.class, "filterHeaders",
                "filterHeaders(Lunnamed/AccessRuleMode;)V", 0, (byte) 7)::invoke;
        layout.showFilters(options, filterHeaders, selectedFilter, AccessRuleMode.getEntries());

        getBinding().tabs.addOnTabSelectedListener(new AdminTabCallbacks(this, (byte) 1));
        // NavigationClickListener2's kind 2 (the add dialog of the list shown).
        getBinding().fab.setOnClickListener(new NavigationClickListener2(this, (byte) 2));
        bindListLayout(getViewModel(), getBinding().stateLayout);
        runAction(getViewModel(), AdminSection2.ACCESS_BLOCKS, null);

        // AdminBlocksLoadLambda's kind 7: while the screen is started, the lists the server offers as
        // tabs, each list's load, the tab chosen, the e-mail test's result and what each change told.
        var scope = Utils.getLifecycleScope(this);
        CoroutineLauncher.launch(scope, null, null, (kotlin.jvm.functions.Function2) (receiver, continuation) ->
                AdminBlocksLoadLambdaKt.loadAdminBlocks(this, (byte) 7, (kotlin.coroutines.Continuation) continuation), 3);
    }

    @Override
    public final void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy, so neither stays attached to the
        // window of a destroyed activity.
        var dialog = pendingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        var alertDialog = secondaryDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Builds a full-size list (-1 is MATCH_PARENT) for one rule type. Refresh is bound to that
     * type and reauthorization to startReauthorization. The list is added GONE (8) to
     * listContainer, so another step must make it visible.
     */
    public final AdminListLayout createListLayout(DomainRowAdapter adapter, AccessRuleType type) {
        AdminListLayout layout = new AdminListLayout(this, null, 6);
        var lparams = new ViewGroup.LayoutParams(-1, -1);
        layout.setLayoutParams(lparams);
        layout.getRecyclerView().setAdapter(adapter);
        // AdminActivityFunctionReference's kind 3 (startReauthorization), written out until that
        // class compiles.
        layout.setOnRefresh(new AdminActionTask(this, type, (byte) 1));
        layout.setOnReauthorize(() -> {
            startReauthorization();
            return Unit.INSTANCE;
        });
        layout.setClearsFab(true);
        layout.setVisibility(8);
        getBinding().listContainer.addView(layout);
        return layout;
    }

    /**
     * Sets the empty-state image and text for the list of the given type, then shows its state.
     * Loading takes priority over an error, and an error over content. If the state is not loaded,
     * not loading and has no error, only the empty text changes.
     */
    public final void updateList(AccessRuleType type, FlowSource state, boolean hasMore) {
        Map lists = this.lists;
        if (lists == null) {
            DrawerUtils.throwUninitialized("lists");
            throw null;
        }
        AdminListLayout layout = (AdminListLayout) MapUtils.getValue(lists, type);
        var queryLength = ((CharSequence) ((StateFlow) getViewModel().query.flow).getValue()).length();
        // Searchable lists show a no-match text while a query is set.
        int message;
        // Example: with query "abc", the IPS list gets admin_federation_access_no_match, but the
        // HEADERS list still gets admin_federation_access_headers_none, since only email domains
        // and IPs count as searchable here. An empty query always gives the per-type "none" text.
        if (queryLength > 0) {
            var isSearchScreen = false;
            if (type == AccessRuleType.EMAIL_DOMAINS || type == AccessRuleType.IPS) {
                isSearchScreen = true;
            }
            if (isSearchScreen != false) {
                message = R.string.admin_federation_access_no_match;
            } else if (type == AccessRuleType.EMAIL_DOMAINS) {
                message = R.string.admin_federation_access_email_domains_none;
            } else if (type == AccessRuleType.IPS) {
                message = R.string.admin_federation_access_ips_none;
            } else if (type == AccessRuleType.EMAILS) {
                message = R.string.admin_federation_access_emails_none;
            } else {
                message = R.string.admin_federation_access_headers_none;
            }
        } else if (type == AccessRuleType.EMAIL_DOMAINS) {
            message = R.string.admin_federation_access_email_domains_none;
        } else if (type == AccessRuleType.IPS) {
            message = R.string.admin_federation_access_ips_none;
        } else if (type == AccessRuleType.EMAILS) {
            message = R.string.admin_federation_access_emails_none;
        } else {
            message = R.string.admin_federation_access_headers_none;
        }
        var string = getString(message);
        string.getClass();
        var emptyImageRes = R.drawable.elephant_friend_empty;
        layout.getClass();
        layout.emptyImageRes = emptyImageRes;
        layout.emptyText = string;
        boolean loaded = state.loaded;
        ApiError2 error = state.error;
        boolean loading = state.loading;
        if (!loaded && !loading && error == null) {
            return;
        }
        layout.showState(loading ? ViewStateIdle.INSTANCE : error != null ? new ErrorState(error) : new Loaded(hasMore));
    }

    public static final int UNUSED_CODE = 0;
}
