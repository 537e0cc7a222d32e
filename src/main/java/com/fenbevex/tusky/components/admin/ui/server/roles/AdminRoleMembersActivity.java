package com.fenbevex.tusky.components.admin.ui.server.roles;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import unnamed.AdminRolesBinding;
import unnamed.AdminListAdapter2;
import unnamed.AdminRoleMembersFactory;
import unnamed.AdminSection2;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DiffUtil;
import unnamed.DomainAdminAdapter;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.PageCache;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.RecyclerRefresher;
import unnamed.RemoteStore;
import unnamed.RoleMember;
import unnamed.RolesActions;
import unnamed.ReportError;
import com.google.android.material.snackbar.Snackbar;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.ScopedViewModel;
import unnamed.ServerRole;
import kotlin.Lazy;

/**
 * Lists the members of a single server role. It shows a header for the role above the paged member
 * list.
 */
public final class AdminRoleMembersActivity extends ScopedViewModel {

    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new AdminRoleMembersFactory(this, (byte) 0));
    public final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, new AdminRoleMembersFactory(this, (byte) 1));
    public final AdminListAdapter2 listener = new AdminListAdapter2(this);
    // The add dialog's search adapter waits on ComposeHolder (and the dialog on RoleFilter):
    // public ComposeHolder roleAdapter;

    // DiffCallback's kinds 23 (an account) and 24 (a role's member), the same by account id and the
    // same contents when equal, written out until that class compiles.
    public static final DiffUtil.ItemCallback<Object> MEMBER_FACTORY = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return ((unnamed.Account2) oldItem).id.equals(((unnamed.Account2) newItem).id);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }
    };
    public static final DiffUtil.ItemCallback<Object> ROLE_FACTORY = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return ((RoleMember) oldItem).account.id.equals(((RoleMember) newItem).account.id);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final AdminRolesBinding getBinding() {
        return (AdminRolesBinding) binding.getValue();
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
        recyclerView.setAdapter(new ConcatAdapter(adapters));
        PageCache pageCache = getViewModel().pageCache;

        // Pull-to-refresh calls pageCache.refresh() through this reference.
        adminListLayout.setOnRefresh(new RecyclerRefresher(0, pageCache, PageCache.class, "refresh", "refresh()V", 0, (byte)14));
        // The reauthorize action calls this activity's startReauthorization().
        adminListLayout.setOnReauthorize(new RecyclerRefresher(0, this, AdminRoleMembersActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte)15));
        // Conditional roles get a different empty-list message from plain roles.
        String string = getString(serverRole.conditional ? social.ree.chudsky.R.string.admin_server_role_members_conditional : social.ree.chudsky.R.string.admin_server_role_members_empty);
        string.getClass();
        adminListLayout.emptyImageRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
        adminListLayout.emptyText = string;
        getBinding().addButton.setContentDescription(getString(social.ree.chudsky.R.string.admin_server_role_member_add));
        // The add dialog (NavigationClickListener2's kind 16) waits on ComposeHolder, RoleFilter and
        // DispatchingLambda's kinds 15-16:
        // getBinding().addButton.setOnClickListener(new NavigationClickListener2(this, (byte)16));
        onViewAction(getViewModel(), getBinding().layout);
        // Unlike the roles list, this screen passes the role id so the action is scoped to that
        // role.
        runAction(getViewModel(), AdminSection2.ROLES, serverRole.id);
        observeStateWith(getViewModel().pageCache.flow, listener);
        // RoleMemberUpdateContinuation's kind 0, written out in onMembersBusy.
        launchInScope(getViewModel().addFlow, (Function2) (set, continuation) -> onMembersBusy((Set) set));
        // AdminCoroutineLambda's kind 26 (a failed action told on the list), written out until that
        // class has a file.
        launchInScope(getViewModel().errorFlow, (Function2) (error, continuation) -> {
            Snackbar.make(adminListLayout, ((ReportError) error).toMessage(this), Snackbar.LENGTH_LONG).show();
            return Unit.INSTANCE;
        });
        // The add dialog's filter (RoleMemberUpdateContinuation's kind 1) waits on RoleFilter and ComposeHolder:
        // launchInScope(getViewModel().removeFlow, new RoleMemberUpdateContinuation(this, null, (byte) 1));
        // Clicks are forwarded to the header adapter that shows the role.
        // AdminSuspendLambda's kind 18 (the header shows the role), written out until that class compiles.
        launchInScope(getViewModel().clickFlow, (Function2) (role, continuation) -> {
            domainAdminAdapter.view = role;
            domainAdminAdapter.notifyItemChanged(0);
            return Unit.INSTANCE;
        });
        // A member added from the add dialog (UiTaskCoroutine's kind 7) waits on that dialog (ComposeHolder):
        // launchInScope(getViewModel().deleteFlow, new UiTaskCoroutine((byte)7, null, this, serverRole));
    }

    /**
     * RoleMemberUpdateContinuation's kind 0: the running removals' keys; the rows whose state changed
     * (their key came or went: the first commit's union of the old keys with themselves read as that)
     * are bound again.
     */
    public final Object onMembersBusy(Set set) {
        AdminListAdapter2 adapter = this.listener;
        Set old = (Set) adapter.state;
        adapter.state = set;
        List items = adapter.snapshot();
        for (int i = 0; i < items.size(); i++) {
            RoleMember member = (RoleMember) items.get(i);
            // Keys have the form "unassign " plus the member's account id. Null rows are skipped.
            if (member != null) {
                String key = "unassign " + member.account.id;
                if (old.contains(key) != set.contains(key)) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /** AdminActionTask's kind 21: takes the role from the member, keyed "unassign " and its account id. */
    public final Unit unassign(RoleMember member) {
        ServerRole role = getViewModel().role;
        if (role != null) {
            getViewModel().selectItem("unassign " + member.account.id, RolesActions.unassign(getViewModel(), role, member));
        }
        return Unit.INSTANCE;
    }
}
