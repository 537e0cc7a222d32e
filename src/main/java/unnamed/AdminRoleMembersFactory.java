/*
 * Supplies, on demand, one of two objects for the role-members activity, chosen by the kind byte
 * fixed at construction. Kind 0 inflates the members view binding with the activity's layout
 * inflater. Every other kind resolves a RemoteStore view model through Koin, tied to the
 * activity's view model store, its default creation extras and its Koin scope.
 */
package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class AdminRoleMembersFactory implements Provider2 {
    public final byte kind;
    public final AdminRoleMembersActivity activity;

    public AdminRoleMembersFactory(AdminRoleMembersActivity adminRoleMembersActivity, byte b) {
        this.kind = b;
        this.activity = adminRoleMembersActivity;
    }

    @Override // unnamed.Provider2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LayoutInflater layoutInflater = this.activity.getLayoutInflater();
                // getClass() is called only so that a null inflater throws NullPointerException
                // here, before inflation starts.
                layoutInflater.getClass();
                return AdminRolesBinding.inflateMembers(layoutInflater);
            default:
                ViewModelStore store = this.activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
                Scope koinScope = ThemeUtils.getKoinScope(this.activity);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(RemoteStore.class), store, null, defaultViewModelCreationExtras, null, koinScope, null);
        }
    }
}
