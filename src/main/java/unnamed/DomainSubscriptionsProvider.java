package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import org.koin.core.scope.Scope;

public final class DomainSubscriptionsProvider implements Provider2 {
    public final byte kind;
    public final AdminDomainSubscriptionsActivity activity;

    /**
     * kind picks what get() builds: 0 a view binding, anything else the view model.
     */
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
                // getLayoutInflater must not be null here; getClass throws otherwise.
                layoutInflater.getClass();
                return SubscriptionsBinding.inflate(layoutInflater);
            default:
                AdminDomainSubscriptionsActivity adminDomainSubscriptionsActivity2 = this.activity;
                // Resolved through Koin with the activity's ViewModelStore, creation extras and
                // scope; no qualifier and no parameters.
                ModelStore viewModelStore = adminDomainSubscriptionsActivity2.getViewModelStore();
                CreationExtras viewModelCreationExtras = adminDomainSubscriptionsActivity2.getDefaultViewModelCreationExtras();
                Scope scope = ThemeUtils.getKoinScope(adminDomainSubscriptionsActivity2);
                return AdapterConfig.resolveViewModel(ClassReference.of(MainViewModel.class), viewModelStore, viewModelCreationExtras, null, scope, null);
        }
    }
}
