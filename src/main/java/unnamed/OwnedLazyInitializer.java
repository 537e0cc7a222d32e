package unnamed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

/**
 * A view model of a fragment, resolved through Koin in the store of the owner that the owner
 * initializer gives. Kind 0: the profile pane's RelationshipViewModel.
 */
public final class OwnedLazyInitializer implements Provider2 {
    public final BaseFragment fragment;
    public final Provider2 owner;
    public final byte kind;

    public OwnedLazyInitializer(BaseFragment fragment, Provider2 owner, byte kind) {
        this.fragment = fragment;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) owner.invoke()).getViewModelStore();
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        Scope scope = ThemeUtils.getKoinScope(fragment);
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(RelationshipViewModel.class), store, null, extras, null, scope, null);
    }
}
