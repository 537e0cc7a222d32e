package com.fenbevex.tusky.components.admin.ui.server.roles;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import unnamed.AdminCoroutineLambda;
import unnamed.AdminListBinding;
import unnamed.AdminListAdapter2;
import unnamed.AdminRoleMembersFactory;
import unnamed.AdminSection2;
import unnamed.AdminSuspendLambda;
import unnamed.ComposeHolder;
import unnamed.CombinedAdapter;
import unnamed.DiffCallback;
import unnamed.DomainAdminAdapter;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.NavigationClickListener2;
import unnamed.PageCache;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.RecyclerRefresher;
import unnamed.RemoteStore;
import unnamed.RoleMemberUpdateContinuation;
import unnamed.ScopedViewModel;
import unnamed.ServerRole;
import unnamed.UiTaskCoroutine;
import kotlin.Lazy;

/**
 * Lists the members of a single server role. It shows a header for the role above the paged member
 * list.
 */
public final class AdminRoleMembersActivity extends ScopedViewModel {

    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new AdminRoleMembersFactory(this, (byte) 0));
    public final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, new AdminRoleMembersFactory(this, (byte) 1));
    public final AdminListAdapter2 listener = new AdminListAdapter2(this);
    public ComposeHolder roleAdapter;

    public static final DiffCallback MEMBER_FACTORY = new DiffCallback((byte)23);
    public static final DiffCallback ROLE_FACTORY = new DiffCallback((byte)24);

    public final AdminListBinding getBinding() {
        return (AdminListBinding) binding.getValue();
    }

    public final RemoteStore getViewModel() {
        return (RemoteStore) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isFinishing()) {
            return;
        }
        ServerRole serverRole = getViewModel().role;
        // Without a role there is nothing to title or load, so the activity finishes before any
        // content view is set.
        if (serverRole == null) {
            finish();
            return;
        }
        setContentView(getBinding().root);
        applyToolbar((Toolbar) getBinding().appBar.toolbar, serverRole.name, true);
        AdminListLayout adminListLayout = getBinding().layout;
        adminListLayout.bindAdapter(listener);
        DomainAdminAdapter domainAdminAdapter = new DomainAdminAdapter();
        domainAdminAdapter.view = serverRole;
        RecyclerView recyclerView = adminListLayout.getRecyclerView();
        RecyclerView.Adapter adapter = adminListLayout.getRecyclerView().getAdapter();
        // getClass() throws if the recycler view has no adapter at this point, so bindAdapter must
        // run before this.
        adapter.getClass();
        RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[]{domainAdminAdapter, adapter};
        // The adapter order puts the role header first and the member rows after it.
        recyclerView.setAdapter(new CombinedAdapter(adapters));
        PageCache pageCache = getViewModel().pageCache;

        // Pull-to-refresh calls pageCache.refresh() through this reference.
        adminListLayout.setOnRefresh(new RecyclerRefresher(0, pageCache, PageCache.class, "refresh", "refresh()V", 0, (byte)14));
        // The reauthorize action calls this activity's startReauthorization().
        adminListLayout.setOnReauthorize(new RecyclerRefresher(0, this, AdminRoleMembersActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte)15));
        // Conditional roles get a different empty-list message from plain roles.
        String string = getString(serverRole.conditional ? social.ree.chudsky.R.string.admin_server_role_members_conditional : social.ree.chudsky.R.string.admin_server_role_members_empty);
        string.getClass();
        adminListLayout.emptyIcon = social.ree.chudsky.R.drawable.elephant_friend_empty;
        adminListLayout.emptyMessage = string;
        getBinding().addButton.setContentDescription(getString(social.ree.chudsky.R.string.admin_server_role_member_add));
        getBinding().addButton.setOnClickListener(new NavigationClickListener2(this, (byte)16));
        onViewAction(getViewModel(), getBinding().layout);
        // Unlike the roles list, this screen passes the role id so the action is scoped to that
        // role.
        runAction(getViewModel(), AdminSection2.ROLES, serverRole.id);
        observeStateWith(getViewModel().pageCache.flow, listener);
        launchInScope(getViewModel().addFlow, new RoleMemberUpdateContinuation(this, null, (byte) 0));
        launchInScope(getViewModel().errorFlow, new AdminCoroutineLambda((byte)26, null, this, adminListLayout));
        launchInScope(getViewModel().removeFlow, new RoleMemberUpdateContinuation(this, null, (byte) 1));
        // Clicks are forwarded to the header adapter that shows the role.
        launchInScope(getViewModel().clickFlow, new AdminSuspendLambda((byte)18, null, domainAdminAdapter));
        launchInScope(getViewModel().deleteFlow, new UiTaskCoroutine((byte)7, null, this, serverRole));
    }
}
