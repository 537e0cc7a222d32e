/*
 * Supplies one of two things for the domain subscriptions admin screen, chosen by kind: the
 * inflated tabs view binding, or the MainViewModel resolved through Koin. Both branches read from
 * the activity, so invoke must run once the activity can supply its layout inflater, view-model
 * store and Koin scope.
 */
package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class DomainSubscriptionsProvider implements Provider2 {
    /**
     * 0 selects the binding; any other value selects the view model.
     */
    public final byte kind;
    public final AdminDomainSubscriptionsActivity activity;

    public DomainSubscriptionsProvider(AdminDomainSubscriptionsActivity adminDomainSubscriptionsActivity, byte kind) {
        this.kind = kind;
        this.activity = adminDomainSubscriptionsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AdminDomainSubscriptionsActivity adminDomainSubscriptionsActivity = this.activity;
                LayoutInflater layoutInflater = adminDomainSubscriptionsActivity.getLayoutInflater();
                layoutInflater.getClass();
                // The screen's tabs layout (the activity reads it as ActivityAdminTabsBinding).
                return ActivityAdminTabsBinding.inflate(layoutInflater);
            default:
                AdminDomainSubscriptionsActivity adminDomainSubscriptionsActivity2 = this.activity;
                ViewModelStore viewModelStore = adminDomainSubscriptionsActivity2.getViewModelStore();
                CreationExtras viewModelCreationExtras = adminDomainSubscriptionsActivity2.getDefaultViewModelCreationExtras();
                Scope scope = ThemeUtils.getKoinScope(adminDomainSubscriptionsActivity2);
                // Resolves against the activity's ViewModelStore, its default creation extras and
                // its Koin scope, with no qualifier, key or parameters; the store keeps the
                // created view model, so later calls for the same activity get that instance back.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(MainViewModel.class), viewModelStore, null, viewModelCreationExtras, null, scope, null);
        }
    }
}
