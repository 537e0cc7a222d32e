/*
 * Builds the domain import screen's lazily created values from the activity it holds, choosing by
 * kind. invoke branches once on kind: 0 uses the activity's layout inflater, and every other value
 * goes to Koin's view-model resolution.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainImportActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

/**
 * The domain import screen's lazy values, by kind: 0 inflates its binding, 1 resolves its view
 * model (FilterViewModel) for the activity.
 */
public final class BindingLazyInit implements Function0 {
    public final AdminDomainImportActivity activity;
    public final byte kind;

    public BindingLazyInit(AdminDomainImportActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return ActivityBinding.inflate(this.activity.getLayoutInflater());
        }
        // Any kind but 0 lands here. The view model is keyed to the activity's ViewModelStore and
        // Koin scope, so it is bound to that activity rather than created free-standing.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(FilterViewModel.class), this.activity.getViewModelStore(), null,
                this.activity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this.activity), null);
    }
}
