package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

/**
 * The federation screen's lazy parts, by kind: 0 inflates its binding, any other resolves its
 * view model from the activity's store and Koin scope.
 */
public final class FederationProvider implements Function0 {
    public final AdminFederationActivity activity;
    public final byte kind;

    public FederationProvider(AdminFederationActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return ActivityAdminTabsBinding.inflate(this.activity.getLayoutInflater());
        }
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AdminViewModel.class), this.activity.getViewModelStore(), null, this.activity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this.activity), null);
    }
}
