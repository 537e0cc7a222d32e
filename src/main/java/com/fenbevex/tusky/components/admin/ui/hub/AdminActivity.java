/*
 * Sets up the admin hub screen and keeps its data current. The view binding and view model sit in
 * two lazies that produce their values on the first getValue call. onCreate reads both to build a
 * grid list fed by rowAdapter, wire pull-to-refresh and a column-change hook, and launch a
 * coroutine in the lifecycle scope. onResume then asks the same view model to reload after an
 * access-token change, or to refresh once its data has aged.
 */
package com.fenbevex.tusky.components.admin.ui.hub;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import unnamed.Account;
import unnamed.ActionLambda;
import unnamed.AdminActivity2;
import unnamed.AdminActivityCollector;
import unnamed.AdminActivityFunctionReference;
import unnamed.AdminActivityInitializer;
import unnamed.AdminHubAdapter;
import unnamed.AdminHubBinding;
import unnamed.ClickListener;
import unnamed.ColumnSpanLookup;
import unnamed.CoroutineLauncher;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.NotificationsViewModel;
import unnamed.ReflectiveCallback;
import unnamed.Utils;
import kotlin.Lazy;

/**
 * Hub screen of the admin client. Lists sections of the server-admin dashboard and opens the one
 * the user picks.
 */
public final class AdminActivity extends AdminActivity2 {

    /** The companion's marker, read before the screen's references run. */
    public static final int STATIC_MARKER = 0;

    /**
     * Kept lazy so the binding is produced only when getBinding is first called, which onCreate
     * does before any view is used. Every later call returns that same instance.
     */
    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new AdminActivityInitializer(this, (byte) 0));

    public final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, new AdminActivityInitializer(this, (byte) 1));

    /**
     * Each callback names a method of this activity by name and JVM descriptor. open takes an
     * AdminHubRow, while startReauthorization, findAccount and openAlertSettings take no
     * arguments.
     */
    public final AdminHubAdapter rowAdapter = new AdminHubAdapter(new ReflectiveCallback(1, this, AdminActivity.class, "open", "open(Lcom/fenbevex/tusky/components/admin/ui/hub/AdminHubRow;)V", 0, (byte) 15), new AdminActivityFunctionReference(0, this, AdminActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte) 13), new AdminActivityFunctionReference(0, this, AdminActivity.class, "findAccount", "findAccount()V", 0, (byte) 14), new AdminActivityFunctionReference(0, this, AdminActivity.class, "openAlertSettings", "openAlertSettings()V", 0, (byte) 15));

    public final AdminHubBinding getBinding() {
        return (AdminHubBinding) this.binding.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before touching the layout when the activity is already finishing after
        // super.onCreate, so no views, listeners or collectors are set up for a screen that is
        // closing.
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);
        applyToolbar((Toolbar) getBinding().appBar.toolbar, getString(social.ree.chudsky.R.string.admin_title), false);
        // The span count starts from the column layout's current column count. The column-change
        // listener set below keeps this same manager as its target for later changes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getBinding().columnLayout.getColumns());
        gridLayoutManager.setSpanSizeLookup(new ColumnSpanLookup(this, gridLayoutManager, (byte) 0));
        getBinding().recyclerView.setLayoutManager(gridLayoutManager);
        getBinding().recyclerView.setAdapter(this.rowAdapter);
        getBinding().columnLayout.setOnColumnsChanged(new ActionLambda(gridLayoutManager, (byte) 3));
        getBinding().refreshLayout.setColorSchemeResources(social.ree.chudsky.R.color.tusky_blue);
        getBinding().refreshLayout.setOnRefreshListener(new ClickListener(this, (byte) 4));
        bindViewModel((NotificationsViewModel) this.viewModel.getValue(), getBinding().recyclerView);
        CoroutineLauncher.launch(Utils.getLifecycleScope(this), null, null, new AdminActivityCollector(this, null, (byte) 1), 3);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The account is looked up again on every resume, so a missing account or a null token
        // skips both the reload and the refresh.
        NotificationsViewModel hubViewModel = (NotificationsViewModel) this.viewModel.getValue();
        Account account = hubViewModel.accountManager.getAccountById(hubViewModel.accountId);
        if (account != null) {
            String accessToken = account.accessToken;
            if (accessToken != null) {
                // Reload when the account's token changed since the last load
                String loadedToken = hubViewModel.loadedToken;
                // A null loadedToken means nothing has been loaded under any token yet, so no
                // reload is forced. A different non-null token reloads and returns, which skips
                // the age check.
                if (loadedToken != null && !accessToken.equals(loadedToken)) {
                    hubViewModel.reload(false);
                    return;
                }
                // Refresh when the data is at least 30 seconds old
                Long lastRefreshAt = hubViewModel.lastRefreshAt;
                if (lastRefreshAt != null) {
                    long lastRefreshTime = lastRefreshAt;
                    // Example: the clock at 95000 with lastRefreshAt 60000 gives 35000, which is
                    // at least 30000, so refresh runs; lastRefreshAt 70000 gives 25000 and nothing
                    // happens. A null lastRefreshAt skips this check entirely.
                    if (((Number) hubViewModel.clock.now()).longValue() - lastRefreshTime >= 30000L) {
                        hubViewModel.refresh();
                    }
                }
            }
        }
    }
}
