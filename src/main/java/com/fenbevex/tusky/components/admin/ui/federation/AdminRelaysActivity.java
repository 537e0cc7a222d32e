package com.fenbevex.tusky.components.admin.ui.federation;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import social.ree.chudsky.R;
import unnamed.ActionAdapter;
import unnamed.ActivityClickListener;
import unnamed.AdminActivity;
import unnamed.AdminActivityFunctionReference;
import unnamed.AdminListBinding;
import unnamed.AdminRelaysCoroutine;
import unnamed.AdminRelaysProvider;
import unnamed.AdminSection2;
import unnamed.CoroutineLauncher;
import androidx.appcompat.app.AlertDialog;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LifecycleScopes;
import unnamed.RelaysAdapter;
import unnamed.RelaysViewModel;
import kotlin.Lazy;

public final class AdminRelaysActivity extends AdminActivity {

    public AlertDialog progressDialog;
    public final Lazy binding;
    public final Lazy viewModel;
    public final RelaysAdapter adapter;

    /**
     * Row actions come from actionsOf for each relay. The byte tags 0 and 1 pick binding and view
     * model, matching the casts in the getters.
     */
    public AdminRelaysActivity() {
        AdminRelaysProvider bindingProvider = new AdminRelaysProvider(this, (byte) 0);
        LazyMode mode = LazyMode.NONE;
        this.binding = LazyFactory.lazy(mode, bindingProvider);
        this.viewModel = LazyFactory.lazy(mode, new AdminRelaysProvider(this, (byte) 1));
        this.adapter = new RelaysAdapter(null,
                new AdminActivityFunctionReference(1, this, AdminRelaysActivity.class, "actionsOf",
                        "actionsOf(Lcom/fenbevex/tusky/components/admin/data/AdminRelay;)Ljava/util/List;", 0,
                        (byte) 6));
    }

    public final AdminListBinding getBinding() {
        return (AdminListBinding) binding.getValue();
    }

    public final RelaysViewModel getViewModel() {
        return (RelaysViewModel) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate may already have finished the activity. Setup is skipped then.
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);

        AdminActivity.setupToolbarTitle(this, (Toolbar) getBinding().toolbarBinding.toolbar,
                R.string.admin_section_relays);

        // Setup RecyclerView with adapter
        getBinding().refreshLayout.getRecyclerView().setAdapter(adapter);

        // Pull-to-refresh calls the view model's load(), and reauthorization is routed to this
        // activity.
        getBinding().refreshLayout.setOnRefresh(new ActionAdapter(0, getViewModel(), RelaysViewModel.class, "load",
                "load()V", 0, (byte) 6));
        getBinding().refreshLayout.setOnReauthorize(new ActionAdapter(0, this, AdminRelaysActivity.class,
                "startReauthorization", "startReauthorization()V", 0, (byte) 7));
        AdminListLayout layout = getBinding().refreshLayout;
        String emptyMessage = getString(R.string.admin_federation_relays_none);
        layout.emptyIconRes = R.drawable.elephant_friend_empty;
        layout.emptyText = emptyMessage;

        // Setup FAB for adding new relay
        getBinding().fab.setVisibility(View.VISIBLE);
        getBinding().refreshLayout.setClearsFab(true);
        getBinding().fab.setContentDescription(getString(R.string.admin_federation_relay_add));
        getBinding().fab.setOnClickListener(new ActivityClickListener(this, (byte) 15));

        bindViewModel(getViewModel(), getBinding().refreshLayout);
        runAction(getViewModel(), AdminSection2.RELAYS, null);

        CoroutineLauncher.launch(LifecycleScopes.scopeOf(this), null, null,
                new AdminRelaysCoroutine(this, null, (byte) 2), 3);
    }

    @Override
    public final void onDestroy() {
        // A progress dialog still open at teardown is dismissed so its window does not outlive the
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
