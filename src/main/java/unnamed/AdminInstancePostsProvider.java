/*
 * Lazily supplies one of two objects for AdminInstancePostsActivity, chosen by kind. Kind 0
 * inflates the screen's AdminInstancePostsBinding from the activity's layout inflater. Any other
 * kind resolves a StatusViewModel through Koin, using the activity's ViewModelStore, its default
 * creation extras and its Koin scope. Each invoke call inflates or resolves again, and this object
 * keeps no result.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancePostsActivity;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class AdminInstancePostsProvider implements Provider2 {

    public final AdminInstancePostsActivity activity;

    /**
     * Zero selects the binding branch, and every other value selects the view-model branch.
     */
    public final byte kind;

    public AdminInstancePostsProvider(AdminInstancePostsActivity activity, byte b) {
        this.kind = b;

        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;

        AdminInstancePostsActivity activity = this.activity;

        switch (b) {
            case 0:
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // Calling getClass() on a null inflater throws NullPointerException here, before
                // any inflation is attempted.
                layoutInflater.getClass();

                return AdminInstancePostsBinding.inflate(layoutInflater);
            default:
                ViewModelStore viewModelStore = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                Scope scope = ThemeUtils.getKoinScope(activity);

                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(StatusViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null);
        }
    }
}
