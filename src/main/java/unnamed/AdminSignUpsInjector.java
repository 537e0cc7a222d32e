/*
 * Supplies one of two objects for the sign-ups screen, chosen by the byte kind fixed at
 * construction: the inflated view binding, or the view model resolved through Koin. get() stores
 * nothing itself, so each kind-0 call inflates a fresh binding.
 */
package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Kind 0 inflates the activity's binding; any other kind resolves the screen's view model (AdminSignUpsViewModel) against the
 * activity's ViewModelStore, creation extras and Koin scope.
 */
public final class AdminSignUpsInjector implements Supplier {
    /**
     * 0 selects the binding; every other value, negatives included, selects the view model.
     */
    public final byte kind;
    public final AdminSignUpsActivity activity;


    @Override
    public final Object get() {
        byte kind = this.kind;
        AdminSignUpsActivity activity = this.activity;
        switch(kind) {
            case 0:
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // getClass() serves only as a null check: a null inflater throws
                // NullPointerException here rather than inside inflate.
                layoutInflater.getClass();
                return ActivityAdminSignUpsBinding.inflate(layoutInflater);
            default:
                ViewModelStore store = activity.getViewModelStore();
                CreationExtras extras = activity.getDefaultViewModelCreationExtras();
                Scope koinScope = ThemeUtils.getKoinScope(activity);
                // The null arguments pass no key, qualifier or parameters, so lookup relies on the
                // class, the activity's store, its extras and its Koin scope.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AdminSignUpsViewModel.class), store, null, extras, null, koinScope, null);
        }
    }

    public AdminSignUpsInjector(AdminSignUpsActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
