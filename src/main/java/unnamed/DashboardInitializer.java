package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

/**
 * The dashboard screen's lazy parts, by kind: 0 inflates its binding, any other resolves its view
 * model from the activity's store and Koin scope.
 */
public final class DashboardInitializer implements Function0 {
    public final AdminDashboardActivity activity;
    public final byte kind;

    public DashboardInitializer(AdminDashboardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return DashboardBinding.inflate(this.activity.getLayoutInflater());
        }
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(DashboardSource.class), this.activity.getViewModelStore(), null, this.activity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this.activity), null);
    }
}
