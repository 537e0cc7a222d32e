package com.fenbevex.tusky.components.admin.ui.access;

import android.os.Bundle;
import android.view.ViewGroup;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.List;
import java.util.Map;

import social.ree.chudsky.R;
import unnamed.AccessBlocksViewModel;
import unnamed.AccessRuleMode;
import unnamed.AccessRuleType;
import unnamed.ActivityLazyProvider;
import unnamed.AdminAccessBlocksBinding;
import unnamed.AdminAccessBlocksHandler;
import unnamed.AdminActionTask;
import unnamed.AdminActionsLambda;
import unnamed.AdminActivity2;
import unnamed.AdminActivityFunctionReference;
import unnamed.AdminBlocksLoadLambda;
import unnamed.AdminSection2;
import unnamed.AdminTabCallbacks;
import unnamed.ApiError2;
import androidx.appcompat.app.AlertDialog;
import unnamed.ContentState;
import unnamed.CoroutineLauncher;
import unnamed.DrawerUtils;
import unnamed.ErrorState;
import unnamed.FlowSource;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LoadingState;
import unnamed.MapUtils;
import unnamed.NavigationClickListener2;
import unnamed.OutboxAdapter;
import kotlin.Pair;
import unnamed.Utils;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

/**
 * Admin section listing email domain, IP, canonical email and header blocks.
 */
public final class AdminAccessBlocksActivity extends AdminActivity2 {

    public final Lazy binding =
            LazyFactory.lazy(LazyMode.NONE, new ActivityLazyProvider(this, (byte) 0));
    public final Lazy viewModel =
            LazyFactory.lazy(LazyMode.NONE, new ActivityLazyProvider(this, (byte) 1));

    /**
     * The first adapter argument is null for the email domain, email and header lists. Only
     * ipAdapter passes an edit callback (editIp) there, so only IP rows offer editing beside their
     * actions.
     */
    public final OutboxAdapter emailDomainAdapter =
            new OutboxAdapter(null, new AdminActionsLambda(1, this,
                    AdminAccessBlocksActivity.class, "emailDomainActions",
                    "emailDomainActions(Lcom/fenbevex/tusky/components/admin/data/EmailDomainBlock;)Ljava/util/List;",
                    0, (byte) 1));
    public final OutboxAdapter ipAdapter =
            new OutboxAdapter(new AdminActionsLambda(1, this, AdminAccessBlocksActivity.class,
                    "editIp", "editIp(Lcom/fenbevex/tusky/components/admin/data/IpBlock;)V", 0,
                    (byte) 3), new AdminActionsLambda(1, this, AdminAccessBlocksActivity.class,
                    "ipActions", "ipActions(Lcom/fenbevex/tusky/components/admin/data/IpBlock;)Ljava/util/List;",
                    0, (byte) 4));
    public final OutboxAdapter emailAdapter =
            new OutboxAdapter(null, new AdminActionsLambda(1, this, AdminAccessBlocksActivity.class,
                    "emailActions",
                    "emailActions(Lcom/fenbevex/tusky/components/admin/data/CanonicalEmailBlock;)Ljava/util/List;",
                    0, (byte) 0));
    public final OutboxAdapter headerAdapter =
            new OutboxAdapter(null, new AdminActionsLambda(1, this, AdminAccessBlocksActivity.class,
                    "headerActions",
                    "headerActions(Lcom/fenbevex/tusky/components/admin/data/HeaderFilter;)Ljava/util/List;",
                    0, (byte) 2));

    /**
     * Maps each AccessRuleType to its list layout. It is filled only in onCreate, and any read
     * before that throws through throwUninitialized.
     */
    public Map lists;

    public List unusedItems;

    /** Dialog dismissed when the activity is destroyed, if shown. */
    public AlertDialog pendingDialog;

    /** Second dialog dismissed when the activity is destroyed, if shown. */
    public AlertDialog secondaryDialog;

    public final AdminAccessBlocksBinding getBinding() {
        return (AdminAccessBlocksBinding) binding.getValue();
    }

    public final AccessBlocksViewModel getViewModel() {
        return (AccessBlocksViewModel) viewModel.getValue();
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
        AdminActionsLambda onSearch = new AdminActionsLambda(1, getViewModel(), AccessBlocksViewModel.class, "search", "search(Ljava/lang/String;)V", 0, (byte) 5);
        layout.showSearch(hint, query, onSearch);

        lists = this.lists;
        if (lists == null) {
            DrawerUtils.throwUninitialized("lists");
            throw null;
        }
        layout = (AdminListLayout) MapUtils.getValue(lists, AccessRuleType.IPS);
        query = (String) ((StateFlow) getViewModel().query.flow).getValue();
        onSearch = new AdminActionsLambda(1, getViewModel(), AccessBlocksViewModel.class, "search", "search(Ljava/lang/String;)V", 0, (byte) 6);
        layout.showSearch(hint, query, onSearch);

        lists = this.lists;
        if (lists == null) {
            DrawerUtils.throwUninitialized("lists");
            throw null;
        }
        // Only the header list gets filters. Its starting selection is whatever headerFilter holds
        // now.
        layout = (AdminListLayout) MapUtils.getValue(lists, AccessRuleType.HEADERS);
        AdminAccessBlocksHandler options = new AdminAccessBlocksHandler(this, (byte) 8);
        Object selectedFilter = ((StateFlow) getViewModel().headerFilter.flow).getValue();
        AdminActionsLambda filterHeaders = new AdminActionsLambda(1, getViewModel(), AccessBlocksViewModel.class, "filterHeaders",
                "filterHeaders(Lcom/fenbevex/tusky/components/admin/ui/access/HeaderFilterKind;)V", 0, (byte) 7);
        layout.showFilters(options, filterHeaders, selectedFilter, AccessRuleMode.INSTANCE);

        getBinding().tabs.addOnTabSelectedListener(new AdminTabCallbacks(this, (byte) 1));
        getBinding().fab.setOnClickListener(new NavigationClickListener2(this, (byte) 2));
        bindListLayout(getViewModel(), getBinding().stateLayout);
        runAction(getViewModel(), AdminSection2.ACCESS_BLOCKS, null);

        var scope = Utils.getLifecycleScope(this);
        // The loader runs in this activity's lifecycle scope and starts only after the lists map
        // and all bindings exist.
        CoroutineLauncher.launch(scope, null, null, new AdminBlocksLoadLambda(this, null, (byte) 7), 3);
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
    public final AdminListLayout createListLayout(OutboxAdapter adapter, AccessRuleType type) {
        AdminListLayout layout = new AdminListLayout(this, null, 6);
        var lparams = new ViewGroup.LayoutParams(-1, -1);
        layout.setLayoutParams(lparams);
        layout.getRecyclerView().setAdapter(adapter);
        layout.setOnRefresh(new AdminActionTask(this, type, (byte) 1));
        layout.setOnReauthorize(new AdminActivityFunctionReference(0, this,
                AdminAccessBlocksActivity.class, "startReauthorization",
                "startReauthorization()V", 0, (byte) 3));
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
        layout.showState(loading ? LoadingState.INSTANCE : error != null ? new ErrorState(error) : new ContentState(hasMore));
    }

    public static final int UNUSED_CODE = 0;
}
