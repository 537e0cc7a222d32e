package com.fenbevex.tusky.components.admin.ui.federation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import social.ree.chudsky.R;
import unnamed.AdminActivity2;
import unnamed.AdminInstancesBinding;
import unnamed.AdminInstancesHandler;
import unnamed.AdminInstancesProvider;
import unnamed.AdminPanes;
import unnamed.AdminSection2;
import unnamed.CoroutineLauncher;
import unnamed.DialogBuilders;
import unnamed.DialogSpec;
import unnamed.LookupCallback;
import androidx.appcompat.app.AlertDialog;
import unnamed.DomainFormatter;
import unnamed.FederationTarget;
import unnamed.FilterSortViewModel;
import unnamed.RecyclerRefresher;
import unnamed.InstanceFilter;
import unnamed.InstancesAdapter;
import unnamed.InstancesLoadLambda;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LifecycleScopes;
import unnamed.MainPaneFragment;
import unnamed.PopupMenuHolder;
import unnamed.StringChecks;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;
import kotlin.Unit;

/**
 * Activity displaying list of federated instances and allowing navigation to instance details.
 */
public final class AdminInstancesActivity extends MainPaneFragment {
    public static final int INITIAL_STATE = 0;

    /**
     * The instance source is updated first, then the model is invalidated so the list reloads with
     * the new target.
     */
    // No interface in the build declares it (the instance pane that tells the list of a changed
    // server is out); the view model's instance source is its paged list.
    public final void onUpdate(final FederationTarget what) {
        FilterSortViewModel model = getViewModel();
        model.pagedItems.put(what);
        model.pagedItems.invalidate();
    }

    public final Lazy binding;
    private final Lazy viewModel;
    public final InstancesAdapter adapter;
    public ArrayList instanceList;
    /** Whether the server publishes the servers it federates with (shown with instanceList). */
    public boolean instancesPublished;
    public ArrayList relayList;
    public PopupMenuHolder listDecoration;
    public AlertDialog lookupDialog;

    public AdminInstancesActivity() {
        AdminInstancesProvider bindingProvider = new AdminInstancesProvider(this, (byte) 0);
        LazyMode mode = LazyMode.NONE;
        this.binding = LazyFactory.lazy(mode, bindingProvider);
        this.viewModel = LazyFactory.lazy(mode, new AdminInstancesProvider(this, (byte) 1));
        // AdminActivityFunctionReference's kind 4 (open the tapped server), written out until that
        // class compiles.
        this.adapter = new InstancesAdapter(instance -> {
            openInstanceDetails((String) unnamed.InstancesPages.keyOf(instance));
            return Unit.INSTANCE;
        });
    }

    /** Keeps the servers the view model lists and whether the server publishes them (FederatedInstancesLoader). */
    public final void showInstances(List<Object> instances, boolean published) {
        this.instanceList = new ArrayList(instances);
        this.instancesPublished = published;
    }

    /** Keeps the relays the view model lists (FederatedInstancesLoader). */
    public final void showRelays(List<Object> relays) {
        this.relayList = new ArrayList(relays);
    }

    public final AdminInstancesBinding getBinding() {
        return (AdminInstancesBinding) binding.getValue();
    }

    public final FilterSortViewModel getViewModel() {
        return (FilterSortViewModel) viewModel.getValue();
    }

    /**
     * Domains are normalized before comparing, so one already shown in the detail pane is not
     * opened a second time.
     */
    public final void openInstanceDetails(String domain) {
        final var normalized = DomainFormatter.normalize(domain);
        final var current = getDetailFragment();
        final var currentDomain = current != null ? current.getAdminItemId() : null;
        if (normalized.equals(currentDomain)) {
            return;
        }
        AdminPanes.switchToDetails(this, AdminSection2.INSTANCES, normalized, Bundle.EMPTY);
    }

    /**
     * The generic "no servers" text is used only when the query is blank and the filter is ALL.
     * Any other query or filter gives the "no match" text.
     */
    public final void updateEmptyState() {
        final var query = ((StateFlow) getViewModel().query).getValue();
        final var filter = ((StateFlow) getViewModel().filter).getValue();
        final var queryEmpty = StringChecks.isBlank((CharSequence) query) && filter == InstanceFilter.ALL;
        final var emptyMessage = getString(queryEmpty ? R.string.admin_federation_no_servers : R.string.admin_federation_no_servers_match);
        AdminListLayout layout = getBinding().refreshLayout;
        layout.emptyImageRes = R.drawable.elephant_friend_empty;
        layout.emptyText = emptyMessage;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }

        setContentView(getBinding().root);
        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().toolbarBinding.toolbar,
                R.string.admin_section_instances);

        final AdminListLayout layout = getBinding().refreshLayout;
        // The holder is kept in listDecoration and inserted ahead of the filter views.
        layout.addViewBeforeFilters(listDecoration = new PopupMenuHolder(this));

        layout.bindAdapter(adapter);
        layout.setOnRefresh(new RecyclerRefresher(0, getViewModel(), FilterSortViewModel.class, "refresh",
                "refresh()V", 0, (byte) 28));
        layout.setOnReauthorize(new RecyclerRefresher(0, this, AdminInstancesActivity.class, "startReauthorization",
                "startReauthorization()V", 0, (byte) 29));
        final AdminSection2 section = AdminSection2.INSTANCES;
        initPane(getBinding(), getString(R.string.admin_panes_choose_server), section.icon);
        // The empty message is set before the search box is shown, using the query restored from
        // the view model.
        updateEmptyState();

        layout.showSearch(
                getString(R.string.admin_federation_search),
                (String) ((StateFlow) getViewModel().query).getValue(),
                // The search field takes the layout's own function type.
                new AdminInstancesHandler(this, layout, (byte) 0)::a
        );

        bindViewModel(getViewModel(), getBinding().refreshLayout);
        runAction(getViewModel(), section, null);
        observeStateWith(getViewModel().pagedItems.items, adapter);

        // The filter chips while the screen is started (InstancesLoadLambda's kind 1).
        CoroutineLauncher.launch(LifecycleScopes.scopeOf(this), null, null,
                new InstancesLoadLambda(this, layout, null, (byte) 1), 3);
    }

    /**
     * The scroll uses the position the selection reports after select(id), and only happens when
     * that row is hidden.
     */
    @Override
    public final void setToolbarTitle(final String id) {
        adapter.selection.setSelectedKey(id);
        getBinding().refreshLayout.scrollToPositionIfHidden(adapter.selection.selectedPosition());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The lookup entry always sits in the overflow. The base class adds the remaining items.
        menu.add(
                Menu.NONE,
                R.id.admin_federation_menu_lookup,
                Menu.NONE,
                R.string.admin_federation_lookup
        ).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // An open lookup dialog is dismissed so its window does not outlive the activity.
        if (lookupDialog != null) {
            lookupDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Only the lookup item is handled here. Anything else goes to the base class.
        if (item.getItemId() != R.id.admin_federation_menu_lookup) {
            return super.onOptionsItemSelected(item);
        }

        // Each selection creates a new dialog and replaces the stored handle. Only the latest one
        // is dismissed in onDestroy.
        // Dialogs.createDialog is DialogBuilders.show (the same spec, shown).
        lookupDialog = DialogBuilders.show(
                this,
                new DialogSpec(
                        Objects.requireNonNull(getString(R.string.admin_federation_lookup)),
                        Objects.requireNonNull(getString(R.string.admin_federation_lookup_action)),
                        null, null, null, false, null, false, false, null, null, null, 16380
                ),
                new LookupCallback(this, (byte) 0)
        );

        return true;
    }
}
