package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

/**
 * The admin hub's lazy parts, by kind: 0 inflates the hub's binding, any other resolves the hub's
 * view model from the activity's store and Koin scope.
 */
public final class AdminActivityInitializer implements Function0 {
    public final AdminActivity activity;
    public final byte kind;

    public AdminActivityInitializer(AdminActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        AdminActivity activity = this.activity;
        if (this.kind == 0) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            return AdminHubBinding.inflate(layoutInflater);
        }
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(NotificationsViewModel.class), activity.getViewModelStore(), null, activity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(activity), null);
    }
}
