package com.fenbevex.tusky.components.admin.ui.federation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.List;

import social.ree.chudsky.R;
import unnamed.ActivityAdminTabsBinding;
import unnamed.AdminActionsLambda;
import unnamed.AdminActivity2;
import unnamed.AdminActivityFunctionReference;
import unnamed.AdminFederationResultHandler;
import unnamed.AdminSection2;
import unnamed.AdminTabCallbacks;
import unnamed.AdminViewModel;
import unnamed.AllowState;
import androidx.appcompat.app.AlertDialog;
import unnamed.ArrayUtils;
import unnamed.BadgeFactory;
import unnamed.BaseDialog;
import unnamed.CoroutineBuilders;
import unnamed.DialogSpec;
import unnamed.DomainFormatter;
import unnamed.DomainInfo;
import unnamed.DomainRowAdapter;
import unnamed.FederationActions;
import unnamed.FederationLoadLambda;
import unnamed.FederationProvider;
import unnamed.FunctionAdapter;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LifecycleScopes;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.StateObserver;
import unnamed.StringUtils2;
import unnamed.TextInputDialogs;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

/**
 * Admin screen with two tabs, restricted and allowed domains. Each tab has its own list and search
 * field, backed by one view model.
 */
public final class AdminFederationActivity extends AdminActivity2 {
    public static final int ZERO_CODE;
    public AdminListLayout restrictedList;
    public AdminListLayout allowedList;
    public AlertDialog lookupDialog;
    public List items;
    public final Lazy binding$delegate;
    public final Lazy viewModel$delegate;
    public final DomainRowAdapter restrictionsAdapter;
    public final DomainRowAdapter allowsAdapter;
    public final ResultLauncher restrictionEditorLauncher;
    public final ResultLauncher importLauncher;

    static {
        ZERO_CODE = 0;
    }

    public AdminFederationActivity() {
        this.binding$delegate = LazyFactory.lazy(LazyMode.NONE, new FederationProvider(this, (byte)0));
        this.viewModel$delegate = LazyFactory.lazy(LazyMode.NONE, new FederationProvider(this, (byte)1));
        // Restriction rows open the editor when clicked. The allows adapter gets a null click
        // handler, so allow rows offer only their actions list.
        this.restrictionsAdapter = new DomainRowAdapter(new AdminActionsLambda(1, this, AdminFederationActivity.class, "openRestriction",
            "openRestriction(Lcom/fenbevex/tusky/components/admin/data/DomainRestriction;)V", 0, (byte)28),
            new AdminActionsLambda(1, this, AdminFederationActivity.class, "restrictionActions",
            "restrictionActions(Lcom/fenbevex/tusky/components/admin/data/DomainRestriction;)Ljava/util/List;", 0, (byte)29));
        this.allowsAdapter = new DomainRowAdapter(null,
            new AdminActionsLambda(1, this, AdminFederationActivity.class, "allowActions",
            "allowActions(Lcom/fenbevex/tusky/components/admin/data/DomainAllow;)Ljava/util/List;", 0, (byte)27));
        // The editor and the import screen use separate launchers, so each result goes to its own
        // handler.
        this.restrictionEditorLauncher = (ResultLauncher)this.registerForResult(new AdminFederationResultHandler(this, (byte)0), new ResultContract((byte)1));
        this.importLauncher = (ResultLauncher)this.registerForResult(new AdminFederationResultHandler(this, (byte)1), new ResultContract((byte)1));
    }

    /**
     * Returns at most two lines, public before private. Null or blank comments are left out.
     */
    public final List buildCommentLines(String publicComment, String privateComment) {
        String publicLine = publicComment != null && !StringUtils2.isBlank(publicComment) ? this.getString(R.string.admin_federation_public_comment_line, publicComment) : null;
        String privateLine = privateComment != null && !StringUtils2.isBlank(privateComment) ? this.getString(R.string.admin_federation_private_comment_line, privateComment) : null;
        return ArrayUtils.listOfNotNull(new String[]{publicLine, privateLine});
    }

    public final ActivityAdminTabsBinding getBinding() {
        return (ActivityAdminTabsBinding)this.binding$delegate.getValue();
    }

    public final AdminViewModel getViewModel() {
        return (AdminViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * When id is null no item id is sent, so the editor receives no existing restriction.
     */
    public final void openRestrictionEditor(String id) {
        long accountId = this.getAccountId();
        Intent intent = new Intent(this, AdminRestrictionEditorActivity.class)
            .putExtra("adminAccountId", accountId)
            .putExtra("adminSection", "FEDERATION");
        if (id != null) intent.putExtra("adminItemId", id);
        this.restrictionEditorLauncher.launch(intent);
    }

    public final void openInstance(String domain) {
        // The domain is converted with forLookup before it is handed to the Instances section.
        startActivityWithAnimation(BadgeFactory.sectionIntent(this, this.getAccountId(), AdminSection2.INSTANCES,
            DomainFormatter.forLookup(domain)));
    }

    /**
     * Both lists use the view model's single refresh, so refreshing either tab reloads the shared
     * state.
     */
    public final AdminListLayout addListLayout(DomainRowAdapter adapter) {
        AdminListLayout list = new AdminListLayout(this, null, 6);
        list.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        list.getRecyclerView().setAdapter(adapter);
        list.setOnRefresh(new AdminActivityFunctionReference(0, this.getViewModel(),
            AdminViewModel.class, "refresh", "refresh()V", 0, (byte)20));
        list.setOnReauthorize(new AdminActivityFunctionReference(0, this, AdminFederationActivity.class, "startReauthorization",
            "startReauthorization()V", 0, (byte)21));
        list.setClearsFab(true);
        this.getBinding().listContainer.addView(list);
        return list;
    }

    /**
     * Both search fields start from, and write to, the same view model query. A search typed in
     * one tab applies to the other.
     */
    public final void addSearch(AdminListLayout list) {
        String hint = this.getString(R.string.admin_federation_search);
        String query = (String)((StateFlow)this.getViewModel().searchQuery.hidden).getValue();
        list.showSearch(hint, query, new FunctionAdapter(1, this.getViewModel(),
            AdminViewModel.class, "search", "search(Ljava/lang/String;)V", 0, (byte)2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.isFinishing()) return;

        this.setContentView(this.getBinding().root);
        AdminActivity2.applyToolbar(this, this.getBinding().toolbar,
            R.string.admin_section_federation);
        this.restrictedList = this.addListLayout(this.restrictionsAdapter);
        this.allowedList = this.addListLayout(this.allowsAdapter);
        this.addSearch(this.restrictedList);
        this.addSearch(this.allowedList);
        // Tabs are added restricted first, then allowed. Their indexes must match AllowState
        // ordinals for the selection below.
        TabLayout tabLayout = this.getBinding().tabLayout;
        TabLayout.Tab tab = this.getBinding().tabLayout.newTab();
        tab.setText(R.string.admin_federation_tab_restricted);
        tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        tabLayout = this.getBinding().tabLayout;
        tab = this.getBinding().tabLayout.newTab();
        tab.setText(R.string.admin_federation_tab_allowed);
        tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        // The tab is selected before the listener is attached, so restoring the stored tab does
        // not fire it.
        tab = this.getBinding().tabLayout.getTabAt(((AllowState)((StateFlow)this.getViewModel().selectedTab.hidden).getValue()).ordinal());
        if (tab != null) tab.select();

        this.getBinding().tabLayout.addOnTabSelectedListener(new AdminTabCallbacks(this, (byte)4));
        this.getBinding().actionButton.setOnClickListener(new StateObserver(this, (byte)9));
        this.onViewAction(this.getViewModel(), this.getBinding().statusContainer);
        this.runAction(this.getViewModel(), AdminSection2.FEDERATION, null);
        CoroutineBuilders.launch(LifecycleScopes.lifecycleScope(this),
            null, null, new FederationLoadLambda(this, null, (byte)4), 3);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuItem importItem = menu.add(0, R.id.admin_federation_menu_import /* itemId */, 0 /* order */, R.string.admin_federation_import);
        // 0 is SHOW_AS_ACTION_NEVER, which puts both items in the overflow menu. Both have order
        // 0, so they keep insertion order.
        importItem.setShowAsAction(0);

        MenuItem lookupItem = menu.add(0, R.id.admin_federation_menu_lookup /* itemId */, 0 /* order */, R.string.admin_federation_lookup);
        lookupItem.setShowAsAction(0);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int opt = item.getItemId();
        if (opt == R.id.admin_federation_menu_import) {
            long accountId = this.getAccountId();
            Intent intent = new Intent(this, AdminDomainImportActivity.class)
                .putExtra("adminAccountId", accountId)
                .putExtra("adminSection", "FEDERATION");
            this.importLauncher.launch(intent);
        } else if (opt == R.id.admin_federation_menu_lookup) {
            // The dialog is kept in lookupDialog so that onDestroy can dismiss it.
            this.lookupDialog = TextInputDialogs.show(this,
                new DialogSpec(this.getString(R.string.admin_federation_lookup), this.getString(R.string.admin_federation_lookup_action), null, null, null, false, null, false, false, null, null, null, 16380 /* mask */),
                    new FederationActions(this, (byte)0));
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // While server info is still null, both items stay hidden.
        DomainInfo domainInfo = (DomainInfo)((StateFlow)this.getViewModel().serverInfo.hidden).getValue();

        MenuItem item = menu.findItem(R.id.admin_federation_menu_import);
        // Import needs both server support and a role that can manage domains.
        if (item != null) item.setVisible(domainInfo != null && (domainInfo.importSupported && domainInfo.role.canManageDomains));

        item = menu.findItem(R.id.admin_federation_menu_lookup);
        if (item != null) item.setVisible(domainInfo != null && domainInfo.lookupSupported);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        BaseDialog lookupDialog = this.lookupDialog;
        if (lookupDialog != null) lookupDialog.dismiss();

        super.onDestroy();
    }
}
