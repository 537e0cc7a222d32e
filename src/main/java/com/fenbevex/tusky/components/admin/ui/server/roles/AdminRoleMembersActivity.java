/*
 * Lists the members of one server role and lets the admin add or remove them. onCreate finishes at
 * once when the view model holds no role. Otherwise it puts a header adapter for the role in front
 * of the member list through a ConcatAdapter and sets up refresh, reauthorization and the empty
 * message. It then collects the view model's flows: page state into the list adapter, member
 * updates, failures as long snackbars, clicks into the header, and a newly added account, which is
 * scrolled to and announced. unassign keys each removal by the member's account id.
 */
package com.fenbevex.tusky.components.admin.ui.server.roles;

import unnamed.NavigationClickListener2;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import unnamed.AdminActionTask;
import unnamed.AdminSuspendLambda;
import unnamed.AdminRolesBinding;
import unnamed.Account2;
import unnamed.ComposeHolder;
import unnamed.ExceptionUtils;
import unnamed.RoleFilter;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import kotlinx.coroutines.flow.StateFlow;
import social.ree.chudsky.R;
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
import unnamed.RoleMemberUpdateContinuation;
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

public final class AdminRoleMembersActivity extends ScopedViewModel {

    /**
     * The same lazy pattern as the other admin screens: the factory's byte 0 builds the binding
     * and 1 builds the view model.
     */
    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new AdminRoleMembersFactory(this, (byte) 0));
    public final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, new AdminRoleMembersFactory(this, (byte) 1));
    /**
     * This adapter is bound to the layout and receives the page cache's states through
     * observeStateWith.
     */
    public final AdminListAdapter2 listener = new AdminListAdapter2(this);
    public ComposeHolder roleAdapter;

    // DiffCallback's kinds 23 (an account; the same by account id, the same contents when equal: AdminListAdapter2's
    // kind 11) and 24 (a role's member), written out until that class compiles.
    public static final DiffUtil.ItemCallback<Object> MEMBER_FACTORY = AdminListAdapter2.DIFF_CALLBACK;
    public static final DiffUtil.ItemCallback<Object> ROLE_FACTORY = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Rows are the same member when their account ids match. Any other change found by
            // equals rebinds that row instead of replacing it.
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
        // Without a role there is nothing to title or list, so the screen closes before any view
        // is set.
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
        // This reads the adapter that bindAdapter just installed, so the call order matters.
        // getClass throws at once if that adapter is null.
        RecyclerView.Adapter adapter = adminListLayout.getRecyclerView().getAdapter();
        adapter.getClass();
        RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[]{domainAdminAdapter, adapter};
        // The role header comes first, so members start at position 1.
        recyclerView.setAdapter(new ConcatAdapter(adapters));
        PageCache pageCache = getViewModel().pageCache;

        // Pull-to-refresh is tied to the page cache's refresh(), and reauthorization to this
        // activity's startReauthorization().
        adminListLayout.setOnRefresh(new RecyclerRefresher(0, pageCache, PageCache.class, "refresh", "refresh()V", 0, (byte)14));
        adminListLayout.setOnReauthorize(new RecyclerRefresher(0, this, AdminRoleMembersActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte)15));
        // Conditional roles get their own empty message instead of the plain "no members" text.
        String string = getString(serverRole.conditional ? social.ree.chudsky.R.string.admin_server_role_members_conditional : social.ree.chudsky.R.string.admin_server_role_members_empty);
        string.getClass();
        adminListLayout.emptyImageRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
        adminListLayout.emptyText = string;
        getBinding().addButton.setContentDescription(getString(social.ree.chudsky.R.string.admin_server_role_member_add));
        // NavigationClickListener2's kind 16 (the add dialog, an account search).
        getBinding().addButton.setOnClickListener(new NavigationClickListener2(this, (byte) 16));
        onViewAction(getViewModel(), getBinding().layout);
        // Unlike the roles list, this action carries the role's id.
        runAction(getViewModel(), AdminSection2.ROLES, serverRole.id);
        observeStateWith(getViewModel().pageCache.flow, listener);
        launchInScope(getViewModel().addFlow, new RoleMemberUpdateContinuation(this, null, (byte) 0));
        // AdminCoroutineLambda's kind 26 (a failed action told on the list), written out until that
        // class has a file.
        launchInScope(getViewModel().errorFlow, (Function2) (error, continuation) -> {
            Snackbar.make(adminListLayout, ((ReportError) error).toMessage(this), Snackbar.LENGTH_LONG).show();
            return Unit.INSTANCE;
        });
        launchInScope(getViewModel().removeFlow, new RoleMemberUpdateContinuation(this, null, (byte) 1));
        // Clicks from the view model are delivered to the role header adapter.
        launchInScope(getViewModel().clickFlow, new AdminSuspendLambda((byte) 18, null, domainAdminAdapter));
        // UiTaskCoroutine's kind 7 (a member added: the list scrolls to it once its rows hold it, then it
        // is told in a snackbar), written out until that class compiles. ExceptionUtils.submitAndScroll is
        // its bindRecycler; AdminActionTask's kind 22 gives the member's place in the list (after the
        // header), -1 before it is in.
        launchInScope(getViewModel().deleteFlow, (Function2) (member, continuation) -> {
            ExceptionUtils.bindRecycler(adminListLayout.getRecyclerView(), listener, new AdminActionTask(this, (Account2) member, (byte) 22));
            String username = getString(R.string.status_username_format, ((Account2) member).username);
            Snackbar.make(adminListLayout, getString(R.string.admin_server_role_member_added, username, serverRole.name), Snackbar.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        });
    }

    /** How long a role is given for: forever (null), else the days. */
    public final String durationLabel(Long n) {
        // A null duration shows the "forever" text. Otherwise the plural days string uses the
        // count both to pick the form and as its argument, so 1 and 7 can read differently.
        return n == null ? getString(R.string.admin_moderation_role_forever)
                : getResources().getQuantityString(R.plurals.admin_moderation_role_days, (int) (long) n, (int) (long) n);
    }

    /** AdminActionTask's kind 21: takes the role from the member, keyed "unassign " and its account id. */
    public final Unit unassign(RoleMember member) {
        ServerRole role = getViewModel().role;
        // Nothing is done when the role is not known.
        if (role != null) {
            // The key names the action per member; for account id "42" it is "unassign 42".
            getViewModel().selectItem("unassign " + member.account.id, RolesActions.unassign(getViewModel(), role, member));
        }
        return Unit.INSTANCE;
    }
}
