package com.fenbevex.tusky.components.admin.ui.server.roles;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import unnamed.AdminActivity2;
import unnamed.AdminCoroutineLambda;
import unnamed.AdminListBinding;
import unnamed.AdminRolesAdapter;
import unnamed.AdminRolesFactory;
import unnamed.AdminSection2;
import unnamed.CoroutineLauncher;
import unnamed.DiffCallback;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.ReloadingViewModel;
import unnamed.RecyclerRefresher;
import unnamed.ScopedViewModel;
import unnamed.ServerRole;
import unnamed.ServerRoleData;
import unnamed.UiTaskCoroutine;
import unnamed.Utils;
import kotlin.Lazy;

/**
 * Lists the server roles and opens the member screen for a chosen role.
 */
public final class AdminRolesActivity extends ScopedViewModel {

    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new AdminRolesFactory(this, (byte) 0));
    public final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, new AdminRolesFactory(this, (byte) 1));
    public final AdminRolesAdapter adapter = new AdminRolesAdapter(this);

    public final ReloadingViewModel getViewModel() {
        return (ReloadingViewModel) viewModel.getValue();
    }

    public final void openRoleMembers(ServerRole itemId) {
        long accountId = getAccountId();
        // Besides the account id and the role id, the whole role is copied field by field into a
        // ServerRoleData extra.
        Intent putExtra = new Intent(this, (Class<?>) AdminRoleMembersActivity.class).putExtra("adminAccountId", accountId).putExtra("adminItemId", itemId.id).putExtra("adminRole", new ServerRoleData(itemId.id, itemId.name, itemId.description, itemId.color, itemId.iconUrl, itemId.isAdministrator, itemId.isModerator, itemId.conditional, itemId.usersCount, itemId.adminsOnly));
        // getClass() fails fast if putExtra returned null.
        putExtra.getClass();
        launchActivity(putExtra);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isFinishing()) {
            return;
        }
        setContentView(((AdminListBinding) binding.getValue()).root);
        AdminActivity2.applyToolbar(this, (Toolbar) ((AdminListBinding) binding.getValue()).appBar.toolbar, social.ree.chudsky.R.string.admin_section_roles);
        AdminListLayout adminListLayout = ((AdminListBinding) binding.getValue()).layout;
        adminListLayout.getRecyclerView().setAdapter(adapter);
        // Pull-to-refresh calls the view model's load().
        adminListLayout.setOnRefresh(new RecyclerRefresher(0, getViewModel(), ReloadingViewModel.class, "load", "load()V", 0, (byte)16));
        // The reauthorize action calls this activity's startReauthorization().
        adminListLayout.setOnReauthorize(new RecyclerRefresher(0, this, AdminRolesActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte)17));
        String string = getString(social.ree.chudsky.R.string.admin_server_roles_empty);
        string.getClass();
        adminListLayout.emptyIcon = social.ree.chudsky.R.drawable.elephant_friend_empty;
        adminListLayout.emptyMessage = string;
        onViewAction(getViewModel(), ((AdminListBinding) binding.getValue()).layout);
        // The roles section is listed without an item id.
        runAction(getViewModel(), AdminSection2.ROLES, null);
        // List state is collected into the layout, which shows rows, errors or the empty message
        // set above.
        launchInScope(getViewModel().state, new UiTaskCoroutine((byte)8, null, this, adminListLayout));
        final String str = getViewModel().initialItemId;
        // Open the requested role only on first creation, not after recreation.
        if (bundle == null && str != null) {
            CoroutineLauncher.launch(Utils.getOrStartSharedFlow(this), null, null, new AdminCoroutineLambda((byte)28, null, this, str), 3);
        }
    }

    public static final DiffCallback ITEM_FACTORY = new DiffCallback((byte)25);
}
