/*
 * Runs the admin federation screen, which has two tabs: restricted domains and allowed domains.
 * Each tab is an AdminListLayout with its own DomainRowAdapter and a search field, and both are
 * fed and refreshed through one AdminViewModel. What a row tap, row action or menu item offers
 * depends on the server facts in the view model's serverInfo: the role's canManageDomains,
 * lookupSupported and importSupported. These facts are read at the moment of the tap or of menu
 * preparation. Until they are loaded, rows offer no actions, taps do nothing and both menu items
 * stay hidden. Editing and importing open other screens whose results return through separate
 * launchers.
 */
package com.fenbevex.tusky.components.admin.ui.federation;

import unnamed.NavigationClickListener2;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.List;

import social.ree.chudsky.R;
import unnamed.AdminActionsLambda;
import unnamed.ActivityAdminTabsBinding;
import unnamed.AdminActivity2;
import unnamed.AdminRow;
import unnamed.AdminRowAction;
import unnamed.AdminFederationResultHandler;
import unnamed.AdminRowItem;
import unnamed.AdminSection2;
import unnamed.AdminTabCallbacks;
import unnamed.AdminViewModel;
import unnamed.AllowState;
import androidx.appcompat.app.AlertDialog;
import unnamed.ArrayUtils;
import unnamed.BadgeFactory;
import unnamed.CertificateEntry;
import unnamed.CollectionUtils;
import unnamed.DomainAllow;
import unnamed.FederationActionProvider;
import unnamed.DomainFormatter;
import unnamed.DomainInfo;
import unnamed.DialogBuilders;
import unnamed.AdminApiScope;
import unnamed.ComposeAnnotationType;
import unnamed.SoftwareMappings;
import unnamed.DialogSpec;
import unnamed.FederationActions;
import unnamed.FederationCallbacks;
import unnamed.ug5;
import unnamed.FederationLoadLambda;
import unnamed.DomainRowAdapter;
import unnamed.ErrorState;
import unnamed.FederationProvider;
import unnamed.FederationUiUpdater;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.Loaded;
import unnamed.Severity;
import unnamed.StringUtils2;
import unnamed.ViewState;
import android.text.format.DateFormat;
import android.view.View;
import androidx.lifecycle.FlowLiveDataConversions;
import java.util.ArrayList;
import java.util.Collections;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

public final class AdminFederationActivity extends AdminActivity2 {
    public static final int ZERO_CODE;
    /**
     * Both list fields are assigned in onCreate and are null before it.
     */
    public AdminListLayout restrictedList;
    public AdminListLayout allowedList;
    public AlertDialog lookupDialog;
    public List items;
    /** The severities the restricted list's filter was last built from. */
    public List displayedSeverities;
    public final Lazy binding$delegate;
    public final Lazy viewModel$delegate;
    public final DomainRowAdapter restrictionsAdapter;
    public final DomainRowAdapter allowsAdapter;
    // The editor's and the import screen's launchers (ResultLauncher is AndroidX's
    // ActivityResultLauncher, ResultContract kind 1 its StartActivityForResult; the second opens
    // AdminDomainImportActivity).
    public final ActivityResultLauncher restrictionEditorLauncher;
    public final ActivityResultLauncher importLauncher;

    static {
        ZERO_CODE = 0;
    }

    /**
     * The launchers are registered during construction because AndroidX only accepts
     * registerForActivityResult before the activity is started.
     */
    public AdminFederationActivity() {
        this.binding$delegate = LazyFactory.lazy(LazyMode.NONE, new FederationProvider(this, (byte)0));
        this.viewModel$delegate = LazyFactory.lazy(LazyMode.NONE, new FederationProvider(this, (byte)1));
        this.restrictionsAdapter = new DomainRowAdapter(new AdminActionsLambda(1, this, AdminFederationActivity.class, "openRestriction",
            "openRestriction(Lcom/fenbevex/tusky/components/admin/data/DomainRestriction;)V", 0, (byte)28),
            new AdminActionsLambda(1, this, AdminFederationActivity.class, "restrictionActions",
            "restrictionActions(Lcom/fenbevex/tusky/components/admin/data/DomainRestriction;)Ljava/util/List;", 0, (byte)29));
        // The allow list gets no tap handler, so its rows respond only through their actions list.
        this.allowsAdapter = new DomainRowAdapter(null,
            new AdminActionsLambda(1, this, AdminFederationActivity.class, "allowActions",
            "allowActions(Lcom/fenbevex/tusky/components/admin/data/DomainAllow;)Ljava/util/List;", 0, (byte)27));
        // The editor and the import screen use separate launchers, so each result goes to its own
        // handler.
        // AdminFederationResultHandler's kind 0 (a saved or lifted restriction reloads the lists,
        // tells it and scrolls to a new one) and kind 1 (an import reloads the lists and scrolls to
        // the imported domains).
        this.restrictionEditorLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AdminFederationResultHandler(this, (byte) 0));
        this.importLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AdminFederationResultHandler(this, (byte) 1));
    }

    /**
     * A restriction row's tap: the editor where the role may change restrictions, else the
     * server's details (not for a wildcard domain).
     */
    public final void openRestriction(CertificateEntry restriction) {
        // Server facts are read at tap time. While they are still null, a tap does nothing.
        DomainInfo domainInfo = (DomainInfo) ((StateFlow) this.getViewModel().serverInfo.hidden).getValue();
        if (domainInfo != null) {
            // A role that may manage domains always gets the editor, even for a wildcard domain.
            // Only other roles fall through to the lookup branch.
            if (domainInfo.role.canManageDomains) {
                this.openRestrictionEditor(restriction.domain);
            } else if (domainInfo.lookupSupported && !StringUtils2.trim(restriction.domain).toString().startsWith("*.")) {
                this.openInstance(restriction.domain);
            }
        }
    }

    /**
     * A restriction row's actions: edit and lift where the role may change restrictions, the
     * server's details (not for a wildcard domain), and copy.
     */
    public final List restrictionActions(CertificateEntry restriction) {
        DomainInfo domainInfo = (DomainInfo) ((StateFlow) this.getViewModel().serverInfo.hidden).getValue();
        if (domainInfo == null) {
            return Collections.emptyList();
        }
        String domain = restriction.domain;
        // listOfNotNull drops the actions whose condition failed, and copy is always present. For
        // example, a role that cannot manage domains, on a server with lookup, looking at
        // "*.example.com" gets only the copy action.
        return ArrayUtils.listOfNotNull(
            // InstanceAction's kind 0 (open the editor), written out until that class compiles.
            domainInfo.role.canManageDomains ? new AdminRowAction(() -> {
                this.openRestrictionEditor(domain);
                return Unit.INSTANCE;
            }, this.getString(R.string.admin_federation_edit)) : null,
            domainInfo.role.canManageDomains ? new AdminRowAction(() -> {
                // Lifting is handed straight to the view model when chosen. No confirmation dialog
                // is shown at this point.
                this.getViewModel().lift(restriction);
                return Unit.INSTANCE;
            }, this.getString(R.string.admin_federation_lift)) : null,
            domainInfo.lookupSupported && !StringUtils2.trim(domain).toString().startsWith("*.") ? new AdminRowAction(() -> {
                this.openInstance(domain);
                return Unit.INSTANCE;
            }, this.getString(R.string.admin_federation_server_details)) : null,
            new AdminRowAction(() -> {
                this.copyToClipboard(domain, domain);
                return Unit.INSTANCE;
            }, this.getString(R.string.admin_copy)));
    }

    /**
     * An allow row's actions: disallow (asked first) where the role may change restrictions,
     * details, and copy; the first two are the first commit's FederationActionProvider (kinds 0
     * and 1).
     */
    public final List allowActions(DomainAllow allow) {
        // Without server facts the allow row offers no actions at all, not even copy.
        DomainInfo domainInfo = (DomainInfo) ((StateFlow) this.getViewModel().serverInfo.hidden).getValue();
        if (domainInfo == null) {
            return Collections.emptyList();
        }
        String domain = allow.domain;
        // Unlike restrictionActions, the details action here is not withheld for wildcard domains;
        // it depends only on lookupSupported.
        return ArrayUtils.listOfNotNull(
            domainInfo.role.canManageDomains ? new AdminRowAction(new FederationActionProvider(this, allow, (byte) 0),
                this.getString(R.string.admin_federation_disallow_action)) : null,
            domainInfo.lookupSupported ? new AdminRowAction(new FederationActionProvider(this, allow, (byte) 1),
                this.getString(R.string.admin_federation_server_details)) : null,
            // AdminActionTask's kind 8 (copy the domain), written out until that class compiles.
            new AdminRowAction(() -> {
                this.copyToClipboard(domain, domain);
                return Unit.INSTANCE;
            }, this.getString(R.string.admin_copy)));
    }

    public final List buildCommentLines(String publicComment, String privateComment) {
        String publicLine = publicComment != null && !StringUtils2.isBlank(publicComment) ? this.getString(R.string.admin_federation_public_comment_line, publicComment) : null;
        String privateLine = privateComment != null && !StringUtils2.isBlank(privateComment) ? this.getString(R.string.admin_federation_private_comment_line, privateComment) : null;
        return ArrayUtils.listOfNotNull(new String[]{publicLine, privateLine});
    }

    /** A severity filter chip's label: all for none, else the severity's title. */
    public final CharSequence filterLabel(Severity severity) {
        if (severity == null) {
            return this.getString(R.string.admin_federation_filter_all);
        }
        return this.getString(severity == Severity.SUSPEND ? R.string.admin_federation_severity_block
            : severity == Severity.SILENCE ? R.string.admin_federation_severity_limit : R.string.admin_federation_severity_options_only);
    }

    public final ActivityAdminTabsBinding getBinding() {
        return (ActivityAdminTabsBinding)this.binding$delegate.getValue();
    }

    public final AdminViewModel getViewModel() {
        return (AdminViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * A null id leaves out the adminItemId extra, so the editor receives no item to load. The
     * result returns through restrictionEditorLauncher.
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
        // The domain is passed through DomainFormatter.forLookup before it goes into the instances
        // section's intent.
        startActivityWithAnimation(BadgeFactory.sectionIntent(this, this.getAccountId(), AdminSection2.INSTANCES,
            DomainFormatter.forLookup(domain)));
    }

    /**
     * Unlike the restrictions and allows adapters' own rows, pull-to-refresh on either list calls
     * the view model's single refresh, so both lists reload together.
     */
    public final AdminListLayout addListLayout(DomainRowAdapter adapter) {
        AdminListLayout list = new AdminListLayout(this, null, 6);
        list.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The adapter is set directly on the list's RecyclerView.
        list.getRecyclerView().setAdapter(adapter);
        // AdminActivityFunctionReference's kinds 20 and 21 (the view model's refresh and
        // startReauthorization), written out until that class compiles.
        list.setOnRefresh(() -> {
            this.getViewModel().refresh();
            return Unit.INSTANCE;
        });
        list.setOnReauthorize(() -> {
            this.startReauthorization();
            return Unit.INSTANCE;
        });
        list.setClearsFab(true);
        this.getBinding().listContainer.addView(list);
        return list;
    }

    /**
     * Both lists start from the view model's current search query, and typing in either list sends
     * the text to the same search, so the two share one query.
     */
    public final void addSearch(AdminListLayout list) {
        String hint = this.getString(R.string.admin_federation_search);
        String query = (String)((StateFlow)this.getViewModel().searchQuery.hidden).getValue();
        // FunctionAdapter's kind 2 (the view model's search), written out until that class compiles.
        list.showSearch(hint, query, text -> {
            this.getViewModel().search((String) text);
            return Unit.INSTANCE;
        });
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
        // Tabs are added as restricted, then allowed. Their indexes must match the AllowState
        // ordinals used to restore the selection below.
        TabLayout tabLayout = this.getBinding().tabLayout;
        TabLayout.Tab tab = this.getBinding().tabLayout.newTab();
        tab.setText(R.string.admin_federation_tab_restricted);
        // Only the first tab added is selected as it is added.
        tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        tabLayout = this.getBinding().tabLayout;
        tab = this.getBinding().tabLayout.newTab();
        tab.setText(R.string.admin_federation_tab_allowed);
        tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        // Restores the saved tab before the listener is registered, so this selection does not
        // reach that listener.
        tab = this.getBinding().tabLayout.getTabAt(((AllowState)((StateFlow)this.getViewModel().selectedTab.hidden).getValue()).ordinal());
        if (tab != null) tab.select();

        this.getBinding().tabLayout.addOnTabSelectedListener(new AdminTabCallbacks(this, (byte)4));
        // NavigationClickListener2's kind 9 (which the screen names StateObserver): the allow
        // dialog on the allowed tab of a server with an allow list, else the restriction editor.
        this.getBinding().actionButton.setOnClickListener(new NavigationClickListener2(this, (byte) 9));
        this.onViewAction(this.getViewModel(), this.getBinding().statusContainer);
        this.runAction(this.getViewModel(), AdminSection2.FEDERATION, null);
        // While the screen is started, its lists, facts, load state and messages (FederationLoadLambda's
        // kind 4, which runs AdminSuspendLambda's kind 8).
        ug5.v(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), null, null, new FederationLoadLambda(this, null, (byte) 4), 3);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // setShowAsAction(0) is MenuItem.SHOW_AS_ACTION_NEVER, which keeps both entries in the
        // overflow menu. Both use order 0, so they appear in the order they are added.
        MenuItem importItem = menu.add(0, R.id.admin_federation_menu_import /* itemId */, 0 /* order */, R.string.admin_federation_import);
        importItem.setShowAsAction(0);

        MenuItem lookupItem = menu.add(0, R.id.admin_federation_menu_lookup /* itemId */, 0 /* order */, R.string.admin_federation_lookup);
        lookupItem.setShowAsAction(0);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handled items fall through to return true. Unknown ids go to the base class.
        int opt = item.getItemId();
        if (opt == R.id.admin_federation_menu_import) {
            long accountId = this.getAccountId();
            Intent intent = new Intent(this, AdminDomainImportActivity.class)
                .putExtra("adminAccountId", accountId)
                .putExtra("adminSection", "FEDERATION");
            // Import results return through importLauncher, separately from the editor's.
            this.importLauncher.launch(intent);
        } else if (opt == R.id.admin_federation_menu_lookup) {
            // The dialog is kept in lookupDialog so that onDestroy can dismiss it.
            // The lookup opens the instances section (AdminInstancesActivity) for the domain typed
            // (FederationActions' kind 0); DialogBuilders.show is the dialog TextInputDialogs named.
            this.lookupDialog = DialogBuilders.show(this,
                new DialogSpec(this.getString(R.string.admin_federation_lookup), this.getString(R.string.admin_federation_lookup_action), null, null, null, false, null, false, false, null, null, null, 16380 /* mask */),
                    new FederationActions(this, (byte)0));
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Visibility is recomputed whenever the menu is prepared. With no server facts yet, both
        // items are hidden.
        DomainInfo domainInfo = (DomainInfo)((StateFlow)this.getViewModel().serverInfo.hidden).getValue();

        MenuItem item = menu.findItem(R.id.admin_federation_menu_import);
        // Import needs both server support and a role that may manage domains.
        if (item != null) item.setVisible(domainInfo != null && (domainInfo.importSupported && domainInfo.role.canManageDomains));

        item = menu.findItem(R.id.admin_federation_menu_lookup);
        if (item != null) item.setVisible(domainInfo != null && domainInfo.lookupSupported);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Dismissed before super.onDestroy so that an open lookup dialog does not outlive the
        // activity's window.
        AlertDialog lookupDialog = this.lookupDialog;
        if (lookupDialog != null) lookupDialog.dismiss();

        super.onDestroy();
    }
}
