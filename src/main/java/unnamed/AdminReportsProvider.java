/*
 * Builds one of two objects for the admin reports screen, chosen by the kind byte given at
 * construction. Kind 0 inflates AdminReportsBinding from the activity's layout inflater. Any other
 * kind resolves ReportsViewModel through Koin, using the activity's view model store, its default
 * creation extras and its Koin scope, so the result follows the activity's view model lifecycle.
 */
package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;

public final class AdminReportsProvider implements NoArgFunction {
    public final byte kind;
    public final AdminReportsActivity activity;

    public AdminReportsProvider(AdminReportsActivity adminReportsActivity, byte kind) {
        this.kind = kind;
        activity = adminReportsActivity;
    }

    @Override
    public final Object b() {
        // Only kind 0 is matched here, so every other byte value falls through to the view model
        // lookup below.
        switch(kind) {
            case 0:
                LayoutInflater localLayoutInflater = activity.getLayoutInflater();
                localLayoutInflater.getClass();
                return AdminReportsBinding.inflate(localLayoutInflater);
        }

        AdminReportsActivity reportsActivity = activity;
        ViewModelStore viewModelStore = reportsActivity.getViewModelStore();
        CreationExtras creationExtras = reportsActivity.getDefaultViewModelCreationExtras();
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(reportsActivity);

        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ReportsViewModel.class), viewModelStore, null, creationExtras, null, scope, null);
    }
}
