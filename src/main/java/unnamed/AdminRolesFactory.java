/*
 * Provider2 whose invoke result depends on the type byte. Type 0 inflates the admin roles view
 * binding with the activity's layout inflater. Any other type resolves the activity's
 * ReloadingViewModel through Koin, using its view-model store, default creation extras and Koin
 * scope.
 */
package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRolesActivity;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;

public final class AdminRolesFactory implements Provider2 {
    public final byte type;

    public final AdminRolesActivity activity;


    public AdminRolesFactory(AdminRolesActivity activity, byte type) {
        this.type = type;

        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (type) {
            case 0:
                AdminRolesActivity activity = this.activity;
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // getClass() throws NullPointerException here if the activity has no layout
                // inflater.
                layoutInflater.getClass();
                return AdminRolesBinding.inflate(layoutInflater);
            default:
                AdminRolesActivity activity2 = this.activity;
                result = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ReloadingViewModel.class), activity2.getViewModelStore(), null, activity2.getDefaultViewModelCreationExtras(), null, ThemeUtils.getKoinScope(activity2), null);
        }
        return result;
    }
}
