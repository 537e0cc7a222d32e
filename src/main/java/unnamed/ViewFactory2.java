package unnamed;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

/**
 * The admin accounts screen's lazy parts, by kind: 0 inflates its binding, any other resolves its
 * view model from the activity's store and Koin scope.
 */
public final class ViewFactory2 implements Function0 {
    public final AdminAccountsActivity activity;
    public final byte kind;

    public ViewFactory2(AdminAccountsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return AdminAccountsBinding.inflate(this.activity.getLayoutInflater());
        }
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AdminAccountsViewModel.class), this.activity.getViewModelStore(), null, this.activity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this.activity), null);
    }
}
