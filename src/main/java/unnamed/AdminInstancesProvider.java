/*
 * Lazily supplies one of two values for AdminInstancesActivity, chosen by the kind byte given at
 * construction: the screen's view binding or its FilterSortViewModel. Nothing is cached here, so
 * each call to b() inflates or looks up again.
 */
package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;

/**
 * kind 0 inflates the activity binding with the activity's own inflater. Every other kind resolves
 * FilterSortViewModel from the activity's view-model store, creation extras and Koin scope.
 */
public final class AdminInstancesProvider implements NoArgFunction {
    public final byte kind;
    public final AdminInstancesActivity activity;

    public AdminInstancesProvider(AdminInstancesActivity adminInstancesActivity, byte kind) {
        this.kind = kind;
        activity = adminInstancesActivity;
    }

    @Override
    public final Object b() {
        // Only kind 0 is matched; every other byte, negative ones included, falls through to the
        // view-model lookup.
        switch(kind) {
            case 0:
                LayoutInflater localLayoutInflater = activity.getLayoutInflater();
                // Calling getClass() acts as a null check, throwing NullPointerException before
                // inflation if no inflater is returned.
                localLayoutInflater.getClass();
                return AdminInstancesBinding.inflate(localLayoutInflater);
        }

        AdminInstancesActivity instancesActivity = activity;
        ViewModelStore viewModelStore = instancesActivity.getViewModelStore();
        CreationExtras creationExtras = instancesActivity.getDefaultViewModelCreationExtras();
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(instancesActivity);

        // Resolved through the activity's ViewModelStore, so repeated calls give back the same
        // FilterSortViewModel for as long as that store lives.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(FilterSortViewModel.class), viewModelStore, null, creationExtras, null, scope, null);
    }
}
