/*
 * Lists the server's roles and opens a role's members screen. onCreate sets up the toolbar, the
 * adapter, pull-to-refresh through the view model's reload(), reauthorization and the empty
 * message. It then collects the view model's state. On first creation with initialItemId set, it
 * launches RolesActions.openRole for that role. openRoleMembers starts AdminRoleMembersActivity
 * with the admin account id, the role's id and the role copied into ServerRoleData.
 */
package com.fenbevex.tusky.components.admin.ui.server.roles;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import unnamed.AdminActivity2;
import unnamed.AdminRolesBinding;
import unnamed.AdapterConfig;
import unnamed.ContentAdapter;
import unnamed.AdminRolesFactory;
import unnamed.AdminSection2;
import unnamed.CoroutineLauncher;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.ReloadingViewModel;
import unnamed.RecyclerRefresher;
import unnamed.ScopedViewModel;
import unnamed.ServerRole;
import unnamed.ServerRoleData;
import unnamed.ReloadingState;
import unnamed.RolesActions;
import unnamed.Utils;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.util.List;

public final class AdminRolesActivity extends ScopedViewModel {

    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new AdminRolesFactory(this, (byte) 0));
    public final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, new AdminRolesFactory(this, (byte) 1));
    /**
     * Rows are compared by ITEM_FACTORY: the same role by id, the same contents when equal.
     */
    public final ContentAdapter adapter = new ContentAdapter(this);

    public final ReloadingViewModel getViewModel() {
        return (ReloadingViewModel) viewModel.getValue();
    }

    public final void openRoleMembers(ServerRole itemId) {
        long accountId = getAccountId();
        // Every ServerRole field is copied into ServerRoleData in this order, so a field added to
        // the role must be added here to reach the members screen.
        Intent putExtra = new Intent(this, (Class<?>) AdminRoleMembersActivity.class).putExtra("adminAccountId", accountId).putExtra("adminItemId", itemId.id).putExtra("adminRole", new ServerRoleData(itemId.id, itemId.name, itemId.description, itemId.color, itemId.iconUrl, itemId.isAdministrator, itemId.isModerator, itemId.conditional, itemId.usersCount, itemId.adminsOnly));
        putExtra.getClass();
        startActivityWithAnimation(putExtra);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isFinishing()) {
            return;
        }
        setContentView(((AdminRolesBinding) binding.getValue()).root);
        AdminActivity2.applyToolbar(this, (Toolbar) ((AdminRolesBinding) binding.getValue()).appBar.toolbar, social.ree.chudsky.R.string.admin_section_roles);
        AdminListLayout adminListLayout = ((AdminRolesBinding) binding.getValue()).layout;
        adminListLayout.getRecyclerView().setAdapter(adapter);
        // Pull-to-refresh calls the view model's reload().
        adminListLayout.setOnRefresh(new RecyclerRefresher(0, getViewModel(), ReloadingViewModel.class, "reload", "reload()V", 0, (byte)16));
        adminListLayout.setOnReauthorize(new RecyclerRefresher(0, this, AdminRolesActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte)17));
        String string = getString(social.ree.chudsky.R.string.admin_server_roles_empty);
        string.getClass();
        adminListLayout.emptyImageRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
        adminListLayout.emptyText = string;
        onViewAction(getViewModel(), ((AdminRolesBinding) binding.getValue()).layout);
        runAction(getViewModel(), AdminSection2.ROLES, null);
        // List state is collected into the layout, which shows rows, errors or the empty message
        // set above.
        // UiTaskCoroutine's kind 8 (the roles, then the list's state once they are shown), written
        // out until that class compiles.
        launchInScope(getViewModel().state, (Function2) (value, continuation) -> {
            ReloadingState roles = (ReloadingState) value;
            // The list state is shown only in the submit callback, after the diff is applied. This
            // way, for example, the empty message appears once the old rows are gone rather than
            // over them.
            adapter.submitListWithCallback((List) roles.items, () -> adminListLayout.showState(roles.state));
            return Unit.INSTANCE;
        });
        final String str = getViewModel().initialItemId;
        // Open the requested role only on first creation, not after recreation.
        if (bundle == null && str != null) {
            // AdminCoroutineLambda's kind 28 (the role once listed), written out in RolesActions.
            CoroutineLauncher.launch(Utils.getOrStartSharedFlow(this), null, null, RolesActions.openRole(this, str), 3);
        }
    }

    // DiffCallback's kind 25 (the same role by id, the same contents when equal), written out until
    // that class compiles.
    public static final AdapterConfig ITEM_FACTORY = new AdapterConfig() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Two rows are the same role when their ids match, whatever else changed.
            return ((ServerRole) oldItem).id.equals(((ServerRole) newItem).id);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }
    };
}
